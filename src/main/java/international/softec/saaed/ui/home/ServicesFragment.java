/*
 * Shows the home services screen: a grid of eight service tiles, plus a card that shows the saved
 * TCN and three counts, or a prompt to log in or enter a TCN. Views are bound in onCreateView, the
 * tiles are rebuilt in onStart, and onResume refreshes the TCN card and the first tile's label.
 * The TCN card asks the dashboard presenter for counts, which come back through showLoading,
 * showDashboardCounts and hideLoading. A local broadcast receiver registered in onCreate reruns
 * the TCN refresh, and tile taps arrive in onServiceClick, which checks the saved UserId before
 * opening some screens.
 */
package international.softec.saaed.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.GetDashboardKPICountsDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.accident.MyRequestsActivity;
import international.softec.saaed.ui.customviews.CustomLinearLayout;
import international.softec.saaed.ui.customviews.WrappingGridView;
import international.softec.saaed.ui.eservices.EServicesActivity;
import international.softec.saaed.ui.myreports.MyReportsActivity;
import international.softec.saaed.ui.patroltracking.TrackingCodeActivity;
import international.softec.saaed.ui.accident.RequestInquiryActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;
import international.softec.saaed.ui.userMangement.TCNFragmentDialog;

import java.util.ArrayList;

import unnamed.DialogUtils;
import unnamed.DashboardPresenter;
import unnamed.DashboardPresenterImpl;
import unnamed.PreferenceStore;
import unnamed.DashboardAction;
import unnamed.DashboardFragment;
import unnamed.DashboardAdapter;
import unnamed.DashboardItem;
import unnamed.DashboardView;
import unnamed.RequestStatusStorage;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ServicesNavigator;
import unnamed.GradientBackground;
import unnamed.TcnUpdateReceiver;
import unnamed.ItemListAdapter;
import unnamed.ProfileView;

/**
 * The fragment is handed as this to DashboardPresenterImpl, DashboardAdapter and
 * TcnUpdateReceiver, and answers them through the interface methods below.
 */
public class ServicesFragment extends DashboardFragment implements DashboardView, ServicesNavigator, ProfileView {
    @Bind(R.id.grdItems)
    WrappingGridView grdItems;
    @Bind(R.id.imgClaim)
    ImageView imgClaim;
    @Bind(R.id.imgRoadAssistance)
    ImageView imgRoadService;
    @Bind(R.id.imgTCN)
    ImageView imgTCN;
    @Bind(R.id.txtAccidentCount)
    TextView txtAccidentCount;
    @Bind(R.id.txtClaimsCount)
    TextView txtClaimsCount;
    @Bind(R.id.txtRoadServiceCount)
    TextView txtRoadServiceCount;
    @Bind(R.id.txtTCN)
    TextView txtTCN;
    @Bind(R.id.txtUpdateTCN)
    TextView txtUpdateTCN;
    @Bind(R.id.txtUpdateTCNTitle)
    TextView txtUpdateTCNTitle;
    @Bind(R.id.layTCN)
    LinearLayout layTCN;
    @Bind(R.id.layAccident)
    LinearLayout layAccident;
    @Bind(R.id.layClaim)
    LinearLayout layClaim;
    @Bind(R.id.layRoadAssistance)
    LinearLayout layRoadAssistance;
    @Bind(R.id.layTCNData)
    View layTCNData;
    @Bind(R.id.layEmptyTCN)
    View layEmptyTCN;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    /**
     * Created together with the fragment and given this as its view. onDestroy calls its
     * onDestroy.
     */
    DashboardPresenter dashboardPresenter = new DashboardPresenterImpl(this);
    View rootView;
    /**
     * Stays null until onCreate registers it; onDestroy unregisters it.
     */
    TcnUpdateReceiver tcnReceiver;

    /**
     * Rebuilds the tile list from scratch each time it runs. Tiles appear in the order they are
     * added, so the ids on screen go 1, 2, 3, 5, 8, 4, 7, 6. updateAccidentItemLabel relies on the
     * accident tile staying at position 0.
     */
    private void loadServiceItems() {
        // Reset the shared item index before the grid is rebuilt
        CustomLinearLayout.itemCounter = 0;
        // A saved accident request status turns the first tile's title into the
        // continue-your-request text; with none saved it reads as report accident.
        RequestStatusDTO requestStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
        ArrayList<DashboardItem> items = new ArrayList<>();
        String title = getResources().getString(requestStatus == null ? R.string.home_item_report_accident : R.string.continue_your_request_text);
        items.add(new DashboardItem(1, title, R.drawable.report_accident_new));
        title = getResources().getString(R.string.home_item_track_patrol);
        items.add(new DashboardItem(2, title, R.drawable.track_patrol));
        title = getResources().getString(R.string.home_item_myrequests);
        items.add(new DashboardItem(3, title, R.drawable.myrequests));
        title = getResources().getString(R.string.home_eservices);
        items.add(new DashboardItem(5, title, R.drawable.eservice_new));
        title = getResources().getString(R.string.report_inquiry_saaed);
        items.add(new DashboardItem(8, title, R.drawable.report_inquiry_dash));
        title = getResources().getString(R.string.home_item_accidents);
        items.add(new DashboardItem(4, title, R.drawable.myaccidents));
        title = getResources().getString(R.string.home_item_road_assistance);
        items.add(new DashboardItem(7, title, R.drawable.road_assistance_new));
        title = getResources().getString(R.string.home_item_claim);
        items.add(new DashboardItem(6, title, R.drawable.claim_managment_new));

        ItemListAdapter<DashboardItem> adapter = new DashboardAdapter(ServicesFragment.this);
        adapter.setItems(items);
        grdItems.setAdapter(adapter);
        // After the first layout pass that follows setting the adapter, one more layout is
        // requested, and the listener removes itself so it acts only once. The null check covers
        // grdItems being cleared by unbind before that pass happens.
        grdItems.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (grdItems != null) {
                    grdItems.requestLayout();
                    grdItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Required by an implemented interface; a report URL response changes nothing on this screen.
     */
    @Override
    public void onReportUrlReceived(GetReportURLResponseDTO response) {
    }

    /**
     * Builds one two-color gradient and gives the same instance to all four cards. Under a
     * right-to-left default locale the pair is reversed, so colorServicesData comes first and
     * transparent second, mirroring the left-to-right order.
     */
    private void setCardBackgrounds() {
        int[] colors;
        if (SaaedApplication.isDefaultLocaleRtl())
            colors = new int[]{getContext().getColor(R.color.colorServicesData), Color.TRANSPARENT};
        else
            colors = new int[]{Color.TRANSPARENT, getContext().getColor(R.color.colorServicesData)};

        GradientBackground gradient = new GradientBackground(colors);

        layTCN.setBackground(gradient);
        layAccident.setBackground(gradient);
        layClaim.setBackground(gradient);
        layRoadAssistance.setBackground(gradient);
    }

    /**
     * Chooses between the empty and data states of the TCN card from the saved tcn preference. A
     * missing or empty TCN shows the prompt: UserId 0 (no logged-in user) asks for login, and any
     * other UserId asks for a TCN. With a TCN, the number is shown and counts are requested only
     * when hasConnection() reports a network. Otherwise a snackbar appears and the counters keep
     * their previous text.
     */
    private void refreshTcnSection() {
        if (StringUtils.isNullOrEmpty(PreferenceStore.getString("tcn", getContext()))) {
            layEmptyTCN.setVisibility(View.VISIBLE);
            layTCNData.setVisibility(View.GONE);
            if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                txtUpdateTCNTitle.setText(getString(R.string.home_please_login));
                txtUpdateTCN.setText(getString(R.string.home_enter_login_button));
            } else {
                txtUpdateTCNTitle.setText(getString(R.string.home_please_enter_tcn));
                txtUpdateTCN.setText(getString(R.string.home_enter_tcn_button));
            }
        } else {
            layEmptyTCN.setVisibility(View.GONE);
            layTCNData.setVisibility(View.VISIBLE);
            txtTCN.setText(PreferenceStore.getString("tcn", getContext()));
            if (hasConnection()) {
                // Counts are requested for the saved UserId, in the current locale's language
                // code, such as en.
                dashboardPresenter.loadDashboardCounts(PreferenceStore.getLong("UserId", getContext()), getResources().getConfiguration().locale.getLanguage());
            } else showConnectionError();
        }
    }

    /**
     * Every failure path writes 0 into all three counters so earlier numbers are not left showing.
     * A null result shows the generic error dialog, an unsuccessful one shows the server's message
     * and stops, and missing data just shows zeros. Any exception while filling the views also
     * resets them and shows the generic error. With data of 3 accidents, 1 claim and 0
     * road-assistance requests, the counters read "3", "1" and "0".
     */
    @Override
    public void showDashboardCounts(GetDashboardKPICountsDTO dto) {
        try {
            if (dto == null) {
                txtAccidentCount.setText("0");
                txtClaimsCount.setText("0");
                txtRoadServiceCount.setText("0");
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
            } else {
                if (!dto.isSuccess()) {
                    txtAccidentCount.setText("0");
                    txtClaimsCount.setText("0");
                    txtRoadServiceCount.setText("0");
                    DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), dto.getMessage(), false);
                    return;
                }
                if (dto.getData() != null) {
                    txtAccidentCount.setText(Long.toString(dto.getData().getAccidentsCount()));
                    txtClaimsCount.setText(Long.toString(dto.getData().getClaimsCount()));
                    txtRoadServiceCount.setText(Long.toString(dto.getData().getRoadAssistanceCount()));
                } else {
                    txtAccidentCount.setText("0");
                    txtClaimsCount.setText("0");
                    txtRoadServiceCount.setText("0");
                }
            }
        } catch (Exception ex) {
            txtAccidentCount.setText("0");
            txtClaimsCount.setText("0");
            txtRoadServiceCount.setText("0");
            ex.printStackTrace();
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onServiceClick(DashboardAction action) {
        // A null action is ignored. Actions not listed in the switch do nothing, since there is no
        // default branch.
        if (action == null)
            return;

        // Accidents, ClaimManagment and RoadAssistance all need a logged-in user (UserId other
        // than 0). Each sends a guest down a different route: a login screen with a message,
        // openLogin, or a login-or-guest dialog.
        switch (action) {
            case ReportAccident:
                openAccidentRequest();
                break;
            case Accidents:
                // Starting LoginActivity from the activity with request code 11 delivers its
                // result to the activity, not to this fragment.
                if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("LoginMessage", getString(R.string.should_login_message));
                    getActivity().startActivityForResult(intent, 11);
                    return;
                }
                // A logged-in user without a saved TCN gets the TCN dialog, which back or an
                // outside touch cannot dismiss; with a TCN the reports screen opens.
                if (StringUtils.isNullOrEmpty(PreferenceStore.getString("tcn", getActivity()))) {
                    FragmentManager fm = getChildFragmentManager();
                    DialogFragment dialogFragment = new TCNFragmentDialog();
                    dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(fm, "");
                } else
                    startActivity(new Intent(getContext(), MyReportsActivity.class));
                // Returning here has the same effect as break, since nothing follows the switch.
                return;
            case MyRequests:
                startActivity(new Intent(getContext(), MyRequestsActivity.class));
                break;
            case TrackPatrol:
                startActivity(new Intent(getActivity(), TrackingCodeActivity.class));
                break;
            case SaaedEServices:
                startActivity(new Intent(getActivity(), EServicesActivity.class));
                break;
            case ClaimManagment:
                if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                    openLogin("DashboardClaimManagementItem", getString(R.string.should_login_message), requireActivity());
                    return;
                }
                openClaims(requireActivity());
                break;
            case RoadAssistance:
                if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                    showLoginOrGuestDialog(requireActivity());
                    return;
                }
                openRoadAssistance(requireActivity());
                break;
            case ReportInquiry:
                startActivity(new Intent(getContext(), RequestInquiryActivity.class));
                break;
        }
    }

    @Override
    public void onProfileUpdated() {
        // Re-reads the saved TCN and, when one is present, requests fresh counts.
        refreshTcnSection();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorizationError() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check registers the receiver only once per fragment instance. It listens for
        // TCN-updated broadcasts that trigger onProfileUpdated.
        if (tcnReceiver == null) {
            tcnReceiver = new TcnUpdateReceiver(this);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(tcnReceiver, new IntentFilter("softec.saaed.action.TCNUPDATED"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_services, container, false);
        // Binding must come before setCardBackgrounds, which uses the bound card layouts. The
        // inflated view is not attached to container here because the fragment manager adds it.
        ButterKnife.bind(this, rootView);
        setCardBackgrounds();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order: the views are unbound and their fields become null, the
        // receiver is unregistered so broadcasts stop reaching onProfileUpdated, and then the
        // presenter is told to stop.
        ButterKnife.unbind(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(tcnReceiver);
        dashboardPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so a TCN, login or accident request saved elsewhere
        // shows up here.
        refreshTcnSection();
        // onStart has already set the adapter by now, so the grid has items to relabel.
        updateAccidentItemLabel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tile list and adapter are rebuilt on every start, so the first tile reflects the
        // saved accident request status each time the screen becomes visible.
        loadServiceItems();
    }

    /**
     * Click handler for the TCN card's button. A guest goes to LoginActivity with request code 11
     * and no message. A logged-in user gets the same non-cancelable TCN dialog, with an empty tag,
     * that the Accidents tile uses.
     */
    @OnClick(R.id.txtUpdateTCN)
    void updateTCN() {
        if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
            Intent i = new Intent(getContext(), LoginActivity.class);
            getActivity().startActivityForResult(i, 11);
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        DialogFragment dialogFragment = new TCNFragmentDialog();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
        dialogFragment.setCancelable(false);
        dialogFragment.show(fm, "");
    }

    /**
     * Updates the first tile's title in place instead of rebuilding the grid. The check skips the
     * work when no adapter is set or it holds no items. Otherwise position 0 is cast to
     * DashboardItem, on the assumption that it is the accident tile added first by
     * loadServiceItems.
     */
    void updateAccidentItemLabel() {
        RequestStatusDTO requestStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());

        if (grdItems.getAdapter() != null && grdItems.getAdapter().getCount() > 0) {
            DashboardItem item = (DashboardItem) grdItems.getAdapter().getItem(0);
            String title = getResources().getString(requestStatus == null ? R.string.home_item_report_accident : R.string.continue_your_request_text);
            item.setTitle(title);
            ((DashboardAdapter) grdItems.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Snackbar.make searches upward from txtTCN for a suitable parent, so the card must still be
     * bound when this runs.
     */
    public void showConnectionError() {
        Snackbar.make(txtTCN, getString(R.string.connection_error), Snackbar.LENGTH_LONG)
                .show();
    }


}
