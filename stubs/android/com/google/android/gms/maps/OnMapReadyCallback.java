/* Stands in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps: not served
 * here, and the real map needs the Play services app): SupportMapFragment.getMapAsync calls it. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
