/*
 * Keeps one app-wide listener: setListener replaces any earlier one, and resetOnResume forwards to
 * it, doing nothing while it is null.
 */
package com.norvedex.radar.mapapp22.core

import java.io.Serializable

object OnResumeAds : Serializable {
    private var onResumeListener: OnResumeClass.OnResumeListener? = null

    @JvmStatic
    fun resetOnResume() {
        if (onResumeListener != null) { // Check for null before calling the listener
            onResumeListener!!.resetOnResume()
        }
    }

    @JvmStatic
    fun setListener(listener: OnResumeClass.OnResumeListener?) {
        onResumeListener = listener
    }
}
