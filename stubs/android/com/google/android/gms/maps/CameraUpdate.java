/* Stands in for com.google.android.gms.maps.CameraUpdate (play-services-maps: not served here, and
 * the real map needs the Play services app): a camera move the stand-in GoogleMap records. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** New centre, or null to keep it. */
    final LatLng target;
    /** New zoom, or NaN to keep it. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
