// Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener (SmartLocation library).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
