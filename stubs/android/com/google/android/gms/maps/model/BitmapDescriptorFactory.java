/* Stands in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps: not
 * served here, and the real map needs the Play services app): makes marker icons. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
