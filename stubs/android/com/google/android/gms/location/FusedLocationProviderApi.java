/* Stands in for com.google.android.gms.location.FusedLocationProviderApi (play-services-location,
 * not served here; the fused provider needs the Play services app): reads locations from Android's
 * LocationManager through the client that LocationServices.API adds to a GoogleApiClient. */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** The newest last-known location of all providers, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        return client.getClient(LocationServices.CLIENT_KEY).getLastLocation();
    }

    /** Updates go to the listener until the GoogleApiClient disconnects. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // Returns nothing here; the real method returns a PendingResult<Status>.
        client.getClient(LocationServices.CLIENT_KEY).requestLocationUpdates(request, listener);
    }
}
