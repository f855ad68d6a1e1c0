/*
 * Lists the signed-in user's claims and opens one in ClaimDetailsActivity. onCreate creates the
 * presenter, then, if connected, sets up the toolbar and list and calls loadClaims, which clears
 * the list and asks the presenter for claims by stored user id and UI language. Results come back
 * through the ClaimsView methods: showLoading and hideLoading toggle the loading layout, and
 * onClaimsLoaded fills the list or shows the empty text. openClaimDetails starts the details
 * screen with request code 12, and its return triggers loadClaims again.
 */
package international.softec.saaed.ui.claims;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.GetAccidentsByTCNResponseDTO;

import java.util.Collections;

import unnamed.DialogUtils;
import unnamed.BaseActivity;
import unnamed.PreferenceStore;
import unnamed.ConnectionCheck;
import unnamed.ClaimsView;
import unnamed.StringUtils;
import unnamed.ClaimsAdapter;
import unnamed.ClaimsPresenter;
import unnamed.ClaimsPresenterImpl;

public class ClaimsActivity extends BaseActivity implements ClaimsView {

    private ClaimsPresenter presenter;
    private ClaimsAdapter adapter;

    @Bind(R.id.rViewList)
    RecyclerView rViewList;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    @Bind(R.id.txtEmpty)
    TextView txtEmpty;

    private void setupRecyclerView() {
        adapter = new ClaimsAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rViewList.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that content changes do not alter the list's own
        // size, so it can skip a relayout.
        rViewList.setHasFixedSize(true);
        rViewList.setAdapter(adapter);
    }

    /**
     * Clearing first means a reload never shows stale rows, and an offline reload leaves the list
     * empty with only the snackbar shown.
     */
    private void loadClaims() {
        txtEmpty.setVisibility(View.GONE);
        adapter.clear();
        adapter.notifyDataSetChanged();
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }
        // The language argument is the locale's language code, such as "ar" for an Arabic locale.
        presenter.getClaims(PreferenceStore.getString("UserId", this), getResources().getConfiguration().locale.getLanguage());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(getString(R.string.report_claim));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.findViewById(R.id.imgIntro).setVisibility(View.GONE);
        configureToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showConnectionError() {
        Snackbar.make(rViewList, getString(R.string.connection_error), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Any outcome other than a non-empty accident list shows the empty text and clears the list. A
     * failed response shows its own message, while a null response or a thrown exception shows the
     * generic error dialog.
     */
    @Override
    public void onClaimsLoaded(GetAccidentsByTCNResponseDTO responseDTO) {
        try {
            if (responseDTO != null) {
                if (responseDTO.isSuccess()) {
                    if (responseDTO.getData() != null && responseDTO.getData().getAccidents() != null && responseDTO.getData().getAccidents().size() > 0) {
                        // Sorts in place by the reverse of the accidents' natural ordering, so
                        // whatever they compare by comes highest first.
                        Collections.sort(responseDTO.getData().getAccidents(), Collections.reverseOrder());
                        // No clear is needed here because loadClaims already emptied the adapter
                        // before the request.
                        adapter.addItems(responseDTO.getData().getAccidents());
                        txtEmpty.setVisibility(View.GONE);
                    } else {
                        txtEmpty.setVisibility(View.VISIBLE);
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    txtEmpty.setVisibility(View.VISIBLE);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    DialogUtils.showMessageDialog(this, null, getString(R.string.app_name)
                            , responseDTO.getMessage(), false);
                }
            } else {
                txtEmpty.setVisibility(View.VISIBLE);
                adapter.clear();
                adapter.notifyDataSetChanged();
                DialogUtils.showMessageDialog(this, null, getString(R.string.app_name)
                        , getString(R.string.error_message), false);
            }
        } catch (Exception e) {
            txtEmpty.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.notifyDataSetChanged();
            e.printStackTrace();
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name)
                    , getString(R.string.error_message), false);
        }
    }

    @Override
    public void openClaimDetails(String motoriLink) {
        // A null or empty link shows a generic error instead of opening a screen that would load
        // nothing.
        if (StringUtils.isNullOrEmpty(motoriLink)) {
            DialogUtils.showMessageDialog(this, null, getString(R.string.app_name)
                    , getString(R.string.generic_error), false);
        } else {
            Intent intent = new Intent(this, ClaimDetailsActivity.class);
            intent.putExtra("MotoriLink", motoriLink);
            // onActivityResult matches request code 12 to refresh the list when the details screen
            // closes, whatever its result code.
            startActivityForResult(intent, 12);
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorizationError() {
        DialogUtils.showMessageDialog(this, null, getString(R.string.app_name)
                , getString(R.string.authorization_message), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list when returning from the claim details screen
        if (requestCode == 12) {
            loadClaims();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claims);
        ButterKnife.bind(this);
        // The presenter is created before the connection check, so onDestroy can call
        // presenter.onDestroy even when the rest of setup was skipped.
        presenter = new ClaimsPresenterImpl(this);
        // With no connection the adapter is never created, so loadClaims would find it null.
        if (!ConnectionCheck.isConnected(this)) return;
        setupToolbar();
        setupRecyclerView();
        loadClaims();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }
}
