package com.norvedex.radar.mapapp22.purchase.utilities

import android.app.Activity
import android.content.Context
import com.norvedex.radar.mapapp22.core.MymUtils
import com.revenuecat.purchases.PackageType
import java.text.NumberFormat
import java.util.Currency

/**
 * Prices of the regular offering, saved by package type when it is queried (in micros), so an
 * offer can show the price it cuts; and the store's subscription page.
 */
object SubUtils {
    private const val PREFS = "subscription_prices"

    @JvmStatic
    fun savePackagePrice(context: Context, packageType: PackageType, amountMicros: Long) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(packageType.name, amountMicros).apply()
    }

    /** 0 when that type was never saved. */
    @JvmStatic
    fun getSavedPackagePrice(context: Context, packageType: PackageType): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(packageType.name, 0L)

    @JvmStatic
    fun formatAmount(amountMicros: Long, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(currencyCode)
        return format.format(amountMicros / 1_000_000.0)
    }

    /** The store page where the user manages this app's subscription. */
    @JvmStatic
    fun openLink(activity: Activity) {
        MymUtils.openLink(
            activity,
            "https://play.google.com/store/account/subscriptions?package=${activity.packageName}"
        )
    }
}
