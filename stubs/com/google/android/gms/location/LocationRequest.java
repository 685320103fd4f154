// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location):
// the interval a caller wants location updates at.
package com.google.android.gms.location;

public final class LocationRequest {
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;

    private LocationRequest(long intervalMillis, long minUpdateIntervalMillis) {
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1;

        public Builder(long intervalMillis) {
            if (intervalMillis < 0) throw new IllegalArgumentException("intervalMillis must be >= 0");
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            // Any negative value throws here, while Play services also accepts -1 to mean the
            // implicit minimum.
            if (minUpdateIntervalMillis < 0) throw new IllegalArgumentException("minUpdateIntervalMillis must be >= 0");
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public LocationRequest build() {
            long min = minUpdateIntervalMillis < 0 ? intervalMillis : Math.min(minUpdateIntervalMillis, intervalMillis);
            return new LocationRequest(intervalMillis, min);
        }
    }
}
