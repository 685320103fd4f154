package com.norvedex.radar.mapapp22.core.configurations

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * Design of OpenAppDialog. Chained builder like ExitDesignConfiguration: every setter returns this
 * instance; resource-backed values resolve against the context on each read and are null while
 * unset.
 */
class OpenAppDesignConfiguration(context: Context) : BaseModuleDesign<OpenAppDesignConfiguration>(context) {
    var blurAlpha: Int = 100
        private set
    var yesButtonDrawable: Drawable? = null
        private set
    @DrawableRes
    var openAppImageRes: Int? = null
        private set
    @DrawableRes
    var goToStoreImageRes: Int? = null
        private set
    private var yesButtonTextColorRes: Int? = null
    private var descriptionTextColorRes: Int? = null
    private var closeIconRes: Int? = null
    private var imageRes: Int? = null
    private var blurColorRes: Int? = null

    val blurColor get() = blurColorRes

    val closeIcon get() = closeIconRes?.let { MymDrawableUtils.getDrawable(context, it) }

    val descriptionTextColor get() = descriptionTextColorRes?.let { MymColorUtils.getColor(context, it) }

    val image get() = imageRes?.let { MymDrawableUtils.getDrawable(context, it) }

    val yesButtonTextColor get() = yesButtonTextColorRes?.let { MymColorUtils.getColor(context, it) }

    fun setBlurColorRes(@ColorRes colorRes: Int, alpha: Int): OpenAppDesignConfiguration {
        blurColorRes = colorRes
        blurAlpha = alpha
        return this
    }

    fun setCloseIconRes(@DrawableRes closeIconRes: Int?): OpenAppDesignConfiguration {
        this.closeIconRes = closeIconRes
        return this
    }

    fun setDescriptionTextColor(@ColorRes colorRes: Int): OpenAppDesignConfiguration {
        this.descriptionTextColorRes = colorRes
        return this
    }

    fun setImageRes(@DrawableRes imageRes: Int): OpenAppDesignConfiguration {
        this.imageRes = imageRes
        return this
    }

    /** Image shown when the app is installed. */
    fun setOpenAppImageRes(@DrawableRes imageRes: Int): OpenAppDesignConfiguration {
        this.openAppImageRes = imageRes
        return this
    }

    /** Image shown when the app is not installed and the dialog leads to the store. */
    fun setGoToStoreImageRes(@DrawableRes imageRes: Int): OpenAppDesignConfiguration {
        this.goToStoreImageRes = imageRes
        return this
    }

    /**
     * Set YES button drawable background colors. If less than two colors are set,
     * then the first color is duplicated
     */
    fun setYesButtonColorsRes(@ColorRes vararg backgroundColorRes: Int): OpenAppDesignConfiguration {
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

    fun setYesButtonTextColor(@ColorRes colorRes: Int): OpenAppDesignConfiguration {
        yesButtonTextColorRes = colorRes
        return this
    }
}
