/*
 * Turns a RevenueCat package type into a localized string from this module's resources: one
 * function gives the unit shown after the price, the other the plan's name. Both read the string
 * through the given context on each call and keep no state.
 */
package com.norvedex.radar.mapapp22.purchase

import android.content.Context
import com.revenuecat.purchases.PackageType

/**
 * Names of a package's billing period: the unit after the price ("$1 / month") and the plan name
 * ("Monthly"). Packages with no fixed period give "".
 */
object ProductPeriod {
    @JvmStatic
    fun getPeriodString(context: Context, packageType: PackageType): String = when (packageType) {
        PackageType.ANNUAL -> context.getString(R.string.subs_period_year)
        PackageType.SIX_MONTH -> context.getString(R.string.subs_period_six_months)
        PackageType.THREE_MONTH -> context.getString(R.string.subs_period_three_months)
        PackageType.TWO_MONTH -> context.getString(R.string.subs_period_two_months)
        PackageType.MONTHLY -> context.getString(R.string.subs_period_month)
        PackageType.WEEKLY -> context.getString(R.string.subs_period_week)
        PackageType.LIFETIME -> context.getString(R.string.subs_period_lifetime)
        else -> ""
    }

    /**
     * ProductAdapter shows this as each card's name. A type with no branch here, such as a custom
     * package, gets an empty name.
     */
    @JvmStatic
    fun getPackageTypeString(context: Context, packageType: PackageType): String = when (packageType) {
        PackageType.ANNUAL -> context.getString(R.string.subs_package_annual)
        PackageType.SIX_MONTH -> context.getString(R.string.subs_package_six_month)
        PackageType.THREE_MONTH -> context.getString(R.string.subs_package_three_month)
        PackageType.TWO_MONTH -> context.getString(R.string.subs_package_two_month)
        PackageType.MONTHLY -> context.getString(R.string.subs_package_monthly)
        PackageType.WEEKLY -> context.getString(R.string.subs_package_weekly)
        PackageType.LIFETIME -> context.getString(R.string.subs_package_lifetime)
        else -> ""
    }
}
