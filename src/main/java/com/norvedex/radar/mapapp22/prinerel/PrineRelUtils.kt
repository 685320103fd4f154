package com.norvedex.radar.mapapp22.prinerel

import android.app.Activity
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import prinerel.sdk.base.PrineRel

object PrineRelUtils {
    /**
     * Initialises the PrineRel SDK with the app id held under the remote key; done runs once, when
     * the SDK is ready (at once if it already is).
     */
    fun initPrineRel(activity: Activity, appIdRcKey: String, done: Runnable) {
        val sdk = PrineRel.getInstance()
        if (sdk.isInitialized) {
            done.run()
            return
        }
        sdk.initialize(activity, RemoteConfigHelper.configs.getString(appIdRcKey)) { done.run() }
    }
}
