// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK): a marker on a map; remove()
// takes it off the map that holds it.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Stand-in only: how a marker leaves the map that holds it. */
    public interface Owner {
        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;

    /** Stand-in only: made by GoogleMap.addMarker. */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Stand-in only: the icon the marker was made with, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Stand-in only: the anchor, as a fraction of the icon's width. */
    public float getAnchorU() {
        return anchorU;
    }

    /** Stand-in only: the anchor, as a fraction of the icon's height. */
    public float getAnchorV() {
        return anchorV;
    }

    public void remove() {
        owner.onMarkerRemoved(this);
    }
}
