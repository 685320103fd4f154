/*
 * Reports ad revenue to MymAdjust and to Firebase, and logs Firebase Analytics events that carry
 * no parameters.
 */
package com.norvedex.radar.mapapp22.util

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.adjust.MymAdjust
import com.norvedex.radar.mapapp22.utils.FirebaseUtils

object AppUtils {
    @JvmStatic
    fun sendCpmEvent(activity: Activity, revenue: Double?) {
        // Passes the revenue and two event string resources to MymAdjust.eventNew, which decides
        // how to use them.
        MymAdjust.eventNew(
            activity,
            revenue,
            R.string.adjust_event_cpm_over_5,
            R.string.adjust_event_cpm_over_100
        )
        // FirebaseUtils.cpmEvent sends nothing when revenue is null or not positive.
        FirebaseUtils.cpmEvent(activity, revenue)
    }

    fun sendFirebaseEvent(context: Activity, tag: String) {
        // The tag is used as the event name with no length cap, unlike FirebaseUtils.sendEvent,
        // which trims names to 40 characters.
        FirebaseAnalytics.getInstance(context).logEvent(tag, null)
    }
}
