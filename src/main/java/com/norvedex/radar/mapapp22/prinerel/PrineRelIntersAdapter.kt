/*
 * Drives one PrineRel interstitial through the Adapter base class. withRemoteConfigId must be
 * called first to name the remote config keys. load then initialises the SDK, and only after that
 * creates and loads a fresh interstitial; show plays it. The SDK listener's load, failure,
 * impression and close events go one for one to the base class.
 */
package com.norvedex.radar.mapapp22.prinerel

import android.app.Activity
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.Adapter
import prinerel.sdk.base.PrineRelInterstitial
import prinerel.sdk.listener.PrineRelInterstitialListener

/**
 * PrineRel interstitial (also used for the app-open placements), switched by the remote key
 * enableKey; the app and zone ids come from remote config.
 */
class PrineRelIntersAdapter(enableKey: String) : Adapter("prinerel_inters", enableKey) {
    private var appIdKey: String? = null
    private var zoneIdKey: String? = null
    private var interstitial: PrineRelInterstitial? = null

    fun withRemoteConfigId(appIdKey: String, zoneIdKey: String): PrineRelIntersAdapter {
        this.appIdKey = appIdKey
        this.zoneIdKey = zoneIdKey
        return this
    }

    override fun load(activity: Activity) {
        val appIdKey = appIdKey
        val zoneIdKey = zoneIdKey
        // Without both keys the load fails at once through failed, before the SDK is touched.
        if (appIdKey == null || zoneIdKey == null) {
            failed("no remote config ids")
            return
        }
        PrineRelUtils.initPrineRel(activity, appIdKey) {
            // The zone id is read from remote config at load time, and each load replaces the
            // previous interstitial object.
            val ad = PrineRelInterstitial(activity, RemoteConfigHelper.configs.getString(zoneIdKey))
            interstitial = ad
            ad.load(object : PrineRelInterstitialListener {
                override fun onLoaded() = loaded()
                override fun onFailedToLoad(error: String) = failed(error)
                override fun onImpression(revenue: Double) = impression(revenue)
                override fun onClosed() = closed(true)
            })
        }
    }

    override fun show(activity: Activity) {
        val ad = interstitial
        // A missing ad, or one not yet loaded, is reported as closed(false). A real close from the
        // SDK arrives as closed(true).
        if (ad == null || !ad.isLoaded) closed(false) else ad.show(activity)
    }
}
