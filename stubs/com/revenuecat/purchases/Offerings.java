// Stand-in for com.revenuecat.purchases.Offerings (RevenueCat): every offering, and the current
// one.
package com.revenuecat.purchases;

import java.util.Map;

public final class Offerings {
    private final Offering current;
    private final Map<String, Offering> all;

    public Offerings(Offering current, Map<String, Offering> all) {
        this.current = current;
        this.all = all;
    }

    public Offering getCurrent() {
        return current;
    }

    public Map<String, Offering> getAll() {
        return all;
    }

    public Offering getOffering(String identifier) {
        return all.get(identifier);
    }
}
