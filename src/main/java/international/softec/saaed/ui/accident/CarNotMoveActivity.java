/*
 * Hosts CarNotMoveFragment in the shared report layout and makes each exit it handles report
 * RESULT_FIRST_USER. Toolbar up navigation, the back key and the fragment's home button all set
 * that result before finishing, so the caller sees the close-out signal and not a cancel.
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

public class CarNotMoveActivity extends BaseActivity {

    /**
     * The title argument is unused. Unlike the sibling screens, this does not set the
     * title-display flag and does not call configureToolbar.
     */
    private void setupToolbar(String title) {
        Toolbar mToolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);

        txtTitle.setText(getString(R.string.report_accident_title));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgIntro = mToolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);

        // The result is set before finish so the caller receives RESULT_FIRST_USER when the
        // activity closes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_FIRST_USER);
                finish();
            }
        });

    }

    private void showCarNotMoveFragment() {
        CarNotMoveFragment fragment;

        fragment = new CarNotMoveFragment();

        // display the fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();

    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and fixes
        // the result it returns.
        setResult(RESULT_FIRST_USER);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        // Without a connection onCreate stops here; leaving by the back key still returns
        // RESULT_FIRST_USER through onBackPressed.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.accident_type_title));

        showCarNotMoveFragment();
    }
}
