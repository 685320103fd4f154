package com.norvedex.radar.mapapp22.ads

import android.app.Activity

object MymAdUtils {
    /**
     * True for the ad SDK's own full-screen ad activities.
     */
    fun isAdActivity(activity: Activity): Boolean {
        return activity.javaClass.name.startsWith("prinerel.sdk.")
    }
}
