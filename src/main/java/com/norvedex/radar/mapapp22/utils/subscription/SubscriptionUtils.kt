package com.norvedex.radar.mapapp22.utils.subscription

/**
 * The app-wide subscription status. The start screen loads it from MymSharedPrefUtils, and
 * SubscriptionHelper sets and stores it whenever the store answers. listener is the one the
 * paywall dialogs set; it hears every new status.
 */
object SubscriptionUtils {
    @JvmStatic
    var listener: SubscriptionListener? = null

    @JvmStatic
    var subscriptionStatus: Boolean = false

    @JvmStatic
    fun hasSubscribed(): Boolean = subscriptionStatus
}
