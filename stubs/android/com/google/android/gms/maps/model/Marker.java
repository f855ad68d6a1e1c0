/* Stands in for com.google.android.gms.maps.model.Marker (play-services-maps: not served here, and
 * the real map needs the Play services app): a marker on the stand-in GoogleMap. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final Runnable onRemove;

    /** Made by GoogleMap.addMarker; onRemove takes the marker off that map. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        position = options.getPosition();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        onRemove.run();
    }
}
