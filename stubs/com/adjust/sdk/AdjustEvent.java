// Stand-in for com.adjust.sdk.AdjustEvent (Adjust SDK v4): an event token with optional revenue
// and order id.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;
    String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** Stand-in only: the event token. */
    public String getEventToken() {
        return eventToken;
    }

    /** Stand-in only: the revenue, or null when none was set. */
    public Double getRevenue() {
        return revenue;
    }

    /** Stand-in only: the revenue's currency, or null. */
    public String getCurrency() {
        return currency;
    }
}
