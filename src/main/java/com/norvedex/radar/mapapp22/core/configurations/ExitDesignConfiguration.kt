/*
 * Holds the look of an exit prompt as a chainable builder, where each setter stores a value and
 * returns the same instance. The read-only getters turn stored resource ids into colors or
 * drawables through the context at each read. The yes and no buttons each have two independent
 * background sources: a gradient built from colors and a plain drawable resource. Both are exposed
 * so the consumer can choose between them. Unset values read as null.
 */
package com.norvedex.radar.mapapp22.core.configurations

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

class ExitDesignConfiguration(context: Context) : BaseModuleDesign<ExitDesignConfiguration>(context) {
    /**
     * Opacity paired with the blur color; it only changes through setBlurColorRes, which sets both
     * together.
     */
    var blurAlpha: Int = 100
        private set
    /**
     * Text color ids stay private and are exposed only through the resolving getters below.
     */
    private var yesButtonTextColorRes: Int? = null
    private var noButtonTextColorRes: Int? = null
    var noButtonDrawable: Drawable? = null
        private set
    var noButtonDrawableRes: Int? = null
        private set
    var yesButtonDrawable: Drawable? = null
        private set
    var yesButtonDrawableRes: Int? = null
        private set
    private var descriptionTextColorRes: Int? = null
    private var closeIconRes: Int? = null
    private var imageRes: Int? = null
    private var blurColorRes: Int? = null

    /**
     * Returns the stored color resource id unresolved, unlike the text color getters, which return
     * color values.
     */
    val blurColor get() = blurColorRes

    /**
     * Resolved through the context on every read; null when no id was set.
     */
    val closeIcon get() =
        closeIconRes?.let {
            MymDrawableUtils.getDrawable(context, it)
        }

    val descriptionTextColor get() =
        descriptionTextColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    val image get() =
        imageRes?.let {
            MymDrawableUtils.getDrawable(context, it)
        }

    val noButtonTextColor get() =
        noButtonTextColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    val yesButtonTextColor get() =
        yesButtonTextColorRes?.let {
            MymColorUtils.getColor(context, it)
        }

    fun setBlurColorRes(@ColorRes colorRes: Int, alpha: Int): ExitDesignConfiguration {
        blurColorRes = colorRes
        blurAlpha = alpha
        return this
    }

    /**
     * Set close icon.
     *
     * @param closeIconRes DrawableRes of close icon
     * @return ExitDesignConfiguration
     */
    fun setCloseIconRes(@DrawableRes closeIconRes: Int?): ExitDesignConfiguration {
        this.closeIconRes = closeIconRes
        return this
    }

    fun setDescriptionTextColor(@ColorRes colorRes: Int): ExitDesignConfiguration {
        this.descriptionTextColorRes = colorRes
        return this
    }

    fun setImageRes(@DrawableRes imageRes: Int): ExitDesignConfiguration {
        this.imageRes = imageRes
        return this
    }

    /**
     * Set NO button drawable background colors. If less than two colors are set,
     * then the first color is duplicated
     * @param backgroundColorRes array of colors
     * @return ExitDesignConfiguration
     */
    fun setNoButtonColorsRes(
        @ColorRes vararg backgroundColorRes: Int,
    ): ExitDesignConfiguration {
        // With no colors, any existing gradient is kept unchanged.
        if (backgroundColorRes.isEmpty()) return this
        val gradientDrawable = GradientDrawable()
        // GradientDrawable needs at least two colors, so a single color is doubled into a solid
        // fill. Passing only R.color.x gives colors [x, x], while three ids give a three-stop
        // gradient.
        val colorsRes = if (backgroundColorRes.size < 2) {
            intArrayOf(backgroundColorRes[0], backgroundColorRes[0])
        } else backgroundColorRes
        gradientDrawable.colors = colorsRes.map { MymColorUtils.getColor(context, it) }.toIntArray()
        gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
        // A 100 px corner radius rounds the button ends.
        gradientDrawable.cornerRadius = 100f
        noButtonDrawable = gradientDrawable
        return this
    }

    /**
     * Set NO button drawable resources.
     * @param drawableRes drawable resources
     * @return ExitDesignConfiguration
     */
    fun setNoButtonDrawable(@DrawableRes drawableRes: Int): ExitDesignConfiguration {
        // Stored apart from noButtonDrawable; setting one does not clear the other.
        noButtonDrawableRes = drawableRes
        return this
    }

    fun setNoButtonTextColor(@ColorRes colorRes: Int): ExitDesignConfiguration {
        noButtonTextColorRes = colorRes
        return this
    }

    /**
     * Set YES button drawable background colors. If less than two colors are set,
     * then the first color is duplicated
     * @param backgroundColorRes array of colors
     * @return ExitDesignConfiguration
     */
    fun setYesButtonColorsRes(
        @ColorRes vararg backgroundColorRes: Int,
    ): ExitDesignConfiguration {
        // Same rules as setNoButtonColorsRes: empty input is ignored and a single color is
        // doubled.
        if (backgroundColorRes.isEmpty()) return this
        val gradientDrawable = GradientDrawable()
        val colorsRes = if (backgroundColorRes.size < 2) {
            intArrayOf(backgroundColorRes[0], backgroundColorRes[0])
        } else backgroundColorRes
        gradientDrawable.colors = colorsRes.map { MymColorUtils.getColor(context, it) }.toIntArray()
        gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
        gradientDrawable.cornerRadius = 100f
        yesButtonDrawable = gradientDrawable
        return this
    }

    /**
     * Set YES button drawable resources.
     * @param drawableRes drawable resources
     * @return ExitDesignConfiguration
     */
    fun setYesButtonDrawable(@DrawableRes drawableRes: Int): ExitDesignConfiguration {
        // Stored apart from yesButtonDrawable; setting one does not clear the other.
        yesButtonDrawableRes = drawableRes
        return this
    }

    fun setYesButtonTextColor(@ColorRes colorRes: Int): ExitDesignConfiguration {
        yesButtonTextColorRes = colorRes
        return this
    }
}
