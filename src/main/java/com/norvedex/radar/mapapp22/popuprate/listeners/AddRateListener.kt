/*
 * Callback contract for a rating popup: rate-now and thanks clicks, plus rating changes that come
 * with a store button view.
 */
package com.norvedex.radar.mapapp22.popuprate.listeners

import android.view.View
import com.willy.ratingbar.BaseRatingBar

interface AddRateListener {
    fun rateNowClick()
    fun onThanksClick()
    fun onRated(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean, btnStore: View?)
}
