/*
 * Hosts a map screen: onCreate sets the shared report layout and, only when ConnectionCheck
 * reports a connection, sets up the toolbar and places a new MapFragment in layCommonActivity.
 * Without a connection onCreate returns right after setContentView, leaving the toolbar and
 * fragment unset.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class MapActivity extends BaseActivity {
    MapFragment mapFragment;

    private void setupToolbar(String text) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.accident_map_title));
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the previous line, so these calls act on
        // it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        configureToolbar();
        // The navigation icon finishes this activity instead of navigating to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMapFragment() {
        mapFragment = new MapFragment();
        // Puts mapFragment into layCommonActivity and commits. A new fragment is added each time
        // onCreate passes the network check.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, mapFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        if (!ConnectionCheck.isConnected(this)) return;
        setupToolbar(getString(R.string.report_accident_title));
        showMapFragment();

    }
}
