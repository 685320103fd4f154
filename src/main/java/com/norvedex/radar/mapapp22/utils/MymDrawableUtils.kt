package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object MymDrawableUtils {
    /**
     * Null for 0 (no drawable set).
     */
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? =
        if (resId == 0) null else ContextCompat.getDrawable(context, resId)

    /**
     * A rounded rectangle filled with the colour resources: one colour fills it, more make a
     * gradient in the given orientation.
     */
    fun getGradientDrawable(
        context: Context,
        cornerRadius: Float,
        orientation: GradientDrawable.Orientation,
        @ColorRes vararg colors: Int
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.orientation = orientation
        drawable.cornerRadius = cornerRadius
        val resolved = colors.map { MymColorUtils.getColor(context, it) }.toIntArray()
        if (resolved.size == 1) drawable.setColor(resolved[0]) else drawable.colors = resolved
        return drawable
    }

    /**
     * The same, corner to corner (top right to bottom left) like the app's other buttons.
     */
    fun getGradientDrawable(context: Context, cornerRadius: Float, @ColorRes colors: IntArray): GradientDrawable =
        getGradientDrawable(context, cornerRadius, GradientDrawable.Orientation.TR_BL, *colors)
}
