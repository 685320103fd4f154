/*
 * Supplies slide transitions for navigation: enter and pop-enter slide in from the left, and exit
 * and pop-exit slide out to the right.
 */
package com.norvedex.radar.mapapp22.utils

import androidx.navigation.NavOptions

class AnimUtils {
    companion object {
        /**
         * This is a getter, so each read builds a new NavOptions.
         */
        val animNavOptions: NavOptions
            get() = NavOptions.Builder()
                .setEnterAnim(android.R.anim.slide_in_left)
                .setExitAnim(android.R.anim.slide_out_right)
                .setPopEnterAnim(android.R.anim.slide_in_left)
                .setPopExitAnim(android.R.anim.slide_out_right)
                .build()

        /**
         * Returns the builder unbuilt, so callers can add more options before calling build().
         */
        fun getAnimNavOptionsBuilder(): NavOptions.Builder {
            return NavOptions.Builder()
                .setEnterAnim(android.R.anim.slide_in_left)
                .setExitAnim(android.R.anim.slide_out_right)
                .setPopEnterAnim(android.R.anim.slide_in_left)
                .setPopExitAnim(android.R.anim.slide_out_right)
        }
    }
}
