/* Stands in for com.google.android.gms.maps.SupportMapFragment (play-services-maps: not served
 * here, and the real map needs the Play services app, without which getMapAsync never calls back):
 * a fragment showing the stand-in GoogleMap's plain view; getMapAsync hands the map over on the
 * main thread as soon as the view exists. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        for (OnMapReadyCallback callback : waiting)
            post(callback);
        waiting.clear();
        return map.view;
    }

    /**
     * No main-thread check here; the real method throws IllegalStateException off it.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null)
            waiting.add(callback);
        else
            post(callback);
    }

    private void post(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
