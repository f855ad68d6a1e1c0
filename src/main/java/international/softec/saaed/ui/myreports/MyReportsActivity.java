/*
 * Shows the stored user's accident reports in a list with a count, and lets the user look up a
 * single report by its number. onCreate binds the views and creates the presenter with this
 * activity as its view. When connected, it also sets up the toolbar and list, then asks the
 * presenter for accidents by the stored user id. Replies come back through the MyReportsView
 * callbacks: onAccidentsLoaded fills or empties the list and count, and onReportUrlLoaded opens
 * ReportDetailsActivity with the returned link.
 */
package international.softec.saaed.ui.myreports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.GetAccidentsWithReportURLResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;

import unnamed.DialogUtils;
import unnamed.BaseActivity;
import unnamed.MyReportsPresenter;
import unnamed.MyReportsPresenterImpl;
import unnamed.MyReportsView;
import unnamed.ConnectionCheck;
import unnamed.PreferenceStore;
import unnamed.ReportsAdapter;
import unnamed.StringUtils;

public class MyReportsActivity extends BaseActivity implements MyReportsView {

    private ReportsAdapter adapter;
    /**
     * Assigned in onCreate before the connection check, so it exists even when the rest of the
     * setup is skipped.
     */
    MyReportsPresenter presenter;

    @Bind(R.id.rViewList)
    RecyclerView rViewList;

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.txtEmpty)
    TextView txtEmpty;

    @Bind(R.id.txtAccidentCount)
    TextView txtAccidentCount;

    @Bind(R.id.txtTCN)
    TextView txtTCN;

    @Bind(R.id.edtSearch)
    EditText edtSearch;

    /**
     * The adapter must exist before loadReports and the list callbacks run, since they all call
     * into it.
     */
    private void setupRecyclerView() {

        adapter = new ReportsAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        rViewList.setLayoutManager(linearLayoutManager);
        rViewList.setHasFixedSize(true);
        rViewList.setAdapter(adapter);
    }

    /**
     * Empties the list before asking again so old rows are not shown. When offline it only shows
     * the snackbar, leaving the list empty with the empty text hidden.
     */
    private void loadReports() {
        txtEmpty.setVisibility(View.GONE);
        adapter.clear();
        adapter.notifyDataSetChanged();
        if (!isNetworkAvailable()) {
            showConnectionError();
            return;
        }
        // The user id is read from preferences under the key UserId and passed unchanged to the
        // presenter.
        String userId = PreferenceStore.getString("UserId", this);
        presenter.loadAccidents(userId);
    }

    /**
     * Hides the toolbar's intro image, sets the screen title to the report_inquiry string and
     * makes the navigation arrow close this activity.
     */
    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ImageView imageView = toolbar.findViewById(R.id.imgIntro);
        imageView.setVisibility(View.GONE);
        TextView txtViewScreenTitle = findViewById(R.id.txtReportTitle);
        txtViewScreenTitle.setText(getString(R.string.report_inquiry));
        configureToolbar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The snackbar is anchored to the list view, so rViewList must already be bound when this
     * runs.
     */
    public void showConnectionError() {
        Snackbar.make(rViewList, getString(R.string.connection_error), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAccidentsLoaded(GetAccidentsWithReportURLResponseDTO getAccidentsWithReportURLResponseDTO) {
        // Every failure path ends in the same state: count 0, empty text shown and adapter
        // cleared. For example, a successful reply with three accidents fills the adapter and
        // shows 3. A successful reply whose list is missing or empty shows 0 and the empty text
        // with no dialog. An unsuccessful reply also shows the server's message in a dialog.
        try {
            if (getAccidentsWithReportURLResponseDTO != null) {
                if (!getAccidentsWithReportURLResponseDTO.isSuccess()) {
                    txtAccidentCount.setText("0");
                    txtEmpty.setVisibility(View.VISIBLE);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    DialogUtils.showMessageDialog(MyReportsActivity.this,
                            null,
                            getString(R.string.app_name),
                            getAccidentsWithReportURLResponseDTO.getMessage(), false);
                    return;
                } else {

                    if (getAccidentsWithReportURLResponseDTO.getData() != null
                            && getAccidentsWithReportURLResponseDTO.getData().getAccidents() != null
                            && getAccidentsWithReportURLResponseDTO.getData().getAccidents().size() > 0) {
                        adapter.setItems(getAccidentsWithReportURLResponseDTO.getData().getAccidents());
                        txtEmpty.setVisibility(View.GONE);
                        // The count is read back from the adapter after setItems rather than from
                        // the response, so the label shows what the adapter holds.
                        txtAccidentCount.setText(Integer.toString(adapter.getItems().size()));
                    } else {
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtAccidentCount.setText("0");
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                txtAccidentCount.setText("0");
                txtEmpty.setVisibility(View.VISIBLE);
                adapter.clear();
                adapter.notifyDataSetChanged();
                DialogUtils.showMessageDialog(MyReportsActivity.this,
                        null,
                        getString(R.string.app_name),
                        getString(R.string.error_message), false);
                return;
            }
        } catch (Exception e) {
            // Any exception raised while applying the reply falls back to the empty state plus the
            // generic error dialog.
            txtAccidentCount.setText("0");
            txtEmpty.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.notifyDataSetChanged();
            e.printStackTrace();
            DialogUtils.showMessageDialog(MyReportsActivity.this,
                    null,
                    getString(R.string.app_name),
                    getString(R.string.error_message), false);
        }
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAuthorizationRequired() {

        // This only informs the user; nothing here signs out or closes the screen.
        DialogUtils.showMessageDialog(MyReportsActivity.this,
                null,
                getString(R.string.app_name),
                getString(R.string.authorization_message), false);
    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO dto) {

        // A successful reply with a null or empty link does nothing. The search text is cleared
        // only after the details screen has been started.
        if (dto.isSuccess()) {
            if (dto.getData() != null
                    && !dto.getData().isEmpty()) {
                Intent intent = new Intent(MyReportsActivity.this, ReportDetailsActivity.class);
                // ReportDetailsActivity reads this link back from the ReportLink extra and loads
                // it in its WebView.
                intent.putExtra("ReportLink", dto.getData());
                startActivity(intent);
                edtSearch.setText("");
            }
        } else {
            DialogUtils.showMessageDialog(MyReportsActivity.this,
                    null,
                    getString(R.string.app_name),
                    dto.getMessage(), false);
        }
    }

    @OnClick(R.id.imgSearch)
    void searchOnReport() {
        // A blank search box shows a prompt dialog instead of searching. Otherwise the connection
        // is checked first, and the raw text is sent to the presenter without trimming.
        if (StringUtils.isNullOrEmpty(edtSearch.getText().toString())) {
            DialogUtils.showMessageDialog(MyReportsActivity.this,
                    null,
                    getString(R.string.app_name),
                    getString(R.string.report_enter_report_number), false);
        } else {
            if (!isNetworkAvailable()) {
                showConnectionError();
                return;
            }

            presenter.searchReport(edtSearch.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reports);
        ButterKnife.bind(this);
        presenter = new MyReportsPresenterImpl(this);

        // Offline, the screen stops after binding: the toolbar, list and adapter are never set
        // up, so later callbacks that touch the adapter would fail.
        if (!ConnectionCheck.isConnected(this)) return;

        setupToolbar(getResources().getString(R.string.report_inquiry));
        setupRecyclerView();

        // The TCN label comes from preferences under the key tcn and is read once, at creation.
        txtTCN.setText(PreferenceStore.getString("tcn", this));
        loadReports();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
