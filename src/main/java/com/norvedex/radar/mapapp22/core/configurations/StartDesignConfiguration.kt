package com.norvedex.radar.mapapp22.core.configurations

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * The splash screen's look. Colours are kept resolved (0 = not set), except the bar colours,
 * which are resources for setCustomStatusBarColor/setCustomNavigationBarColor; fonts and the
 * Lottie file are resource ids (0 = not set). Only the setters the app calls exist; the other
 * values keep the layout's look.
 */
class StartDesignConfiguration(context: Context) : BaseModuleDesign<StartDesignConfiguration>(context) {
    var appIconDrawable: Drawable? = null
        private set
    var appIconSizeInDp = 0f
        private set
    var appNameColor = 0
        private set
    var appNameSizeInDp = 0
        private set
    var appNameFont = 0
        private set
    var appNameAllCaps = false
        private set
    var appNameLineByLine = false
        private set
    var appNameFirstWordBold = false
        private set
    var loadingColor = 0
        private set
    var loadingBgColor = 0
        private set
    var loadingTextColor = 0
        private set
    var loadingTextColorFont = 0
        private set
    var loadingLottie = 0
        private set
    var bottomDrawable: Drawable? = null
        private set
    var statusBarColor = 0
        private set
    var statusIconDark = false
        private set
    var navigationBarColor = 0
        private set
    var navigationIconDark = false
        private set

    fun setAppIconDrawable(@DrawableRes drawableRes: Int) = apply {
        appIconDrawable = MymDrawableUtils.getDrawable(context, drawableRes)
    }

    fun setAppNameColorColor(@ColorRes colorRes: Int) = apply {
        appNameColor = MymColorUtils.getColor(context, colorRes)
    }

    fun setAppNameSizeInDp(sizeInDp: Int) = apply { appNameSizeInDp = sizeInDp }

    fun setAppNameFont(@FontRes fontRes: Int) = apply { appNameFont = fontRes }

    fun setLoadingColor(@ColorRes colorRes: Int, @ColorRes bgColorRes: Int) = apply {
        loadingColor = MymColorUtils.getColor(context, colorRes)
        loadingBgColor = MymColorUtils.getColor(context, bgColorRes)
    }

    fun setLoadingTextColor(@ColorRes colorRes: Int) = apply {
        loadingTextColor = MymColorUtils.getColor(context, colorRes)
    }

    fun setLoadingTextColorFont(@FontRes fontRes: Int) = apply { loadingTextColorFont = fontRes }
}
