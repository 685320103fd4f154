/*
 * Keeps a paywall and a context that callers read back, which stay null unless something assigns
 * them. It also reports subscription status to a purchase listener and logs purchases as Firebase
 * events.
 */
package billing

import android.app.Activity
import android.content.Context
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionListener as PurchaseHandler
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPurchaseResult

/**
 * The app's side of the Selnodex paywall: the paywall it fetched (none until one is fetched) and
 * what a purchase outcome changes.
 */
object AdaptyManager {
    private var context: Context? = null
    private var paywall: SelnodexPaywall? = null

    fun getPaywall(): SelnodexPaywall? = paywall

    fun getCustomAssets(): Map<String, Any>? = null

    fun getContext(): Context? = context

    fun resetPurchaseState(handler: PurchaseHandler?, context: Context?) {
        // Reports the stored subscription status as it is, without changing it.
        handler?.onStatusChanged(SubscriptionUtils.hasSubscribed())
    }

    fun onPurchaseSuccess(handler: PurchaseHandler?, context: Context?) {
        // The status is stored before the handler is told, so a handler that reads
        // SubscriptionUtils already sees the subscription.
        SubscriptionUtils.subscriptionStatus = true
        handler?.onStatusChanged(true)
    }

    fun sendPurchaseAnalytics(activity: Activity, product: SelnodexPaywallProduct, result: SelnodexPurchaseResult, tag: String) {
        // The event name joins the product's name and the tag: product "Pro" with tag "paywall"
        // gives "selnodex_purchase_Pro_paywall".
        FirebaseUtils.sendEvent(activity, "selnodex_purchase_" + product.productDetails.name + "_" + tag)
    }
}
