// Stand-in for com.revenuecat.purchases.models.Period (RevenueCat): a subscription period read
// from its ISO 8601 form (P1W, P1M, P3M, P1Y, ...).
package com.revenuecat.purchases.models;

public final class Period {
    public enum Unit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

    private final int value;
    private final Unit unit;
    private final String iso8601;

    public Period(int value, Unit unit, String iso8601) {
        this.value = value;
        this.unit = unit;
        this.iso8601 = iso8601;
    }

    /** Null for a text that is not one number and one of D, W, M, Y after "P". */
    public static Period parse(String iso8601) {
        if (iso8601 == null || !iso8601.matches("P\\d+[DWMY]")) return null;
        int value = Integer.parseInt(iso8601.substring(1, iso8601.length() - 1));
        switch (iso8601.charAt(iso8601.length() - 1)) {
            case 'D': return new Period(value, Unit.DAY, iso8601);
            case 'W': return new Period(value, Unit.WEEK, iso8601);
            case 'M': return new Period(value, Unit.MONTH, iso8601);
            default: return new Period(value, Unit.YEAR, iso8601);
        }
    }

    public int getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }

    public String getIso8601() {
        return iso8601;
    }
}
