/*
 * Configures onboarding screens as a chainable builder on top of BaseModuleDesign. Setters store
 * values and return the same instance, while getters expose them to the screen that builds the
 * pager. Colors are kept as resource ids and resolved through the context each time they are read.
 * The background gradient is handed to the inherited background setter as soon as it is built.
 */
package com.norvedex.radar.mapapp22.core.configurations

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes

import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.facebook.shimmer.Shimmer
import com.norvedex.radar.mapapp22.utils.MymColorUtils

class OnboardingDesignConfiguration(context: Context) : BaseModuleDesign<OnboardingDesignConfiguration>(context) {
    private var progressBarBgColorRes: Int? = null
    /**
     * Defaults to white, so progressBarIndicatorColor always has a value.
     */
    private var progressBarIndicatorColorRes: Int = R.color.tutorialColorWhite

    var buttonShimmer: Shimmer? = null
        private set
    /**
     * Zero until setPagerScrollDuration sets a value in milliseconds.
     */
    var scrollDuration: Long = 0
        private set
    var pagePerStory = 2
        private set
    val progressBarIndicatorColor get() = MymColorUtils.getColor(context, progressBarIndicatorColorRes)
    var progressBarMarginHorizontal = 30
        private set
    var progressBarMarginTop = 120
        private set
    var tutorialType: TutorialType = TutorialType.BASIC
        private set

    private var useImagesAsBackground: Boolean = false

    /**
     * Null until setProgressBarBgColor is called.
     */
    val progressBarBgColor get() = progressBarBgColorRes?.let { MymColorUtils.getColor(context, it) }

    var withoutNativePages: IntArray? = null
        private set

    fun setBackgroundColors(@ColorRes vararg colorRes: Int): OnboardingDesignConfiguration {
        if (colorRes.isEmpty()) return this
        // Inside apply, this is the GradientDrawable, so setBackgroundDrawable receives the new
        // gradient rather than the configuration. Empty input returns before any drawable is
        // built, and a single color is doubled because a gradient needs two.
        GradientDrawable().apply {
            val colorsRes = if (colorRes.size < 2) {
                intArrayOf(colorRes[0], colorRes[0])
            } else colorRes
            colors = colorsRes.map { MymColorUtils.getColor(context, it) }.toIntArray()
            orientation = GradientDrawable.Orientation.TR_BL
            setBackgroundDrawable(this)
        }
        return this
    }

    fun setButtonShimmer(shimmer: Shimmer): OnboardingDesignConfiguration {
        this.buttonShimmer = shimmer
        return this
    }

    fun setPagePerStory(countPages: Int): OnboardingDesignConfiguration {
        pagePerStory = countPages
        return this
    }

    fun setPagerScrollDuration(durationInMillis: Long): OnboardingDesignConfiguration {
        scrollDuration = durationInMillis
        return this
    }

    fun setProgressBarBgColor(@ColorRes colorResId: Int): OnboardingDesignConfiguration {
        this.progressBarBgColorRes = colorResId
        return this
    }

    fun setProgressBarIndicatorColor(@ColorRes colorResId: Int): OnboardingDesignConfiguration {
        this.progressBarIndicatorColorRes = colorResId
        return this
    }

    fun setProgressBarMarginHorizontal(margin: Int): OnboardingDesignConfiguration {
        this.progressBarMarginHorizontal = margin
        return this
    }

    fun setProgressBarMarginTop(margin: Int): OnboardingDesignConfiguration {
        this.progressBarMarginTop = margin
        return this
    }

    fun setTutorialType(type: TutorialType): OnboardingDesignConfiguration {
        this.tutorialType = type
        return this
    }

    /**
     * With no arguments this stores an empty array rather than null.
     */
    fun setWithoutNativePages(vararg pages: Int) = this.apply {
        withoutNativePages = pages
    }

    /**
     * Reads the flag written by useImagesAsBackground; false unless that setter is called.
     */
    fun useImageAsBackground() = useImagesAsBackground

    fun useImagesAsBackground(useAsBackground: Boolean) = this.apply {
        useImagesAsBackground = useAsBackground
    }
}
