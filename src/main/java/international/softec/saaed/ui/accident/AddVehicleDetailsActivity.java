/*
 * Hosts VehicleDetailsNewFragment in the shared report layout under a toolbar titled for vehicle
 * details. onCreate applies the stored locale, binds, checks connectivity, then sets up the
 * toolbar and shows the fragment.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.LocaleHelper;
import unnamed.ConnectionCheck;

public class AddVehicleDetailsActivity extends BaseActivity {

    /**
     * The toolbar text comes from the vehicle details string resource. The intro image on the
     * shared toolbar is hidden for this screen.
     */
    private void setupToolbar(String title) {
        Toolbar mToolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.vehicle_details_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgIntro = mToolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        configureToolbar();

        // Up navigation finishes the activity without setting a result, so a caller waiting for a
        // result gets RESULT_CANCELED.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showVehicleDetailsFragment() {
        VehicleDetailsNewFragment fragment;

        // replace removes whatever the container already holds, so the container keeps a single
        // fragment, and commit applies the change asynchronously.
        fragment = new VehicleDetailsNewFragment();

        // display the fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        LocaleHelper.updateLocale(this);
        ButterKnife.bind(this);

        // With no connection, onCreate returns here: the toolbar is not set up and no fragment is
        // added, leaving the bare layout.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.vehicle_details_title));

        showVehicleDetailsFragment();
    }
}
