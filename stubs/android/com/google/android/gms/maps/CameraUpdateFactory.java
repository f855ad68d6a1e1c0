/* Stands in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps: not served
 * here, and the real map needs the Play services app): makes the camera moves GoogleMap records. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only newLatLng and zoomTo here.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
