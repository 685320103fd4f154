// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (Google Play services
// location): the status codes of a location settings check.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    /** The settings are not satisfied; the user can change them through the resolution. */
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
