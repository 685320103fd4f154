package purchase

import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils

/** Ready means the user already holds the subscription: there is nothing left to sell. */
object SdkStatus {
    fun isReady(): Boolean = SubscriptionUtils.hasSubscribed()
}
