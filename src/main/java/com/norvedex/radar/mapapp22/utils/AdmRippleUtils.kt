package com.norvedex.radar.mapapp22.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object AdmRippleUtils {

    /**
     * Утилита для эффекта нажатия.
     * Реализует возможность эффекта нажатия на ImageView
     */
    @JvmStatic
    fun applyRipple(
        @ColorRes color: Int,
        vararg imageViews: ImageView?
    ) {
        // Null entries are skipped. The current drawable becomes the ripple's content, so call
        // this after the image is set.
        for (iv in imageViews) {
            if (iv != null) {
                iv.setImageDrawable(rippleDrawable(color, iv.context, iv.drawable))
            }
        }
    }

    /**
     * Утилита для эффекта нажатия.
     * Реализует возможность эффекта нажатия на ImageView, используя эффект по умолчанию.
     */
    @JvmStatic
    fun applyDefaultRipple(
        vararg imageViews: ImageView?
    ) {
        for (iv in imageViews) {
            if (iv != null) {
                iv.setImageDrawable(rippleDrawable(null, iv.context, iv.drawable))
            }
        }
    }

    /**
     * Утилита для эффекта нажатия.
     * Реализует возможность эффекта нажатия для любого View.
     */
    @JvmStatic
    fun applyRippleToBg(
        @ColorRes color: Int,
        vararg views: View?
    ) {
        for (v in views) {
            if (v != null) {
                // Each call wraps the existing background again, so repeated calls nest ripples.
                v.background = rippleDrawable(color, v.context, v.background)
            }
        }
    }


    /**
     * Утилита для эффекта нажатия.
     * Реализует возможность эффекта нажатия для любого View, используя эффект по умолчанию.
     */
    @JvmStatic
    fun applyDefaultRippleToBg(
        vararg views: View?
    ) {
        for (v in views) {
            if (v != null) {
                v.background = rippleDrawable(null, v.context, v.background)
            }
        }
    }

    /**
     * A null color takes the ripple color from the theme's colorControlHighlight; otherwise it
     * takes the given color resource.
     */
    @SuppressLint("PrivateResource")
    private fun rippleDrawable(
        @ColorRes color: Int?,
        context: Context,
        drawable: Drawable?
    ): RippleDrawable {
        var rippleColor: Int
        if (color == null) {
            val outValue = TypedValue()
            context.getTheme()
                .resolveAttribute(
                    android.R.attr.colorControlHighlight,
                    outValue,
                    true
                )
            rippleColor = outValue.data
        } else {
            rippleColor = ContextCompat.getColor(context, color)
        }
        val pressedColor = ColorStateList.valueOf(rippleColor)
        // With no mask, the ripple is bounded by the content drawable, or drawn unbounded when the
        // content is null.
        return RippleDrawable(pressedColor, drawable, null)
    }
}
