// Stand-in for com.revenuecat.purchases.Package (RevenueCat): a product as an offering lists it.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

/**
 * Two packages with equal fields are not equal here, unlike RevenueCat's Package, a data class.
 */
public final class Package {
    private final String identifier;
    private final PackageType packageType;
    private final StoreProduct product;
    private final String offering;

    public Package(String identifier, PackageType packageType, StoreProduct product, String offering) {
        this.identifier = identifier;
        this.packageType = packageType;
        this.product = product;
        this.offering = offering;
    }

    public String getIdentifier() {
        return identifier;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public StoreProduct getProduct() {
        return product;
    }

    public String getOffering() {
        return offering;
    }
}
