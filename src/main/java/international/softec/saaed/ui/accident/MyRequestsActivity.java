/*
 * Hosts MyRequestsFragment inside the report layout, under a toolbar titled with the report title,
 * and the toolbar's back navigation closes the activity.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class MyRequestsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);
        // When ConnectionCheck.isConnected returns false, the activity returns right after setting
        // the layout, so neither the toolbar nor the fragment is set up.
        if (!ConnectionCheck.isConnected(MyRequestsActivity.this))
            return;
        initToolbar(getResources().getString(R.string.report_title));
        showMyRequestsFragment();
    }

    private void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intro icon in the shared toolbar layout is hidden on this screen before
        // configureToolbar runs.
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMyRequestsFragment() {
        Fragment fragment = new MyRequestsFragment();
        // replace puts a fresh MyRequestsFragment into layCommonActivity on every onCreate, since
        // savedInstanceState is not checked.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();
    }
}
