/* Stands in for com.google.android.gms.maps.GoogleMap (play-services-maps: not served here, and
 * the real map needs the Play services app): a plain coloured view that records its markers and
 * camera and shows them as text. The my-location layer reads Android's LocationManager; its button
 * shows while the layer is enabled. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMap {
    public interface OnMyLocationButtonClickListener {
        /** Returning false lets the map centre on the user's location. */
        boolean onMyLocationButtonClick();
    }

    final FrameLayout view;
    private final TextView text;
    private final ImageButton myLocationButton;
    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom = 2f;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0xD6, 0xEA, 0xC8));
        text = new TextView(context);
        text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        text.setGravity(Gravity.CENTER);
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        myLocationButton = new ImageButton(context);
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setContentDescription("My location");
        myLocationButton.setVisibility(View.GONE);
        myLocationButton.setOnClickListener(v -> {
            if (myLocationButtonClickListener == null || !myLocationButtonClickListener.onMyLocationButtonClick()) {
                Location location = getMyLocation();
                if (location != null)
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        });
        view.addView(myLocationButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        show();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * No permission check here, whereas the Maps SDK throws SecurityException when the app holds
     * neither location permission; in this stub the flag only shows or hides the button.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** The newest last-known location of the device's providers while the layer is enabled, else null. */
    public Location getMyLocation() {
        // Returns null while the layer is off, where the Maps SDK throws IllegalStateException.
        if (!myLocationEnabled)
            return null;
        Location last = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime()))
                last = location;
        }
        return last;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] added = new Marker[1];
        added[0] = new Marker(options, () -> {
            markers.remove(added[0]);
            show();
        });
        markers.add(added[0]);
        show();
        return added[0];
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null)
            cameraTarget = update.target;
        if (!Float.isNaN(update.zoom))
            cameraZoom = update.zoom;
        show();
    }

    /** Moves at once; the plain view has nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void show() {
        StringBuilder shown = new StringBuilder();
        for (Marker marker : markers)
            shown.append("Marker ").append(format(marker.getPosition())).append('\n');
        shown.append("Camera ").append(cameraTarget == null ? "-" : format(cameraTarget))
                .append(String.format(Locale.US, ", zoom %.1f", cameraZoom));
        text.setText(shown);
    }

    private static String format(LatLng latLng) {
        return String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude);
    }
}
