/*
 * Banner config: load asks the shared helper to load a banner for this config, and subclasses
 * supply the actual loader through createBanner.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.widget.LinearLayout

abstract class MymConfigBanner(enable: String?, vararg params: String) : MymConfig(enable, *params)
{
    fun load(activity: Activity, container: LinearLayout): BannerLoader<*> = getAdHelperBaseRCUtils().loadBanner(activity, container, this)

    abstract fun createBanner(activity: Activity, container: LinearLayout): BannerLoader<*>
}
