/*
 * Hosts a VehicleDetailsFragment under a shared toolbar and hands the fragment's mobileRequest
 * back to the caller when the user leaves. Both the toolbar's up button and the back key follow
 * the same rule: with the "IsUpdate" extra true, an exit confirmation dialog is shown instead of
 * leaving; otherwise the request is wrapped with Parceler under "MobileRequest" as a RESULT_OK
 * result and the screen closes. Without a connection, onCreate stops after setting the layout, so
 * neither the toolbar nor the fragment is set up.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import international.softec.saaed.R;

import org.parceler.Parcels;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.ConnectionCheck;

public class VehicleDetailsActivity extends BaseActivity {

    /**
     * Set in showFragment and read when leaving to build the result; cleared in onDestroy.
     */
    VehicleDetailsFragment fragment;
    /**
     * This activity, used as the dialog's context inside the toolbar listener; set only when
     * connected.
     */
    Activity activity;

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtReportTitle = findViewById(R.id.txtReportTitle);
        txtReportTitle.setText(getString(R.string.vehicle_details_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        configureToolbar();

        // Mirrors onBackPressed, except that it closes with finish() rather than the default back
        // handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIntent().getBooleanExtra("IsUpdate", false))
                    DialogUtils.showExitConfirmation(activity, getString(R.string.exit_updated_request));
                else {
                    // A result is set only when the fragment was created; otherwise the screen
                    // closes with no result data.
                    if (fragment != null) {
                        Intent intent = new Intent();
                        intent.putExtra("MobileRequest", Parcels.wrap(fragment.mobileRequest));
                        setResult(Activity.RESULT_OK, intent);
                    }

                    finish();
                }
            }
        });
    }

    private void showFragment() {
        fragment = new VehicleDetailsFragment();
        // The fragment replaces whatever is in the common container of report_activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        // Everything after this depends on a connection, including the activity field used by the
        // exit dialog.
        if (!ConnectionCheck.isConnected(VehicleDetailsActivity.this))
            return;

        activity = this;
        setupToolbar(getResources().getString(R.string.vehicle_details_title));
        showFragment();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar's up button, so both ways out return the same result.
        if (getIntent().getBooleanExtra("IsUpdate", false))
            DialogUtils.showExitConfirmation(activity, getString(R.string.exit_updated_request));
        else {
            if (fragment != null) {
                Intent intent = new Intent();
                intent.putExtra("MobileRequest", Parcels.wrap(fragment.mobileRequest));
                setResult(Activity.RESULT_OK, intent);
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the fragment and to this activity.
        super.onDestroy();

        fragment = null;
        activity = null;
    }
}
