/*
 * Holds styling resources for a module's UI: background color or drawable, back icon, fonts and
 * text color. Each is resolved from a resource id when it is set, using the stored context. Every
 * setter returns the object cast to T, so a subclass can chain calls and keep its own type.
 */
package com.norvedex.radar.mapapp22.design

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * Create this model to custom resources for a module UI.
 */
open class BaseModuleDesign<T : BaseModuleDesign<T>>(val context: Context) {

    @ColorInt
    var backgroundColor: Int? = null
        private set

    @ColorRes
    var backgroundColorRes: Int? = null
        private set

    /**
     * Sets a top-right to bottom-left gradient background.
     * A single color is used for both ends.
     */
    fun setBackgroundColorsRes(vararg @ColorRes backgroundColorRes: Int): T {
        val background = GradientDrawable()
        // A single id is doubled, so setBackgroundColorsRes(a) gives colors [a, a], a flat fill.
        // An empty call throws on first().
        val colorsRes = if (backgroundColorRes.size < 2) {
            intArrayOf(backgroundColorRes.first(), backgroundColorRes.first())
        } else backgroundColorRes
        val colors = colorsRes.map {
            MymColorUtils.getColor(context, it)
        }.toIntArray()
        background.colors = colors
        background.orientation = GradientDrawable.Orientation.TR_BL
        // The gradient replaces any earlier background drawable. backgroundColor and
        // backgroundColorRes are left unchanged.
        this.backgroundDrawable = background
        return this as T
    }

    fun setBackgroundColor(@ColorRes colorRes: Int): T {
        // Both the id and its resolved color are kept, so callers can use either.
        this.backgroundColorRes = colorRes
        this.backgroundColor = MymColorUtils.getColor(context, colorRes)
        return this as T
    }

    var backgroundDrawable: Drawable? = null
        private set

    fun setBackgroundDrawable(drawable: Drawable): T {
        backgroundDrawable = drawable
        return this as T
    }

    fun setBackgroundDrawable(@DrawableRes drawableRes: Int) = apply {
        backgroundDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
    } as T

    //region back icon
    var backIcon: Drawable? = null
        private set

    fun setBackIcon(@DrawableRes drawableRes: Int): T {
        backIcon = MymDrawableUtils.getDrawable(context, drawableRes)
        return this as T
    }

    //endregion

    // region Fonts
    val fonts = Fonts()
    fun setFonts(fonts: Fonts) = apply {
        // Merges rather than replaces. Only nonzero regular, medium and bold values are copied, so
        // Fonts(bold = x) changes bold alone.
        if (fonts.regular > 0) {
            this.fonts.regular = fonts.regular
        }
        if (fonts.medium > 0) {
            this.fonts.medium = fonts.medium
        }
        if (fonts.bold > 0) {
            this.fonts.bold = fonts.bold
        }
        if (fonts.extra.isNotEmpty()) {
            // A non-empty list replaces the whole extra list; it is not appended.
            this.fonts.extra = fonts.extra
        }
    } as T

    // endregion

    //region Text color
    @ColorInt
    var textColor: Int? = null
        private set

    fun setTextColor(@ColorRes res : Int) = apply {
        // The color is resolved with no theme.
        textColor = ResourcesCompat.getColor(context.resources, res, null)
    } as T

    //endregion
}
