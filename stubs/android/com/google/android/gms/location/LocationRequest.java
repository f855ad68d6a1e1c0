/* Stands in for com.google.android.gms.location.LocationRequest (play-services-location, not
 * served here; its fused provider needs the Play services app): the update interval and accuracy
 * that LocationServices.FusedLocationApi asks Android's LocationManager for. */
package com.google.android.gms.location;

public class LocationRequest {
    /** Uses the GPS provider besides the network provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Zero until set; real default is one hour.
     */
    long interval;
    // LocationManager has no lower bound of its own, so this is kept but not applied
    long fastestInterval;
    int priority;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
