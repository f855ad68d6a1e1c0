/* Stands in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps: not served
 * here, and the real map needs the Play services app): what GoogleMap.addMarker places. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
