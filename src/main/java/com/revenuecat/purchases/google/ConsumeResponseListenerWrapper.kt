/*
 * Forwards each consume callback from the billing client to a stored Kotlin function, passing the
 * result and purchase token unchanged.
 */
package com.revenuecat.purchases.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

/**
 * Adapts a Kotlin function to [ConsumeResponseListener].
 */
internal class ConsumeResponseListenerWrapper(
    private val function: (BillingResult, String?) -> Unit
) : ConsumeResponseListener {
    /**
     * The non-null token here widens to the function's nullable String parameter.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        function(billingResult, purchaseToken)
    }
}
