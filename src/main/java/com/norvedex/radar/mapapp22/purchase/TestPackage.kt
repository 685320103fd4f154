package com.norvedex.radar.mapapp22.purchase

import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price

/**
 * A package the paywall can lay out without the store (debug builds, when the store fails).
 */
class TestPackage(val packageType: PackageType, price: Price) {
    val product = TestProduct(price)

    class TestProduct(val mPrice: Price)
}
