// Stand-in for com.selnodex.ui.listeners.SelnodexUiDefaultEventListener (events of the Selnodex
// paywall view); each event does nothing unless overridden.
package com.selnodex.ui.listeners

import android.content.Context
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI

open class SelnodexUiDefaultEventListener {
    /**
     * Does nothing here; the SDK's default closes the screen on Close and opens the link on
     * OpenUrl.
     */
    open fun onActionPerformed(action: SelnodexUI.Action, context: Context) {}
    /** Returns whether the view retries loading the products. */
    open fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean = false
    open fun onProductSelected(product: SelnodexPaywallProduct, context: Context) {}
    open fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context) {}
    open fun onPurchaseFailure(error: SelnodexError, product: SelnodexPaywallProduct, context: Context) {}
    open fun onPurchaseFinished(purchaseResult: SelnodexPurchaseResult, product: SelnodexPaywallProduct, context: Context) {}
    open fun onRestoreStarted(context: Context) {}
    open fun onRestoreFailure(error: SelnodexError, context: Context) {}
    open fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {}
}
