/*
 * Rewarded ad config with an optional timeout and a listener stored when a builder is created.
 * Subclasses build the adapter through getRewardedAdapter, which receives a listener as well.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity

abstract class MymConfigRewarded (val timeout: BaseRCUtils.Timeout?, enable: String?, vararg params: String)
    : MymConfig (enable, *params)
{
    constructor (enable: String?, vararg params: String): this(null, enable, *params)

    /**
     * Returns 0 when no timeout was given, otherwise the timeout's current value as an Int.
     */
    fun getTimeoutValue(): Int {
        val timeout = this.timeout ?: return 0
        return timeout.get().toInt()
    }

    /**
     * Only createBuilder sets this, and it keeps the last listener passed, including null.
     */
    var userRewardedListener: RewardedAdapter.UserRewardedListener? = null
        private set

    fun createBuilder(activity: Activity, userRewardedListener: RewardedAdapter.UserRewardedListener?) : AdHelperBuilder
    {
        // Stored before delegating, so the field already holds the new listener while the builder
        // call runs.
        this.userRewardedListener = userRewardedListener
        return super.createBuilder(activity, this)
    }

    abstract fun getRewardedAdapter(activity: Activity, userRewardedListener: RewardedAdapter.UserRewardedListener?) : RewardedAdapter
}
