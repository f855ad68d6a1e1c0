/*
 * Hosts the mobile validation step of accident reporting. It inflates the shared report layout,
 * sets up a toolbar whose back arrow closes the screen, and puts a MobileValidationFragment into
 * the layCommonActivity container. Without a connection it stops after binding, so neither the
 * toolbar nor the fragment is set up.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class MobileValidationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        if(!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.report_title));

        showValidationFragment();
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        // The title view shows the report_accident_title string.
        txtTitle.setText(getString(R.string.report_accident_title));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The intro image in the shared toolbar layout is hidden on this screen.
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        // Runs after setSupportActionBar, so the action bar is already installed when it is
        // called.
        configureToolbar();

        // The navigation arrow finishes the activity instead of moving to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showValidationFragment(){
        final Fragment mobileValidationFragment = new MobileValidationFragment();
        // replace removes any fragment already in the container, so only the validation fragment
        // is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, mobileValidationFragment).commit();
    }
}
