/*
 * Resolves colour resources through ContextCompat, giving a colour int, a solid ColorDrawable, a
 * state list, or a dark/light verdict.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object MymColorUtils {
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * Each call creates a new ColorDrawable filled with the resolved colour.
     */
    fun getColorDrawable(context: Context, @ColorRes resId: Int): ColorDrawable = ColorDrawable(getColor(context, resId))

    fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, resId)

    /**
     * Dark when its luminance is under one half, so light text or icons go on it.
     */
    fun isColorDark(context: Context, @ColorRes resId: Int): Boolean =
        ColorUtils.calculateLuminance(getColor(context, resId)) < 0.5
}
