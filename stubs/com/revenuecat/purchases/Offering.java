// Stand-in for com.revenuecat.purchases.Offering (RevenueCat): a named list of packages.
package com.revenuecat.purchases;

import java.util.List;

/**
 * No server description or package getters, unlike RevenueCat's Offering.
 */
public final class Offering {
    private final String identifier;
    private final List<Package> availablePackages;

    public Offering(String identifier, List<Package> availablePackages) {
        this.identifier = identifier;
        this.availablePackages = availablePackages;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }
}
