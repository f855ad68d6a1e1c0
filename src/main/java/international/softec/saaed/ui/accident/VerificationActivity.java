/*
 * Hosts a VerificationFragment inside the shared report_activity layout with a toolbar that shows
 * a back arrow, hides the intro image and sets the verification title. Without a connection,
 * onCreate returns right after setting the layout, leaving no toolbar setup and no fragment. The
 * up arrow simply finishes the activity.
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
import unnamed.ConnectionCheck;

public class VerificationActivity extends BaseActivity {

    /**
     * The shown title always comes from the verification_title resource.
     */
    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        TextView txtReportTitle = findViewById(R.id.txtReportTitle);
        txtReportTitle.setText(getString(R.string.verification_title));

        configureToolbar();

        // Up navigation closes this screen directly, with no result set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showFragment() {
        VerificationFragment fragment = new VerificationFragment();
        // The fragment replaces anything already in the common container.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        // Everything after this depends on a connection; without one the screen shows only the
        // bare layout.
        if (!ConnectionCheck.isConnected(VerificationActivity.this))
            return;

        setupToolbar(getResources().getString(R.string.report_inquiry));
        showFragment();
    }
}
