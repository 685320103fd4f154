/*
 * Interstitial config with an optional timeout. createBuilder routes this config through
 * MymConfig's type-checked builder, and asInterface wraps that call in an AdHelperInterstitialAds
 * so callers get a builder per activity.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity

abstract class MymConfigInters (val timeout: BaseRCUtils.Timeout?, enable: String?, vararg params: String)
    : MymConfig (enable, *params)
{
    constructor (enable: String?, vararg params: String) : this(null, enable, *params)

    /**
     * Reads the timeout again on each call; with no timeout the result is 0.
     */
    fun getTimeoutValue(): Int {
        val timeout = this.timeout ?: return 0
        return timeout.get().toInt()
    }
    abstract fun getAdapter(activity: Activity) : Adapter?
    fun createBuilder(activity: Activity): AdHelperBuilder = super.createBuilder(activity, this)

    fun asInterface() : AdHelperInterstitialAds
    = AdHelperInterstitialAds(object : AdHelperI {
        override fun createAdHelperBuilder(activity: Activity): AdHelperBuilder {
            return this@MymConfigInters.createBuilder(activity)
        }
    })
}
