// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps SDK): where the camera
// looks and at which zoom. GoogleMap.getCameraPosition() returns it, so tests can read it back.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
