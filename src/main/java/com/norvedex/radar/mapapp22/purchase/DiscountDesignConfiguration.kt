/*
 * Holds resource ids and sizes for a discount screen's timer, price, restore text, title,
 * subtitle, image, close icon and button. Each setter stores one value and returns this, so calls
 * can be chained, and the public properties have private setters, so writes go through those
 * methods. Getters resolve on every read: color ids become a default color via MymColorUtils,
 * string ids become text through the context, and drawable ids become Drawables via
 * MymDrawableUtils. Nothing is cached. Most fields start at 0 or null, and the timer starts at 60
 * seconds.
 */
package com.norvedex.radar.mapapp22.purchase

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

class DiscountDesignConfiguration(
    context: Context
) : BaseModuleDesign<SubscriptionDesignConfiguration>(context) {

    /**
     * Timer length in seconds, 60 until setTimeInSecond runs; that setter stores any Int
     * unchecked, zero and negatives included.
     */
    var timeInSecond = 60
        private set

    var timeTextSizeInDp = 0
        private set
    private var timeTextFontRes = 0
    /**
     * A plain font id, returned as stored with no lookup.
     */
    val timeTextFont: Int get() = timeTextFontRes
    @ColorRes private var timeTextColorRes: Int = 0
    /**
     * Computed on each read: the stored id goes to MymColorUtils.getColorStateList, and that
     * list's defaultColor is returned, or null if the call returns null. The let on a non-null Int
     * only passes the id along.
     */
    val timeTextColor: Int?
        get() = timeTextColorRes.let {
            MymColorUtils.getColorStateList(context, it)?.defaultColor
        }

    var reelPriceSizeInDp = 0
        private set
    private var reelPriceFontRes: Int = 0
    val reelPriceFont: Int get() = reelPriceFontRes
    @ColorRes private var reelPriceTextColorRes: Int = 0
    /**
     * Same lookup as timeTextColor, using the price color id.
     */
    val reelPriceTextColor: Int?
        get() = reelPriceTextColorRes.let {
            MymColorUtils.getColorStateList(context, it)?.defaultColor
        }

    var restoreTextSizeInDp = 0
        private set
    @ColorRes private var restoreTextColorRes: Int = 0
    val restoreTextColor: Int?
        get() = restoreTextColorRes.let {
            MymColorUtils.getColorStateList(context, it)?.defaultColor
        }

    var titleSizeInDp = 0
        private set
    var titleFont = 0
        private set
    @StringRes
    private var titleTextRes: Int = 0
    /**
     * Calls context.getString on every access with the id stored by setTitleText.
     */
    val titleText: String
        get() = context.getString(titleTextRes)
    @ColorRes private var titleTextColorRes: Int = 0
    val titleTextColor: Int?
        get() = titleTextColorRes.let {
            MymColorUtils.getColorStateList(context, it)?.defaultColor
        }

    var subTitleSizeInDp = 0
        private set
    var subTitleFont = 0
        private set
    @StringRes
    private var subTitleTextRes: Int = 0
    val subTitleText: String
        get() = context.getString(subTitleTextRes)
    /**
     * Unlike the other color ids this one is nullable and starts null, so subTitleTextColor
     * returns null without calling MymColorUtils until setSubTitleTextColorRes runs.
     */
    @ColorRes private var subTitleTextColorRes: Int? = null
    val subTitleTextColor: Int?
        get() = subTitleTextColorRes?.let {
            MymColorUtils.getColorStateList(context, it)?.defaultColor
        }



    @DrawableRes private var imageRes: Int = 0
    /**
     * A fresh Drawable from MymDrawableUtils on each read, nullable as that helper returns it.
     */
    val image: Drawable?
        get() = MymDrawableUtils.getDrawable(context, imageRes)

    /**
     * Stays null until setBackgroundImageWithScaleType runs, and FIT_START is the scale type until
     * then.
     */
    var backgroundImageWithScaleType: Int? = null
        private set
    var backgroundImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_START
        private set

    @DrawableRes
    private var closeIconRes: Int = 0
    /**
     * The type is inferred from MymDrawableUtils.getDrawable, and the drawable is fetched again on
     * each read.
     */
    val closeIcon
        get() = MymDrawableUtils.getDrawable(context, closeIconRes)

    @DrawableRes
    private var buttonBackground: Int = 0
    @ColorRes private var buttonTextColorRes: Int = 0
    val buttonTextColor: Int?
        get() = buttonTextColorRes.let {
            MymColorUtils.getColorStateList(context, it)?.defaultColor
        }

    /**
     * Null here means no font or size was given, unlike title and subtitle fonts and sizes, which
     * default to 0.
     */
    var buttonTextFont: Int? = null
        private set
    var buttonTextSize: Int? = null
        private set

    /**
     * The image and scale type are set in one call so they stay paired; for example, a drawable id
     * with CENTER_CROP replaces the FIT_START default.
     */
    fun setBackgroundImageWithScaleType(@DrawableRes backgroundImageWithScaleType: Int, scaleType: ImageView.ScaleType): DiscountDesignConfiguration {
        this.backgroundImageWithScaleType = backgroundImageWithScaleType
        this.backgroundImageScaleType = scaleType
        return this
    }

    fun setButtonBackground(@DrawableRes buttonBackground: Int): DiscountDesignConfiguration {
        this.buttonBackground = buttonBackground
        return this
    }

    fun setButtonTextColorRes(@ColorRes buttonTextColorRes: Int): DiscountDesignConfiguration {
        this.buttonTextColorRes = buttonTextColorRes
        return this
    }

    fun setButtonTextFont(@FontRes buttonTextFont: Int): DiscountDesignConfiguration {
        this.buttonTextFont = buttonTextFont
        return this
    }

    fun setButtonTextSize(buttonTextSize: Int): DiscountDesignConfiguration {
        this.buttonTextSize = buttonTextSize
        return this
    }

    fun setCloseIconRes(@DrawableRes closeIconRes: Int): DiscountDesignConfiguration {
        this.closeIconRes = closeIconRes
        return this
    }

    fun setImageRes(@DrawableRes imageRes: Int): DiscountDesignConfiguration {
        this.imageRes = imageRes
        return this
    }

    fun setReelPriceFontRes(reelPriceFontRes: Int): DiscountDesignConfiguration {
        this.reelPriceFontRes = reelPriceFontRes
        return this
    }

    fun setReelPriceSizeInDp(reelPriceSizeInDp: Int): DiscountDesignConfiguration {
        this.reelPriceSizeInDp = reelPriceSizeInDp
        return this
    }

    fun setReelPriceTextColorRes(@ColorRes reelPriceTextColorRes: Int): DiscountDesignConfiguration {
        this.reelPriceTextColorRes = reelPriceTextColorRes
        return this
    }

    fun setRestoreTextColorRes(@ColorRes restoreTextColorRes: Int): DiscountDesignConfiguration {
        this.restoreTextColorRes = restoreTextColorRes
        return this
    }

    /**
     * Stored as a plain dp count; any conversion to pixels is left to whoever reads
     * restoreTextSizeInDp.
     */
    fun setRestoreTextSizeInDp(dp: Int): DiscountDesignConfiguration {
        this.restoreTextSizeInDp = dp
        return this
    }


    fun setSubTitleFont(@FontRes subTitleFont: Int): DiscountDesignConfiguration {
        this.subTitleFont = subTitleFont
        return this
    }

    fun setSubTitleSizeInDp(subTitleSizeInDp: Int): DiscountDesignConfiguration {
        this.subTitleSizeInDp = subTitleSizeInDp
        return this
    }

    fun setSubTitleText(@StringRes subTitleText: Int): DiscountDesignConfiguration {
        this.subTitleTextRes = subTitleText
        return this
    }

    fun setSubTitleTextColorRes(@ColorRes subTitleTextColorRes: Int): DiscountDesignConfiguration {
        // After this runs, subTitleTextColor stops returning null without a lookup and resolves
        // the id through MymColorUtils.
        this.subTitleTextColorRes = subTitleTextColorRes
        return this
    }

    /**
     * No range check is made; the value is stored exactly as passed.
     */
    fun setTimeInSecond(timeInSecond: Int): DiscountDesignConfiguration {
        this.timeInSecond = timeInSecond
        return this
    }

    fun setTimeTextColorRes(@ColorRes timeTextColorRes: Int): DiscountDesignConfiguration {
        this.timeTextColorRes = timeTextColorRes
        return this
    }

    fun setTimeTextFontRes(timeTextFontRes: Int): DiscountDesignConfiguration {
        this.timeTextFontRes = timeTextFontRes
        return this
    }

    fun setTimeTextSizeInDp(timeTextSizeInDp: Int): DiscountDesignConfiguration {
        this.timeTextSizeInDp = timeTextSizeInDp
        return this
    }

    fun setTitleFont(@FontRes titleFont: Int): DiscountDesignConfiguration {
        this.titleFont = titleFont
        return this
    }

    fun setTitleSizeInDp(titleSizeInDp: Int): DiscountDesignConfiguration {
        this.titleSizeInDp = titleSizeInDp
        return this
    }

    /**
     * Only the resource id is kept here; the string is read later through titleText.
     */
    fun setTitleText(@StringRes titleText: Int): DiscountDesignConfiguration {
        this.titleTextRes = titleText
        return this
    }

    fun setTitleTextColorRes(@ColorRes titleTextColorRes: Int): DiscountDesignConfiguration {
        this.titleTextColorRes = titleTextColorRes
        return this
    }
}
