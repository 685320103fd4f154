package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.os.Bundle
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils

object MymFirebaseEvents {
    enum class AllEvents(val eventName: String) {
        AD_SHOWED_NATIVE("ad_showed_native")
    }

    /**
     * Sends the event with the time (ms) and, when not negative, the cpm.
     */
    fun sendEvent(activity: Activity?, event: AllEvents?, time: Long, cpm: Double) {
        if (activity == null || event == null) return
        val bundle = Bundle()
        bundle.putLong("time", time)
        if (cpm >= 0) bundle.putDouble("cpm", cpm)
        MymFirebaseEventUtils.sendEvent(activity, event.eventName, bundle)
    }
}
