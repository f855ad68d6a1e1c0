/* Stands in for com.google.android.gms.location.LocationListener (play-services-location, not
 * served here; its fused provider needs the Play services app): receives the locations that
 * LocationServices.FusedLocationApi reads from Android's LocationManager. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
