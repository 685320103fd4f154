// Stand-in for com.selnodex.ui.SelnodexPaywallView (the Selnodex paywall view): a plain list of the
// paywall's products, Restore and Close. Buying is declined (no store here), Restore finds no
// purchase.
package com.selnodex.ui

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import com.selnodex.errors.SelnodexError
import com.selnodex.ui.listeners.SelnodexUiDefaultEventListener

class SelnodexPaywallView internal constructor(
    context: Context,
    viewConfiguration: SelnodexUI.LocalizedViewConfiguration,
    listener: SelnodexUiDefaultEventListener
) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        for (product in viewConfiguration.paywall.products) {
            addView(Button(context).apply {
                text = product.productDetails.name
                // The three events fire at once in the click handler, whereas a real paywall view
                // runs a store purchase between the start and its outcome.
                setOnClickListener {
                    listener.onProductSelected(product, context)
                    listener.onPurchaseStarted(product, context)
                    listener.onPurchaseFailure(SelnodexError("purchase declined: no store"), product, context)
                }
            })
        }
        addView(Button(context).apply {
            text = "Restore"
            setOnClickListener {
                listener.onRestoreStarted(context)
                listener.onRestoreFailure(SelnodexError("no purchase to restore"), context)
            }
        })
        addView(Button(context).apply {
            text = "Close"
            setOnClickListener { listener.onActionPerformed(SelnodexUI.Action.Close, context) }
        })
    }
}
