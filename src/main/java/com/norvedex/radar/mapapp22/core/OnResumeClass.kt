/*
 * An abstract base whose constructor registers the given listener with OnResumeAds, replacing any
 * earlier one; resetOnResume forwards through that shared holder.
 */
package com.norvedex.radar.mapapp22.core

import java.io.Serializable

abstract class OnResumeClass : Serializable {
    fun resetOnResume() {
        OnResumeAds.resetOnResume()
    }

    interface OnResumeListener : Serializable {
        fun resetOnResume()
    }

    constructor(listener: OnResumeListener?) {
        OnResumeAds.setListener(listener)
    }
}
