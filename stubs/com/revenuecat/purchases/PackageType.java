// Stand-in for com.revenuecat.purchases.PackageType (RevenueCat): the kind of a package in an
// offering, named as the product file names it.
package com.revenuecat.purchases;

public enum PackageType {
    UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY
}
