package com.norvedex.radar.mapapp22.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils

/**
 * Blurred backdrops: a screenshot of the activity is taken before a dialog shows, then shrunk and
 * stretched back (which blurs it) under a colour tint.
 */
object MymBlurUtils {
    private var screenShot: Bitmap? = null

    /**
     * Keeps a picture of the activity's window as it is now (none if it is not laid out).
     */
    fun setWindowTakeScreenShot(activity: Activity?) {
        screenShot = activity?.window?.decorView?.let { capture(it) }
    }

    /**
     * Puts the blurred screenshot, tinted with color at alpha (0-255), behind the window's
     * content, and returns that backdrop view.
     */
    fun setBlurBackground(activity: Activity, window: Window, @ColorRes color: Int, alpha: Int): View {
        val backdrop = View(activity)
        backdrop.background = blurred(activity, screenShot, color, alpha)
        (window.decorView as ViewGroup).addView(
            backdrop, 0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return backdrop
    }

    /**
     * Gives the view the blurred, tinted picture of the activity part it covers as background.
     */
    fun setBlurBackgroundView(activity: Activity, view: View, @ColorRes colorRes: Int, alpha: Int) {
        var part: Bitmap? = null
        val whole = capture(activity.window.decorView)
        if (whole != null && view.width > 0 && view.height > 0) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
            if (rect.intersect(0, 0, whole.width, whole.height) && !rect.isEmpty) {
                part = Bitmap.createBitmap(whole, rect.left, rect.top, rect.width(), rect.height())
            }
        }
        view.background = blurred(activity, part, colorRes, alpha)
    }

    private fun capture(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun blurred(activity: Activity, picture: Bitmap?, @ColorRes color: Int, alpha: Int): Drawable {
        val tint = ColorDrawable(ColorUtils.setAlphaComponent(MymColorUtils.getColor(activity, color), alpha.coerceIn(0, 255)))
        if (picture == null) return tint
        val small = Bitmap.createScaledBitmap(picture, maxOf(1, picture.width / 8), maxOf(1, picture.height / 8), true)
        val blur = Bitmap.createScaledBitmap(small, picture.width, picture.height, true)
        return LayerDrawable(arrayOf(BitmapDrawable(activity.resources, blur), tint))
    }
}
