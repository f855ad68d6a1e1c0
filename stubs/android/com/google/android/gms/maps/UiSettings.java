/* Stands in for com.google.android.gms.maps.UiSettings (play-services-maps: not served here, and
 * the real map needs the Play services app): the stand-in map has no map toolbar, so the setting
 * is only kept. */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
