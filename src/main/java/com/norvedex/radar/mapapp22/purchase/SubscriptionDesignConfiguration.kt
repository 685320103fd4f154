/*
 * Every drawable and colour field starts at 0 and is only turned into a resource when its getter
 * is read. The colour getters map 0 to null without any resource lookup; the drawable getters pass
 * the id on to MymDrawableUtils as it is. Setters may be called in any order and any number of
 * times, and the last value wins. ProductAdapter reads the card backgrounds, the check icon, the
 * two badges and mostPopularVisible from here.
 */
package com.norvedex.radar.mapapp22.purchase

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.purchase.comment_page.StoreComment
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * Fluent holder of the paywall's and premium dialog's resources. Each setter stores an id and
 * returns this; the getters resolve the ids against context on every read. Values left unset read
 * as null (or 0 / false), and the dialogs then keep their layout's own look.
 */
class SubscriptionDesignConfiguration(
    context: Context
) : BaseModuleDesign<SubscriptionDesignConfiguration>(context) {

    /**
     * Header picture id; 0 stands for unset and is handed to MymDrawableUtils unchanged.
     */
    @DrawableRes private var imageRes: Int = 0
    val image: Drawable?
        get() = MymDrawableUtils.getDrawable(context, imageRes)

    /**
     * ProductAdapter puts this icon on the selected card's mark; when it is null, the layout's own
     * icon stays.
     */
    @DrawableRes private var checkIconRes: Int = 0
    val checkIcon: Drawable?
        get() = MymDrawableUtils.getDrawable(context, checkIconRes)

    @DrawableRes private var diamondIconRes: Int = 0
    val diamondIcon: Drawable?
        get() = MymDrawableUtils.getDrawable(context, diamondIconRes)

    @DrawableRes private var closeIconRes: Int = 0
    val closeIcon: Drawable?
        get() = MymDrawableUtils.getDrawable(context, closeIconRes)

    //region products
    @DrawableRes private var selectedProductBgRes: Int = 0
    /**
     * Background ProductAdapter gives the selected plan card; unselectedProductBg below is used
     * for every other card.
     */
    val selectedProductBg: Drawable?
        get() = MymDrawableUtils.getDrawable(context, selectedProductBgRes)

    @DrawableRes private var unselectedProductBgRes: Int = 0
    val unselectedProductBg: Drawable?
        get() = MymDrawableUtils.getDrawable(context, unselectedProductBgRes)

    /**
     * Badge for the monthly card, shown only while mostPopularVisible is true.
     */
    @DrawableRes private var mostPopularBgRes: Int = 0
    val mostPopularBg: Drawable?
        get() = MymDrawableUtils.getDrawable(context, mostPopularBgRes)

    /**
     * Badge for the annual card, shown whenever it is set; mostPopularVisible does not affect it.
     */
    @DrawableRes private var bestPriceBgRes: Int = 0
    val bestPriceBg: Drawable?
        get() = MymDrawableUtils.getDrawable(context, bestPriceBgRes)

    /**
     * 0 gives null without a resource lookup. Otherwise the result is the colour state list's
     * default colour, the one a view uses when it is in no special state such as pressed.
     */
    @ColorRes private var mostPopularTextColorRes: Int = 0
    val mostPopularTextColor: Int?
        get() = mostPopularTextColorRes.takeIf { it != 0 }
            ?.let { MymColorUtils.getColorStateList(context, it)?.defaultColor }

    /**
     * Same rule as mostPopularTextColor: 0 gives null, any other id gives its default colour.
     */
    @ColorRes private var bestPriceTextColorRes: Int = 0
    val bestPriceTextColor: Int?
        get() = bestPriceTextColorRes.takeIf { it != 0 }
            ?.let { MymColorUtils.getColorStateList(context, it)?.defaultColor }

    /**
     * True by default; only the monthly badge depends on it.
     */
    var mostPopularVisible: Boolean = true
        private set
    //endregion

    @StringRes private var featureTextsRes: IntArray = intArrayOf()
    /**
     * One string per id, in the order setFeatureTexts received them. If the texts were never set,
     * this is an empty list rather than null.
     */
    val features: List<String>?
        get() = featureTextsRes.map { context.getString(it) }

    // Not set by this app: the dialogs keep their layout's values.
    var comments: Array<StoreComment>? = null
        private set
    var commentCardBgColor: ColorStateList? = null
        private set
    var restoreTextUnderline: Boolean = false
        private set
    var backgroundImageWithScaleType: Int? = null
        private set
    var backgroundImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_START
        private set
    var buttonActiveDelayInSecond: Int = 0
        private set
    var buttonText: Int? = null
        private set
    var buttonColor: Int? = null
        private set
    var buttonTextColor: Int? = null
        private set
    var restoreTextColor: Int? = null
        private set
    var autoRenewableTextColor: Int? = null
        private set
    var titleTextColor: Int? = null
        private set
    var subTitleTextColor: Int? = null
        private set
    var renewDescriptionTextColor: Int? = null
        private set
    var featureTextColor: Int? = null
        private set
    var buttonRadius: Float? = null
        private set
    var buttonDrawableRes: Int? = null
        private set
    var buttonTextSize: Int? = null
        private set
    var buttonTextFont: Int? = null
        private set
    var restoreTextSizeInDp: Int = 0
        private set
    var titleSizeInDp: Int = 0
        private set
    var subTitleSizeInDp: Int = 0
        private set
    var featureTextSizeInDp: Int = 0
        private set
    var titleFont: Int = 0
        private set
    var subTitleFont: Int = 0
        private set
    var featureTextFont: Int = 0
        private set
    var titleText: Int? = null
        private set
    var subTitleText: Int? = null
        private set
    var videoPath: String? = null
        private set
    var videoUri: Uri? = null
        private set
    var featureDrawablePaddingSizeInDp: Int? = null
        private set
    var featureHorizontalMarginSizeInDp: Int? = null
        private set
    var featureVerticalMarginSizeInDp: Int? = null
        private set

    /**
     * Setters only store the id, so any problem with an id can only appear when the matching
     * getter is read.
     */
    fun setImageRes(@DrawableRes imageRes: Int): SubscriptionDesignConfiguration {
        this.imageRes = imageRes
        return this
    }

    fun setCheckIconRes(@DrawableRes checkIconRes: Int): SubscriptionDesignConfiguration {
        this.checkIconRes = checkIconRes
        return this
    }

    fun setDiamondIconRes(@DrawableRes diamondIconRes: Int): SubscriptionDesignConfiguration {
        this.diamondIconRes = diamondIconRes
        return this
    }

    fun setSelectedProductBgRes(@DrawableRes selectedProductBgRes: Int): SubscriptionDesignConfiguration {
        this.selectedProductBgRes = selectedProductBgRes
        return this
    }

    fun setUnselectedProductBgRes(@DrawableRes unselectedProductBgRes: Int): SubscriptionDesignConfiguration {
        this.unselectedProductBgRes = unselectedProductBgRes
        return this
    }

    fun setMostPopularBgRes(@DrawableRes mostPopularBgRes: Int): SubscriptionDesignConfiguration {
        this.mostPopularBgRes = mostPopularBgRes
        return this
    }

    fun setBestPriceBgRes(@DrawableRes bestPriceBgRes: Int): SubscriptionDesignConfiguration {
        this.bestPriceBgRes = bestPriceBgRes
        return this
    }

    /**
     * Takes a colour resource id, not a colour value; mostPopularTextColor resolves it when read.
     */
    fun setMostPopularTextColorRes(@ColorRes mostPopularTextColorRes: Int): SubscriptionDesignConfiguration {
        this.mostPopularTextColorRes = mostPopularTextColorRes
        return this
    }

    fun setBestPriceTextColorRes(@ColorRes bestPriceTextColorRes: Int): SubscriptionDesignConfiguration {
        this.bestPriceTextColorRes = bestPriceTextColorRes
        return this
    }

    /**
     * false hides the monthly badge in ProductAdapter; the annual badge is unaffected.
     */
    fun setMostPopularVisible(mostPopularVisible: Boolean): SubscriptionDesignConfiguration {
        this.mostPopularVisible = mostPopularVisible
        return this
    }

    /**
     * Each call replaces the whole list; calling it with no ids clears the list.
     */
    fun setFeatureTexts(@StringRes vararg featureTexts: Int): SubscriptionDesignConfiguration {
        this.featureTextsRes = featureTexts
        return this
    }
}
