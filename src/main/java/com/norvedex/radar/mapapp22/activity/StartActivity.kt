/*
 * Configures the start screen by handing BaseStartActivity its target activities, design,
 * interstitial adapter and revenue listener. The interstitial revenue callback reports the CPM and
 * clears the StartAdState flag. That flag is what getIntersAdapter reads, so any adapter built
 * after the first revenue uses the app-open unit id instead of the interstitial one. onCreate lets
 * the base class build the view first and then restyles the app-name label.
 */
package com.norvedex.radar.mapapp22.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.utils.R.font
import com.norvedex.radar.mapapp22.core.activities.BaseStartActivity
import com.norvedex.radar.mapapp22.core.NativeLoader
import com.norvedex.radar.mapapp22.core.RevenueListener
import com.norvedex.radar.mapapp22.prinerel.PrineRelUtils

import com.norvedex.radar.mapapp22.util.AppUtils
import hm.StartAdState

import lm.MediationType

import com.norvedex.radar.mapapp22.prinerel.PrineRelIntersAdapter

import com.norvedex.radar.mapapp22.core.Adapter

import com.norvedex.radar.mapapp22.core.configurations.StartDesignConfiguration

class StartActivity : BaseStartActivity() {

    override fun getMainActivity(): Class<*> = MainActivity::class.java

    override fun getTutorialActivity(): Class<OnboardingActivity> = OnboardingActivity::class.java

    override fun getIntersRevenueListener(): RevenueListener {
        return object : RevenueListener {
            override fun revenue(
                value: Double?
            ) {
                AppUtils.sendCpmEvent(this@StartActivity, value)
                // Clearing the flag here is what switches later getIntersAdapter calls from the
                // "admob_inters_id" key to the "admob_app_open_id" key.
                StartAdState.setShouldShowInterstitial(false)
            }
        }
    }

    override fun getSubscriptionHelper(): Nothing? = null

    override fun getDesign(): StartDesignConfiguration {
        return StartDesignConfiguration(this)
            .setBackgroundDrawable(R.drawable.bg_splash)
            .setAppNameColorColor(R.color.white)
            .setLoadingColor(android.R.color.white, R.color.start_loading_bg_color)
            .setLoadingTextColor(R.color.white1)
            .setAppIconDrawable(R.drawable.appicon_splash)
            .setAppNameSizeInDp(16)
            .setAppNameFont(font.base_font_bold)
            .setLoadingTextColorFont(font.base_font_bold)
    }

    fun getMediationType() = MediationType.ADMOB

    override fun getIntersAdapter(): Adapter {
        // Both branches share the enable key "app_open_start_enabled" and the app-id key. Only the
        // remote key for the ad unit id differs.
        return if (StartAdState.shouldShowInterstitial()) {
            PrineRelIntersAdapter("app_open_start_enabled")
                .withRemoteConfigId("prinerel_app_id", "admob_inters_id")
        } else {

            PrineRelIntersAdapter("app_open_start_enabled")
                .withRemoteConfigId("prinerel_app_id", "admob_app_open_id")
        }
    }

    fun getPrineRelRemoteKey(): String = "prinerel_app_id"
    override fun initPrineRel(runnable: Runnable) = PrineRelUtils.initPrineRel(this, getPrineRelRemoteKey(), runnable)
    fun getApplovinRemoteKey(): String = "applovin_app_id"

    /**
     * These overrides are empty or return null, so this screen sets up no native ad.
     */
    override fun setPrineRelCanRequestAds(canRequestAds: Boolean) {}
    override fun runCodeInStart() {}
    override fun getNativeLoader(): Nothing? = null
    override fun loadNative(nativeLoader: NativeLoader<*>?) {}
    override fun getNativeRevenueListener(): RevenueListener? = null

    fun getAdjustEnvironment(): Int = R.string.adjust_app_token

    fun getAdjustEventToken(): String ="YOUR_ADJUST_EVENT_TOKEN"

    fun getSelnodexAccountId(): Int? = R.string.selnodex_sdk_key

    fun getSelnodexPlacementId(): String = "placementcustom"

    fun getSelnodexKey(): String = "premium"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Upper-cases the first word of the app name and puts it, 1.5x larger, on its own line
        findViewById<TextView>(R.id.start_app_name).apply {
            // The label text must contain a space. If it has none, indexOf gives -1 and
            // subSequence(0, -1) throws.
            val space = text.indexOf(" ")
            val firstWord = text.subSequence(0, space).toString().uppercase()
            // The second part starts at the space, so it keeps it. For example, "Radar Map" gives
            // space = 5, firstWord "RADAR", secondWord " Map" and newText "RADAR\n Map".
            val secondWord = text.subSequence(space, text.length).toString()

            val newText = "$firstWord\n$secondWord"
            val spannable = SpannableString(newText)
            // The range 0 until space covers just the upper-cased first word, because newText
            // starts with it. With "RADAR\n Map" that is the range 0 to 5.
            spannable.setSpan(RelativeSizeSpan(1.5f), 0, space, 0)
            text = spannable
        }
    }

}
