// Stand-in for com.revenuecat.purchases.CustomerInfo (RevenueCat): what the store account holds.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.Set;

public final class CustomerInfo {
    private final Set<String> activeSubscriptions;

    public CustomerInfo(Set<String> activeSubscriptions) {
        this.activeSubscriptions = Collections.unmodifiableSet(activeSubscriptions);
    }

    /** Product ids of the subscriptions in force. */
    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }
}
