/*
 * Reads a tracking code and checks that it is non-empty and that the network is up. It then asks
 * ApiServiceImpl for the tracking link, sending the current UI language with it. The reply arrives
 * in onTrackingLink, which either opens PatrolTrackingActivity with the link in its "data" extra
 * or shows a message dialog. showLoading and hideLoading toggle the loading overlay, and onDestroy
 * calls cancelAll on the service.
 */
package international.softec.saaed.ui.patroltracking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.GetPatrolTrackingLinkResponseDTO;

import unnamed.ApiServiceImpl;
import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.LoadingView;
import unnamed.StringUtils;

/**
 * Asks for a patrol tracking code and opens its tracking page; an unknown code is reported.
 */
public class TrackingCodeActivity extends BaseActivity implements LoadingView {

    EditText edtTrackingCode;
    View loadingLayout;
    ApiServiceImpl apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_code);
        setupToolbar();
        edtTrackingCode = findViewById(R.id.edtTrackingCode);
        loadingLayout = findViewById(R.id.layout_loading);
        // The second argument shows the authorization message dialog when ApiServiceImpl runs it;
        // AccidentPresenterImpl passes an empty one in the same place.
        apiService = new ApiServiceImpl(this, () -> DialogUtils.showMessageDialog(this, null,
                getString(R.string.app_name), getString(R.string.authorization_message), false));
        findViewById(R.id.btnTrack).setOnClickListener(v -> track());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.patrol_tracking));
        configureToolbar();
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    void track() {
        // Surrounding spaces are trimmed, so "  AB12 " is sent as "AB12" and a code made only of
        // spaces counts as empty.
        String code = edtTrackingCode.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(code)) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.tracking_code_required), false);
            return;
        }
        // The network check comes after the empty check, so a missing code is reported even when
        // offline.
        if (!isNetworkAvailable()) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), getString(R.string.connection_error), false);
            return;
        }
        // The language code of the current configuration goes with the code, and the response is
        // delivered to onTrackingLink.
        apiService.getTrackingLink(code, getResources().getConfiguration().locale.getLanguage(), this::onTrackingLink);
    }

    void onTrackingLink(GetPatrolTrackingLinkResponseDTO response) {
        // Opening the page needs both a success flag and a non-empty link; a success with no link
        // falls through to the message branch.
        if (response.isSuccess() && !StringUtils.isNullOrEmpty(response.getData())) {
            Intent intent = new Intent(this, PatrolTrackingActivity.class);
            intent.putExtra("data", response.getData());
            startActivity(intent);
        } else {
            // The server's message is preferred; when it is missing or empty, the local
            // tracking_code_unknown text is shown instead.
            String message = StringUtils.isNullOrEmpty(response.getMessage()) ? getString(R.string.tracking_code_unknown) : response.getMessage();
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name), message, false);
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll is called once the activity is being destroyed, after the superclass teardown.
        apiService.cancelAll();
    }
}
