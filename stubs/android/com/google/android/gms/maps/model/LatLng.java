/* Stands in for com.google.android.gms.maps.model.LatLng (play-services-maps: not served here, and
 * the real map needs the Play services app): a latitude/longitude pair in degrees. */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Latitude and longitude are kept as given. Google's LatLng clamps latitude to ±90 and wraps
     * longitude into [-180, 180).
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
