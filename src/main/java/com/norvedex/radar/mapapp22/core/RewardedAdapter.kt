/*
 * Adds an optional reward callback to Adapter: subclasses call earnedReward, which passes the
 * amount to the listener set through setUserRewardedListener, or does nothing if none is set.
 */
package com.norvedex.radar.mapapp22.core

abstract class RewardedAdapter(adapterName: String, enableKey: String?) :
    Adapter(adapterName, enableKey) {
    private var userRewardedListener: UserRewardedListener? = null

    interface UserRewardedListener {
        fun onUserRewarded(amount: Int)
    }

    fun earnedReward(amount: Int) {
        if (userRewardedListener != null) {
            userRewardedListener!!.onUserRewarded(amount)
        }
    }

    fun setUserRewardedListener(userRewardedListener: UserRewardedListener?): RewardedAdapter {
        this.userRewardedListener = userRewardedListener
        return this
    }
}
