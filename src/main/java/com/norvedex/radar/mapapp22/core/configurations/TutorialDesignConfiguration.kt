package com.norvedex.radar.mapapp22.core.configurations

import android.content.Context
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymColorUtils

/**
 * The tutorial screen's look, read by BaseTutorialActivity and its TutorialFragment pages; the
 * members mirror OnboardingDesignConfiguration's.
 */
class TutorialDesignConfiguration(context: Context) : BaseModuleDesign<TutorialDesignConfiguration>(context) {
    private var progressBarBgColorRes: Int? = null
    private var progressBarIndicatorColorRes: Int = R.color.tutorialColorWhite
    private var useImagesAsBackground = false
    private var imageDisabled = false

    var pagePerStory = 2
        private set
    var progressBarMarginHorizontal = 30
        private set
    var progressBarMarginTop = 120
        private set
    var tutorialType: TutorialType = TutorialType.BASIC
        private set
    var withoutNativePages: IntArray? = null
        private set
    var nextButtonTextColorRes = 0
        private set

    val progressBarIndicatorColor get() = MymColorUtils.getColor(context, progressBarIndicatorColorRes)
    val progressBarBgColor get() = progressBarBgColorRes?.let { MymColorUtils.getColor(context, it) }
    val nextButtonTextColor get() = MymColorUtils.getColor(context, nextButtonTextColorRes)

    fun useImageAsBackground() = useImagesAsBackground

    fun isImageDisabled() = imageDisabled

    /**
     * Gives the next button the design's bold font, when one is set.
     */
    fun setButton(button: TextView) {
        if (fonts.bold > 0) button.typeface = ResourcesCompat.getFont(context, fonts.bold)
    }
}
