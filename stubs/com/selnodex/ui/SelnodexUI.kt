// Stand-in for com.selnodex.ui.SelnodexUI (the Selnodex paywall UI kit): the view configuration of
// a paywall and a plain paywall view built from it. No store is reached: a purchase is declined
// and a restore finds nothing.
package com.selnodex.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywall
import com.selnodex.ui.listeners.SelnodexUiDefaultEventListener
import com.selnodex.utils.SelnodexResult
import java.util.Locale

object SelnodexUI {

    class LocalizedViewConfiguration(val paywall: SelnodexPaywall, val locale: Locale)

    sealed class Action {
        object Close : Action()
        class Custom(val customId: String) : Action()
        class OpenUrl(val url: String) : Action()
    }

    /** Answers on the main thread: an error when the paywall offers no product. */
    fun getViewConfiguration(
        paywall: SelnodexPaywall,
        locale: Locale,
        callback: (SelnodexResult<LocalizedViewConfiguration>) -> Unit
    ) {
        val result = if (paywall.products.isEmpty()) SelnodexResult.Error(SelnodexError("the paywall has no products"))
        else SelnodexResult.Success(LocalizedViewConfiguration(paywall, locale))
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    fun getPaywallView(
        activity: Activity,
        viewConfiguration: LocalizedViewConfiguration,
        customAssets: Map<String, Any>?,
        eventListener: SelnodexUiDefaultEventListener
    ): SelnodexPaywallView = SelnodexPaywallView(activity, viewConfiguration, eventListener)
}
