/*
 * Single factory method supplying a configured AdHelperBuilder for an activity.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity

interface AdHelperI {
    fun createAdHelperBuilder(activity: Activity): AdHelperBuilder
}
