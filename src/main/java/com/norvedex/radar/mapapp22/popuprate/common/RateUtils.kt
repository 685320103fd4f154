/*
 * Holds six emoji drawables for the rating popup's header in one fixed, shared array.
 */
package com.norvedex.radar.mapapp22.popuprate.common

import com.norvedex.radar.mapapp22.popuprate.R

object RateUtils {
    val headerBg: IntArray = intArrayOf(
        R.drawable.design_rate_emoji_1,
        R.drawable.design_rate_emoji_2,
        R.drawable.design_rate_emoji_3,
        R.drawable.design_rate_emoji_4,
        R.drawable.design_rate_emoji_5,
        R.drawable.design_rate_emoji_6
    )
}
