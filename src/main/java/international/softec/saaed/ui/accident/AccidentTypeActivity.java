/*
 * Hosts AccidentTypeFragment under a toolbar and hands the fragment's mobileRequest back to the
 * caller as the activity result. Without a network connection, onCreate stops after setting the
 * layout, so no fragment is created and leaving the screen returns no result data. The toolbar's
 * up button and the back key both wrap mobileRequest with Parceler under MobileRequest and set
 * RESULT_OK before the activity finishes.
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
import unnamed.ConnectionCheck;

public class AccidentTypeActivity extends BaseActivity {

    /**
     * Stays null until showAccidentTypeFragment runs, and both result paths check it before
     * reading mobileRequest.
     */
    AccidentTypeFragment accidentTypeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);
        if (!ConnectionCheck.isConnected(this)) {
            return;
        }
        setupToolbar(getResources().getString(R.string.accident_type_title));
        showAccidentTypeFragment();

    }

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle = findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.accident_type_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accidentTypeFragment != null) {
                    // The Intent names CheckInquiryActivity but is only the carrier for the result
                    // extras; setResult does not start that activity.
                    Intent checkInquiryActivity = new Intent(getApplicationContext(), CheckInquiryActivity.class);
                    checkInquiryActivity.putExtra("MobileRequest", Parcels.wrap(accidentTypeFragment.mobileRequest));
                    setResult(Activity.RESULT_OK, checkInquiryActivity);
                }
                finish();
            }
        });
    }

    private void showAccidentTypeFragment() {
        accidentTypeFragment = new AccidentTypeFragment();
        // Puts the fragment into the layCommonActivity container, replacing whatever is there.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, accidentTypeFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (accidentTypeFragment != null) {
            Intent checkInquiryActivity = new Intent(getApplicationContext(), CheckInquiryActivity.class);
            checkInquiryActivity.putExtra("MobileRequest", Parcels.wrap(accidentTypeFragment.mobileRequest));
            setResult(Activity.RESULT_OK, checkInquiryActivity);
        }
        // setResult must be called before super.onBackPressed, which finishes the activity and
        // delivers whatever result is set at that point.
        super.onBackPressed();

    }

}
