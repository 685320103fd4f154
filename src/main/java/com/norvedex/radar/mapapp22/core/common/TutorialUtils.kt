/*
 * Builds one rounded linear progress bar with 20 px margins and a progress range of 0 to 100. Its
 * zero width and weight of 1 make it share a horizontal LinearLayout row equally with its
 * siblings.
 */
package com.norvedex.radar.mapapp22.core.common

import android.content.Context
import android.widget.LinearLayout

import com.google.android.material.progressindicator.LinearProgressIndicator

class TutorialUtils {
    companion object {
        fun createProgressIndicator(
            context: Context,
            progressBarIndicatorColorRes: Int,
            progressBarBgColorRes: Int?,
        ) = LinearProgressIndicator(context).apply {
            trackCornerRadius = 100
            max = 100
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                setMargins(20, 20, 20, 20)
            }
            // Both colors are applied as given color values; a null background leaves the view's
            // default.
            setIndicatorColor(progressBarIndicatorColorRes)
            progressBarBgColorRes?.let {
                setBackgroundColor(it)
            }
        }
    }
}
