/*
 * Hosts the request summary screen under a common toolbar. onCreate sets the layout and binds
 * views. If there is no connection it returns early, so neither the toolbar nor the summary
 * fragment is set up. Otherwise it sets up the toolbar, whose back arrow finishes the activity. It
 * then places a new SummaryFragment into the layCommonActivity container.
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

public class SummaryActivity extends BaseActivity {


    /**
     * The heading is taken from the summary title resource, and the intro image in the toolbar is
     * hidden.
     */
    private void setupToolbar(String title) {
        final Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imgIntro = toolbar.findViewById(R.id.imgIntro);
        imgIntro.setVisibility(View.GONE);
        TextView txtReportTitle = findViewById(R.id.txtReportTitle);
        txtReportTitle.setText(getString(R.string.summary_title));
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    private void showSummaryFragment()
    {
        SummaryFragment fragment = new SummaryFragment();
        // replace swaps out whatever fragment the container already holds, and the transaction is
        // committed asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.layCommonActivity, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_activity);
        ButterKnife.bind(this);

        if (!ConnectionCheck.isConnected(this))
            return;

        setupToolbar(SummaryActivity.this.getResources().getString(R.string.summary_title));
        showSummaryFragment();

    }


}
