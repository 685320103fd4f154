/*
 * Native ad config carrying an optional native type enum. load passes this config to the shared
 * helper's loadNative, and asInterface exposes load as a NativeAds lambda.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.widget.LinearLayout

abstract class MymConfigNative (val nativeType: Enum<*>? , enable: String?, vararg params: String)
    : MymConfig(enable, *params)
{
    constructor (enable: String?, vararg params: String): this(null, enable, *params)

    /**
     * Both parameters are nullable but asserted non-null, so a null throws before the helper is
     * reached.
     */
    fun load(activity: Activity?, container: LinearLayout?)
    : NativeLoader<*> {
        return getAdHelperBaseRCUtils().loadNative(activity!!, container!!, this)
    }

    abstract fun createNative(activity: Activity, container: LinearLayout?) : NativeLoader<*>

    fun asInterface(): NativeAds = NativeAds { activity, container -> load(activity, container) }
}
