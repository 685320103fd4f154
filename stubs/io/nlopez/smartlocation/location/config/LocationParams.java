// Stand-in for io.nlopez.smartlocation.location.config.LocationParams (SmartLocation library): how
// often and how finely locations are wanted.
package io.nlopez.smartlocation.location.config;

public final class LocationParams {
    /** Fast, fine updates for turn-by-turn use: every 500 ms, any distance. */
    public static final LocationParams NAVIGATION = new LocationParams(500, 0f);

    private final long interval;
    private final float distance;

    private LocationParams(long interval, float distance) {
        this.interval = interval;
        this.distance = distance;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }
}
