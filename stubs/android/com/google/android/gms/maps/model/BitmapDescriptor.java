/* Stands in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps: not served
 * here, and the real map needs the Play services app): a marker icon, given by drawable id. The
 * plain stand-in map lists markers as text and draws no icons. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
