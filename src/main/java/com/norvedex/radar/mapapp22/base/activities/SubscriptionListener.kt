/*
 * Logs each subscription status change from the manager it is registered with in initSubscription,
 * and changes no state.
 */
package com.norvedex.radar.mapapp22.base.activities

import android.util.Log
import com.norvedex.radar.mapapp22.base.SubscriptionCallback

/**
 * Callback for subscription status changes in BaseStartActivity.
 */
class SubscriptionListener : SubscriptionCallback {
    override fun onSubscribed(isSubscribed: Boolean) {
        Log.d("MYM_Splash", "base start activity subscribed:$isSubscribed")
    }
}
