// Stand-in for com.revenuecat.purchases.models.StoreProduct (RevenueCat): one store product
// (subscription) with its price and billing period.
package com.revenuecat.purchases.models;

/**
 * Here a final class; RevenueCat's StoreProduct is an interface.
 */
public final class StoreProduct {
    private final String id;
    private final String title;
    private final Price price;
    private final Period period;

    public StoreProduct(String id, String title, Price price, Period period) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.period = period;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Price getPrice() {
        return price;
    }

    public Period getPeriod() {
        return period;
    }
}
