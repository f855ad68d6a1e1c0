/*
 * Hosts CallTribleNineFragment in the shared report layout under a toolbar showing the accident
 * report title. onCreate binds and returns early when ConnectionCheck reports no connection;
 * otherwise it sets up the toolbar and then adds the fragment.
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

public class CallTribleNineActivity extends BaseActivity {

    /**
     * Hides the intro image on the shared toolbar. Up navigation finishes the activity without a
     * result, so a caller started for a result gets RESULT_CANCELED.
     */
    private void setupToolbar(String title) {
        Toolbar mToolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.report_accident_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgIntro = mToolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        configureToolbar();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * A new fragment replaces whatever the container holds; commit applies the change
     * asynchronously.
     */
    private void showCallFragment() {
        CallTribleNineFragment fragment;

        fragment = new CallTribleNineFragment();

        // display the fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        // With no connection the layout stays empty: no toolbar setup and no fragment.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.accident_type_title));

        // Showing call fragment
        showCallFragment();
    }
}
