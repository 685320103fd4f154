/*
 * Saves the ad consent answer to private preferences and hands the same flag to the PrineRel SDK,
 * local copy first.
 */
package com.norvedex.radar.mapapp22.prinerel

import android.app.Activity
import android.content.Context
import prinerel.sdk.base.PrineRel

object PrineRelConsentHelper {
    private const val PREFS = "prinerel_consent"
    private const val KEY_CONSENT = "consent"

    interface ConsentListener {
        fun onConsentGiven()
    }

    /**
     * Stores the user's answer and passes it to PrineRel.
     */
    @JvmStatic
    fun storeConsent(activity: Activity?, accepted: Boolean?) {
        if (activity == null) return
        // A null answer counts as false, both when stored and when sent to the SDK.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_CONSENT, accepted == true).apply()
        PrineRel.getInstance().setCanRequestAds(accepted == true)
    }
}
