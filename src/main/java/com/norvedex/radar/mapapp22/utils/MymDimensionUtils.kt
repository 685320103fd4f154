package com.norvedex.radar.mapapp22.utils

import android.content.Context
import androidx.annotation.DimenRes

object MymDimensionUtils {
    /**
     * The dimension in pixels; 0 without a context.
     */
    fun getDimension(context: Context?, @DimenRes resId: Int): Float = context?.resources?.getDimension(resId) ?: 0f
}
