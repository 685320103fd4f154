package com.norvedex.radar.mapapp22.utils.subscription

/**
 * Hears the subscription status: true when subscribed, false or null otherwise.
 */
interface SubscriptionListener {
    fun onStatusChanged(subscribed: Boolean?)
}
