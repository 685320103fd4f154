/*
 * Holds two string constants used as subscription tags.
 */
package com.norvedex.radar.mapapp22.purchase

class SubscriptionConstants {
    companion object {
        const val SUBSCRIPTION_TAG = "MYM_Subscription"
        const val OFFER_SUBSCRIPTION_TAG = "MYM_OfferSubscription"
    }
}
