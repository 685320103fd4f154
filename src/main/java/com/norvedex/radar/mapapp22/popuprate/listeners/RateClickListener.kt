/*
 * Reports a finished rating flow: whether it was shown, whether thanks was clicked, and the rating
 * given.
 */
package com.norvedex.radar.mapapp22.popuprate.listeners

interface RateClickListener {
    fun onRateCompleted(
        isShowed: Boolean, thanksClicked: Boolean, givenRate: Int
    )
}
