/*
 * Collects the look of a base dialog through chained setters. Each setter stores one value and
 * returns the same instance, so calls can be strung together. Text color resources are kept as ids
 * and turned into color ints only when their getters are read, using the context held by the base
 * design class. Background and button fills are built as drawables when set, either from a
 * drawable resource or from a diagonal gradient of color resources. A dialog reads the public
 * properties afterwards, and any value never set stays null or at its default.
 */
package com.norvedex.radar.mapapp22.core.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * The type argument handed to BaseModuleDesign is this class itself.
 */
class BaseDialogDesignConfiguration(context: Context) :
        BaseModuleDesign<BaseDialogDesignConfiguration>(context) {


    /**
     * Kept as a raw color resource id and returned unresolved by blurColor, always written
     * together with blurAlpha in setBlurColorRes.
     */
    private var blurColorRes: Int? = null
    private var messageTextColorRes: Int? = null
    private var titleTextColorRes: Int? = null

    private var leftButtonTextColorRes: Int? = null
    private var rightButtonTextColorRes: Int? = null

    /**
     * Both visibility flags start true and change only through their setters.
     */
    var bottomDrawableVisible = true
        private set
    var closeImageRes : Int? = null
        private set
    var closeImageVisible = true
        private set

    var topImageRes: Int? = null
        private set

    var dialogBgCenterDrawable: Drawable? = null
        private set

    var dialogBgBottomDrawable: Drawable? = null
        private set

    var leftButtonBgDrawable: Drawable? = null
        private set

    var rightButtonBgDrawable: Drawable? = null
        private set

    /**
     * Starts at 100 and changes only through setBlurColorRes.
     */
    var blurAlpha: Int = 100
        private set

    /**
     * Font and size fields stay 0 until their setter runs; the size setters store the number
     * exactly as given, with no unit conversion.
     */
    var messageFont: Int  = 0
        private set

    var messageSizeInDp : Int = 0
        private set

    var titleFont: Int = 0
        private set

    var titleSizeInDp : Int = 0
        private set

    /**
     * Resolved again on every read; yields null while the matching setter has never been called.
     */
    val leftButtonTextColor get() = leftButtonTextColorRes?.let { MymColorUtils.getColor(context, it) }
    val rightButtonTextColor get() = rightButtonTextColorRes?.let { MymColorUtils.getColor(context, it) }

    val titleTextColor get() = titleTextColorRes?.let { MymColorUtils.getColor(context, it) }
    val messageTextColor get() = messageTextColorRes?.let { MymColorUtils.getColor(context, it) }
    /**
     * Unlike the text color getters, this returns the resource id itself, not a resolved color
     * int.
     */
    val blurColor get() = blurColorRes

    fun setBlurColorRes(@ColorRes colorRes: Int, alpha: Int): BaseDialogDesignConfiguration {
        blurAlpha = alpha
        blurColorRes = colorRes
        return this
    }

    fun setBottomDrawableVisible(isVisible : Boolean): BaseDialogDesignConfiguration {
        bottomDrawableVisible = isVisible
        return this
    }

    fun setCloseImageRes(@DrawableRes drawableRes : Int): BaseDialogDesignConfiguration{
            closeImageRes = drawableRes
            return this
    }

    fun setCloseImageVisible(isVisible: Boolean) : BaseDialogDesignConfiguration{
        closeImageVisible = isVisible
        return this
    }

    /**
     * Needs at least one color resource, because the first element is read with no size check. A
     * single id is doubled, so (c) becomes [c, c] and the two-stop gradient paints a solid fill.
     * Each id is resolved to a color int before setColors. Only this bottom variant rounds its
     * corners, with a 20f radius.
     */
    fun setDialogBgBottomColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        dialogBgBottomDrawable = GradientDrawable().apply {
            var colors = colorRes
            if (colors.size < 2) {
                colors = intArrayOf(colors[0], colors[0])
            }
            setColors(colors.map { MymColorUtils.getColor(context, it) }.toIntArray())
            orientation = GradientDrawable.Orientation.TR_BL
            cornerRadius = 20f
        }
        return this
    }

    /**
     * Writes the same field as setDialogBgBottomColors, so whichever of the two runs last decides
     * the bottom background.
     */
    fun setDialogBgBottomDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        dialogBgBottomDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    /**
     * Same one-color doubling and top-right to bottom-left gradient as the bottom variant, but
     * without a corner radius; setDialogBgCenterDrawable overwrites the same field.
     */
    fun setDialogBgCenterColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        dialogBgCenterDrawable = GradientDrawable().apply {
            var colors = colorRes
            if (colors.size < 2) {
                colors = intArrayOf(colors[0], colors[0])
            }
            setColors(colors.map { MymColorUtils.getColor(context, it) }.toIntArray())
            orientation = GradientDrawable.Orientation.TR_BL
        }
        return this
    }

    fun setDialogBgCenterDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        dialogBgCenterDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    /**
     * Same gradient building as the center background; it shares leftButtonBgDrawable with
     * setLeftButtonBgDrawable, so the last call wins.
     */
    fun setLeftButtonBgColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        leftButtonBgDrawable = GradientDrawable().apply {
            var colors = colorRes
            if (colors.size < 2) {
                colors = intArrayOf(colors[0], colors[0])
            }
            setColors(colors.map { MymColorUtils.getColor(context, it) }.toIntArray())
            orientation = GradientDrawable.Orientation.TR_BL
        }
        return this
    }

    fun setLeftButtonBgDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        leftButtonBgDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    fun setLeftButtonTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        leftButtonTextColorRes = colorRes
        return this
    }

    fun setMessageFont(@FontRes fontRes: Int): BaseDialogDesignConfiguration {
        messageFont = fontRes
        return this
    }

    fun setMessageSizeInDp(dp: Int) : BaseDialogDesignConfiguration{
        messageSizeInDp = dp
        return this
    }

    fun setMessageTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        messageTextColorRes = colorRes
        return this
    }

    /**
     * Mirrors setLeftButtonBgColors for the right button, including the one-color doubling and
     * last-call-wins sharing with setRightButtonBgDrawable.
     */
    fun setRightButtonBgColors(@ColorRes vararg colorRes: Int): BaseDialogDesignConfiguration {
        rightButtonBgDrawable = GradientDrawable().apply {
            var colors = colorRes
            if (colors.size < 2) {
                colors = intArrayOf(colors[0], colors[0])
            }
            setColors(colors.map { MymColorUtils.getColor(context, it) }.toIntArray())
            orientation = GradientDrawable.Orientation.TR_BL
        }
        return this
    }

    fun setRightButtonBgDrawable(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        rightButtonBgDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
        return this
    }

    fun setRightButtonTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        rightButtonTextColorRes = colorRes
        return this
    }

    fun setTitleFont(@FontRes fontRes: Int): BaseDialogDesignConfiguration {
        titleFont = fontRes
        return this
    }

    fun setTitleSizeInDp(dp: Int) : BaseDialogDesignConfiguration{
        titleSizeInDp = dp
        return this
    }

    fun setTitleTextColor(@ColorRes colorRes: Int): BaseDialogDesignConfiguration {
        titleTextColorRes = colorRes
        return this
    }

    fun setTopImageRes(@DrawableRes drawableRes: Int): BaseDialogDesignConfiguration {
        topImageRes = drawableRes
        return this
    }
}
