/*
 * Native banner config with the same shape as the native one. load sends this config to the shared
 * helper's loadNativeBanner, and asInterface adapts load into a NativeBannerAds.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.widget.LinearLayout

abstract class MymConfigNativeBanner (val nativeType: Enum<*>? , enable: String?, vararg params: String)
    : MymConfig(enable, *params)
{
    constructor (enable: String?, vararg params: String): this(null, enable, *params)

    /**
     * Only the container is nullable in the signature, and a null container still throws at the
     * non-null assertion.
     */
    fun load(activity: Activity, container: LinearLayout?)
    : NativeLoader<*> {
        return getAdHelperBaseRCUtils().loadNativeBanner(activity, container!!, this)
    }

    abstract fun createNativeBanner(activity: Activity, container: LinearLayout?) : NativeLoader<*>
    fun asInterface(): NativeBannerAds = NativeBannerAds { activity, container -> load(activity, container) }
}
