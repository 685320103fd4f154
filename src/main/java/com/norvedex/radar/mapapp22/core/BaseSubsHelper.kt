package com.norvedex.radar.mapapp22.core

import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener

/**
 * What the start screen asks of the app's subscription helper: the store's answer on whether the
 * user is subscribed.
 */
abstract class BaseSubsHelper {
    abstract fun checkSubscription(listener: SubscriptionListener?)
}
