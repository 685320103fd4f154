/*
 * Sends Firebase Analytics events through MymFirebaseEventUtils. Named events are trimmed to a
 * length cap, and ad impression events carry their revenue in USD.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseUtils {
    /**
     * Longer event names are cut to this length; for example, a 45-character name keeps its first
     * 40 characters.
     */
    private const val CHAR_LIMIT: Int = 40

    @JvmStatic
    fun sendEvent(context: Context?, event: String?) {
        // A null event name returns before any other check.
        var event: String = event ?: return

        if (event.length > CHAR_LIMIT) {
            event = event.substring(0, CHAR_LIMIT)
        }

        if (context != null) {
            MymFirebaseEventUtils.sendEvent(context, event, null)
        }
    }

    fun cpmEvent(context: Context?, revenue: Double?) {
        // Null, zero or negative revenue sends nothing.
        if (revenue == null || revenue <= 0) return
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue)
        if (context != null) {
            MymFirebaseEventUtils.sendEvent(context, "ad_impression", bundle)
        }
    }

}
