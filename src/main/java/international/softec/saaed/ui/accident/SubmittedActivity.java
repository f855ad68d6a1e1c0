/*
 * Hosts SubmittedFragment inside a shared report layout, with a toolbar whose up button closes the
 * screen the same way the back key does. On close, if the fragment reports its status loaded and
 * holds a request status, the activity first sets RESULT_OK with that status wrapped by Parceler
 * under "RequestStatus"; otherwise it sets no result. onCreate stops after the layout and binding
 * when there is no connection, so neither the toolbar nor the fragment is set up.
 */
package international.softec.saaed.ui.accident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import international.softec.saaed.R;

import org.parceler.Parcels;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class SubmittedActivity extends BaseActivity {
    @Bind(R.id.txtNotificationsCount)
    TextView txtNotificationsCount;

    /**
     * Stays null when onCreate returns early, which is why both close paths check it before
     * reading its status.
     */
    SubmittedFragment fragment;
    private void setupToolbar(String subtitle) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        TextView txtTitle= findViewById(R.id.txtReportTitle);
        txtTitle.setText(getString(R.string.report_accident_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        configureToolbar();
        // Hand the loaded request status back to the caller before closing
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed; the result has to be set before finish for the
                // caller to receive it.
                if(fragment!=null && fragment.statusLoaded && fragment.requestStatus!=null) {
                    Intent intent = new Intent();
                    intent.putExtra("RequestStatus", Parcels.wrap(fragment.requestStatus));
                    setResult(Activity.RESULT_OK, intent);
                }
               finish();
            }
        });
    }

    private void addFragment() {
        fragment =  new SubmittedFragment();
        // replace swaps out any fragment already in layCommonActivity, such as one restored after
        // recreation, for the new instance this field points to.
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layCommonActivity, fragment)
                .commit();
    }


    @Override
    public void onBackPressed() {
       if(fragment!=null && fragment.statusLoaded && fragment.requestStatus!=null) {
            Intent intent = new Intent();
            intent.putExtra("RequestStatus", Parcels.wrap(fragment.requestStatus));
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        // Returning here leaves a bare layout with no toolbar or fragment; back then closes the
        // screen without setting a result.
        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(getResources().getString(R.string.accident_type_title));

        addFragment();
    }

}
