package com.norvedex.radar.mapapp22.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.utils.R.font
import com.norvedex.radar.mapapp22.base.activities.BaseStartActivity

import hm.SplashEvents
import hm.StartAdState

import lm.MediationType

import ok.StartAppOpenAd
import ok.StartInterstitialAd

import pk.SplashListener
import pk.StartAd

import vk.SplashStyle

class StartActivity : BaseStartActivity() {

    override fun getNextActivityClass(): Class<*> = MainActivity::class.java

    override fun getAlternateActivityClass(): Class<OnboardingActivity> = OnboardingActivity::class.java

    override fun getSplashCallback(): SplashListener {
        return object : SplashListener {
            override fun onSplashFinished(
                value: Double?
            ) {
                SplashEvents.onSplashFinished(this@StartActivity, value)
                // Clears the flag once the splash ends, so a later createInterstitialAdapter call
                // picks the app-open ad.
                StartAdState.setShouldShowInterstitial(false)
            }
        }
    }

    override fun getSubscriptionManager(): Nothing? = null

    override fun getSplashStyle(): SplashStyle {
        return SplashStyle(this)
            .setBackground(R.drawable.bg_splash)
            .setTextColor(R.color.white)
            .setProgressColors(android.R.color.white, R.color.start_loading_bg_color)
            .setSecondaryTextColor(R.color.white1)
            .setIcon(R.drawable.appicon_splash)
            .setTextSize(16)
            .setTitleFont(font.base_font_bold)
            .setTextFont(font.base_font_bold)
    }

    override fun getMediationType() = MediationType.ADMOB

    override fun createInterstitialAdapter(): StartAd {
        // Both ad types are gated by the same remote key. The flag only chooses between
        // interstitial and app-open.
        return if (StartAdState.shouldShowInterstitial()) {
            StartInterstitialAd("app_open_start_enabled")
                .setInterstitialIdKey("admob_inters_id")
        } else {

            StartAppOpenAd("app_open_start_enabled")
                .setAppOpenIdKey("admob_app_open_id")
        }
    }

    override fun getPrineRelRemoteKey(): String = "prinerel_app_id"
    override fun getApplovinRemoteKey(): String = "applovin_app_id"

    override fun onConsentChanged(canRequestAds: Boolean) {}
    override fun initSdks() {}

    override fun getAdjustEnvironment(): Int = R.string.adjust_app_token

    override fun getAdjustEventToken(): String ="YOUR_ADJUST_EVENT_TOKEN"

    override fun getSelnodexAccountId(): Int? = R.string.selnodex_sdk_key

    override fun getSelnodexPlacementId(): String = "placementcustom"

    override fun getSelnodexKey(): String = "premium"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Upper-cases the first word of the app name and puts it, 1.5x larger, on its own line
        findViewById<TextView>(R.id.start_app_name).apply {
            // The app name must contain a space. The text before the first space is the first
            // word.
            val space = text.indexOf(" ")
            val firstWord = text.subSequence(0, space).toString().uppercase()
            // The second part keeps its leading space, so "Radar Map" becomes "RADAR\n Map".
            val secondWord = text.subSequence(space, text.length).toString()

            val newText = "$firstWord\n$secondWord"
            val spannable = SpannableString(newText)
            // The span ends at the space index, so only the first word is enlarged. For "Radar
            // Map" that is indices 0 until 5.
            spannable.setSpan(RelativeSizeSpan(1.5f), 0, space, 0)
            text = spannable
        }
    }

}
