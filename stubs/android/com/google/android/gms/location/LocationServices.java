/* Stands in for com.google.android.gms.location.LocationServices (play-services-location, not
 * served here; its fused provider needs the Play services app). API is a real Play services Api
 * whose client needs no Play services: the real GoogleApiClient connects it and calls onConnected
 * (through Play services' own worker threads, so shortly after connect(), on the client's looper).
 * FusedLocationApi reads locations from Android's LocationManager. */
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Unlike the real class, no getFusedLocationProviderClient, settings or geofencing API here.
 */
public final class LocationServices {
    static final Api.ClientKey<LocationManagerClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<LocationManagerClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocationManagerClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                                         GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new LocationManagerClient(context, looper, callbacks);
                }
            }, CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
