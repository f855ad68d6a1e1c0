/*
 * Hosts RequestInquiryFragment in the shared report layout under a toolbar whose back arrow closes
 * the activity. onCreate sets the layout and binds it, then sets up the toolbar and adds the
 * fragment only when ConnectionCheck reports a connection.
 */
package international.softec.saaed.ui.accident;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import international.softec.saaed.R;

import unnamed.BaseActivity;
import unnamed.ConnectionCheck;

public class RequestInquiryActivity extends BaseActivity {

    private void setupToolbar(final String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        TextView txtReportTitle = findViewById(R.id.txtReportTitle);
        // The title text comes from the report_inquiry string resource directly; the title
        // parameter is not read.
        txtReportTitle.setText(getString(R.string.report_inquiry));
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow finishes this activity rather than navigating up to a
                // parent.
                RequestInquiryActivity.this.finish();
            }
        });

    }

    private void addInquiryFragment() {
        RequestInquiryFragment fragment = new RequestInquiryFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment already sits in layCommonActivity, so the inquiry
        // fragment is the only one in that container.
        fragmentTransaction.replace(R.id.layCommonActivity, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);
        // Without a connection, onCreate returns right after binding: the screen keeps the bare
        // layout with no toolbar setup and no fragment, and nothing in this class tries again.
        if (!ConnectionCheck.isConnected(this)) {
            return;
        }

        setupToolbar(getResources().getString(R.string.report_inquiry));
        addInquiryFragment();
    }


}
