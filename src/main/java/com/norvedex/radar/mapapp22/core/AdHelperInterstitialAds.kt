/*
 * Adapts an AdHelperI to InterstitialAds and keeps one built AdHelper per activity class. load
 * builds and stores it, and show looks it up and picks the show call based on which arguments are
 * null.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity

class AdHelperInterstitialAds(private val interstitialAds: AdHelperI) :
    InterstitialAds {

    private val adHelpers: MutableMap<Class<*>?, AdHelper> = HashMap()

    override fun load(activity: Activity) {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        // A second load for the same activity class replaces the earlier helper.
        adHelpers[activity.javaClass] = interstitialAds.createAdHelperBuilder(activity).build()
    }

    override fun show(activity: Activity, thenRun: Runnable?, frequencyKey: String?) {
        if (MymUtils.isContextInvalid(activity)) {
            return
        }
        val adHelper = adHelpers[activity.javaClass]
        if (adHelper == null) {
            // With nothing loaded, the follow-up still runs so the caller's flow continues.
            thenRun?.run()
            return
        }
        if (frequencyKey == null && thenRun == null) {
            adHelper.showOne()
        } else if (frequencyKey == null) {
            adHelper.showOne(thenRun)
        } else {
            adHelper.showOneByTag(frequencyKey, thenRun)
        }
    }

}
