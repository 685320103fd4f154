/*
 * Ends the splash once the Selnodex products for the requested paywall arrive or fail, and both
 * outcomes act the same way. Unless loadSelnodexPaywall has already navigated because the
 * alternate class differs from the next one, each cancels its 15 s timeout. It then calls
 * goToNextActivity through the companion helpers.
 */
package com.norvedex.radar.mapapp22.base.activities

import android.util.Log
import com.selnodex.models.SelnodexPaywallProduct
import com.norvedex.radar.mapapp22.base.SelnodexManager

/**
 * Callback for products loaded from Selnodex paywall in BaseStartActivity.
 */
class PaywallProductCallback(private val activity: BaseStartActivity) : SelnodexManager.ProductsListener {

    override fun onProductsReceived(products: List<SelnodexPaywallProduct>) {
        Log.d("MYM_Selnodex", "start onProductsReceived")
        
        // In this case loadSelnodexPaywall has already navigated, so this callback does nothing.
        if (activity.getAlternateActivityClass() != null &&
            activity.getNextActivityClass() != activity.getAlternateActivityClass()) return

        Log.d("MYM_Selnodex", "start onProductsReceived goToNextActivity")
        Log.d("MYM_Splash", "start onProductsReceived goToNextActivity")
        
        // The timer can be null if this runs before loadSelnodexPaywall assigns it. The navigated
        // flag still blocks a second navigation.
        val timer = BaseStartActivity.getTimeoutTimer(activity)
        timer?.cancel()
        
        BaseStartActivity.triggerNextActivity(activity)
    }

    override fun onError(error: String?) {
        Log.d("MYM_Selnodex", "onError")
        
        // Same early return as in onProductsReceived.
        if (activity.getAlternateActivityClass() != null &&
            activity.getNextActivityClass() != activity.getAlternateActivityClass()) return

        Log.d("MYM_Selnodex", "start onError goToNextActivity")
        Log.d("MYM_Splash", "start onError goToNextActivity")
        
        val timer = BaseStartActivity.getTimeoutTimer(activity)
        timer?.cancel()
        
        BaseStartActivity.triggerNextActivity(activity)
    }
}
