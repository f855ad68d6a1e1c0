/*
 * Hosts CheckInquiryFragment below a toolbar in the shared activity layout. When the user goes
 * back, through the system back action or the toolbar's up arrow, it returns the fragment's
 * mobileRequest, wrapped with Parceler under "MobileRequest", with RESULT_OK. Without a
 * connection, onCreate stops after setting the layout, and the fragment is never added.
 */
package international.softec.saaed.ui.accident;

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
import unnamed.ConnectionCheck;

public class CheckInquiryActivity extends BaseActivity {


    CheckInquiryFragment inquiryFragment;

    private void setupToolbar(String pageTitle) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);

        txtTitle.setText(getString(R.string.question_title));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        configureToolbar();

        // The up arrow sets the same result as onBackPressed and then closes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inquiryFragment != null) {
                    // The result intent is delivered to the activity that started this one for a
                    // result, and its MapActivity component does not start anything.
                    Intent data = new Intent(getApplicationContext(), MapActivity.class);
                    data.putExtra("MobileRequest", Parcels.wrap(inquiryFragment.mobileRequest));
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    private void addInquiryFragment() {
        inquiryFragment = new CheckInquiryFragment();
        // The fragment replaces whatever layCommonActivity holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, inquiryFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (inquiryFragment != null) {
            Intent data = new Intent(getApplicationContext(), MapActivity.class);
            data.putExtra("MobileRequest", Parcels.wrap(inquiryFragment.mobileRequest));
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);
        // When offline, inquiryFragment stays null, so going back sets no result.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.accident_type_title));
        addInquiryFragment();

    }
}
