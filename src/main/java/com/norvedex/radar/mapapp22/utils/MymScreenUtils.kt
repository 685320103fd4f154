/*
 * Adjusts an activity's status bar in three ways: dark icons for a light bar, a bar color from a
 * color resource with icon contrast matched to it, or raw window layout flags. The first two
 * branch on API level. They use WindowInsetsController on API 30 and up, the compat controller or
 * systemUiVisibility on 23 to 29, and a separate fallback below 23. Whether a color counts as dark
 * is decided by MymColorUtils.isColorDark.
 */
package com.norvedex.radar.mapapp22.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.norvedex.radar.mapapp22.core.MymUtils

object MymScreenUtils {
    fun setLightStatusBar(activity: Activity) {
        if (MymUtils.isContextInvalid(activity)) return
        if (activity.window == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (activity.window.insetsController == null) {
                return
            }
            val window: Window? = activity.window
            if (window != null) {
                val insetsController: WindowInsetsController? = window.insetsController
                // Passing the flag as both value and mask sets only the light-status bit and
                // leaves the other appearance bits as they were.
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                .isAppearanceLightStatusBars = true
        } else {
            // Below API 23 the icons cannot be darkened, so the bar is painted black to keep the
            // default light icons readable.
            activity.window.statusBarColor = Color.BLACK
        }
    }

    fun setStatusBarColor(
        activity: Activity,
        @ColorRes colorResId: Int,
    ) {
        val window = activity.window
        // Translucent status must be cleared and bar-background drawing enabled, or the
        // statusBarColor assignment has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, colorResId)
        val isColorDark = MymColorUtils.isColorDark(activity, colorResId)
        val decorView: View = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appearance =
                if (isColorDark) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            decorView.windowInsetsController?.setSystemBarsAppearance(appearance, appearance)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val systemUiVisibility =
                if (isColorDark) {
                    0
                } else {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            // This assignment replaces all systemUiVisibility flags on the decor view, not only
            // the light-status bit.
            decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * ORs the bits in when on is true and masks them out otherwise. For example, flags 0b0110 with
     * bits 0b0010 give 0b0110 when on and 0b0100 when off. Writing attributes back applies the
     * change.
     */
    fun setWindowFlag(
        activity: Activity,
        bitsToChange: Int,
        on: Boolean,
    ) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bitsToChange
        } else {
            winParams.flags = winParams.flags and bitsToChange.inv()
        }
        win.attributes = winParams
    }
}
