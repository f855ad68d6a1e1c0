/*
 * Drives the home dashboard screen: it inflates fragment_home, shows the signed-in user's name,
 * fills a grid with three dashboard shortcuts and lets the user look up a report by number. User
 * actions go through a DashboardPresenter that is built with this fragment as its DashboardView,
 * and the fragment implements the view callbacks such as showLoading and onReportUrlReceived.
 * Login state is read from PreferenceStore, where a stored UserId of 0 is treated as signed out.
 * ButterKnife fills the view fields in onCreateView and clears them in onDestroy.
 */
package international.softec.saaed.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.dtos.GetDashboardKPICountsDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.customviews.CustomLinearLayout;
import international.softec.saaed.ui.customviews.WrappingGridView;
import international.softec.saaed.ui.eservices.EServicesActivity;
import international.softec.saaed.ui.myreports.ReportDetailsActivity;
import international.softec.saaed.ui.patroltracking.TrackingCodeActivity;

import java.util.ArrayList;

import unnamed.DashboardAction;
import unnamed.DashboardAdapter;
import unnamed.DashboardFragment;
import unnamed.DashboardItem;
import unnamed.DashboardPresenter;
import unnamed.DashboardPresenterImpl;
import unnamed.DashboardView;
import unnamed.ItemListAdapter;
import unnamed.DialogUtils;
import unnamed.HomeNavigator;
import unnamed.LoginStateListener;
import unnamed.PreferenceStore;
import unnamed.RequestStatusStorage;
import unnamed.StringUtils;

public class HomeFragment extends DashboardFragment implements DashboardView, HomeNavigator {


    View rootView;
    DashboardPresenter presenter;

    @Bind(R.id.grdItems)
    WrappingGridView grdItems;

    @Bind(R.id.edtSearch)
    EditText edtSearch;

    @Bind(R.id.layout_loading)
    View loadingLayout;

    @Bind(R.id.layLogininUser)
    View layLogininUser;

    @Bind(R.id.txtUserName)
    TextView txtUserName;

    @Bind(R.id.btnReportAccident)
    Button btnReportAccident;

    /**
     * The presenter is created with the fragment itself before any view exists and is kept until
     * onDestroy.
     */
    public HomeFragment() {
        this.presenter = new DashboardPresenterImpl(this);
    }

    private void setupGrid() {
        // Resets the static, shared CustomLinearLayout.itemCounter before the new adapter is
        // attached. setupGrid runs on every onStart, so without the reset the value would carry
        // over from the previous build.
        CustomLinearLayout.itemCounter = 0;
        ArrayList<DashboardItem> dashboardIcons = new ArrayList<>();
        // The first DashboardItem argument is an identifier handed to the adapter. The items
        // appear in the order they are added.
        dashboardIcons.add(new DashboardItem(6, getResources().getString(R.string.home_item_claim), R.drawable.claim_managment_new));
        dashboardIcons.add(new DashboardItem(2, getResources().getString(R.string.home_item_track_patrol), R.drawable.track_patrol));
        dashboardIcons.add(new DashboardItem(7, getResources().getString(R.string.home_item_road_assistance), R.drawable.road_assistance_new));
        ItemListAdapter<DashboardItem> adapter = new DashboardAdapter(this);
        adapter.setItems(dashboardIcons);
        grdItems.setAdapter(adapter);

        // After the first layout pass the grid is asked to lay out once more. The listener then
        // removes itself so it does not fire on every later layout. The null check covers a pass
        // that arrives after unbind has cleared grdItems.
        grdItems.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (grdItems != null) {
                        grdItems.requestLayout(); //call layout again
                        grdItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void updateUserInfo() {
        // When UserId is 0 the user row is hidden and the name cleared, so a previous user's name
        // does not linger.
        if (PreferenceStore.getLong("UserId", getActivity()) != 0) {
            layLogininUser.setVisibility(View.VISIBLE);
            txtUserName.setText(PreferenceStore.getString("UserName", getActivity()));
        } else {
            layLogininUser.setVisibility(View.GONE);
            txtUserName.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before updateUserInfo, which writes to layLogininUser and txtUserName.
        ButterKnife.bind(this, rootView);

        updateUserInfo();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view fields are null after unbind, so code that runs later must not touch them. The
        // presenter is notified afterwards.
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The label is re-read on every resume, so it follows a request status that was saved or
        // cleared while another screen was in front.
        updateReportButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreateView, so the adapter and its items are replaced each
        // time the fragment becomes visible again.
        setupGrid();
    }

    /**
     * The host activity must implement LoginStateListener, or the cast throws ClassCastException.
     * The handler only switches the host to its login tab.
     */
    @OnClick(R.id.layLogininUser)
    void openProfile() {
        ((LoginStateListener) getActivity()).selectLoginTab();
    }

    @OnClick(R.id.btnOpenEservices)
    void openEservices() {
        Intent intent = new Intent(getActivity(), EServicesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnReportAccident)
    void openReportAccident() {
        openAccidentRequest();
    }

    @OnClick(R.id.imgSearch)
    void searchReport() {


        // An empty search box shows a prompt and stops. Otherwise the keyboard is hidden, and the
        // text is passed unchanged to the presenter as the report number if hasConnection reports
        // a network; without one, a snackbar is shown. Any exception along the way ends in a
        // generic error dialog.
        try {
            //check if txt empty

            if (StringUtils.isNullOrEmpty(edtSearch.getText().toString())) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                        getString(R.string.report_enter_report_number), false);
                return;
            }

            hideKeyboard();
            if (hasConnection()) {
                presenter.getReportUrl(edtSearch.getText().toString());
            } else {
                showConnectionError();
            }
        } catch (Exception e) {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                    getString(R.string.generic_error), false);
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
    public void showAuthorizationError() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name),
                getString(R.string.authorization_message), false);
    }

    /**
     * Null actions are ignored. TrackPatrol opens the tracking screen for anyone. ClaimManagment
     * and RoadAssistance need a stored UserId: with 0, claims opens login with a tag and reason
     * message, while road assistance offers a login-or-guest choice.
     */
    @Override
    public void onDashboardItemClicked(DashboardAction item) {
        if (item == null) {
            return;
        }

        switch (item) {
            case TrackPatrol:
                Intent intent = new Intent(getActivity(), TrackingCodeActivity.class);
                startActivity(intent);
                break;
            case ClaimManagment:
                if(PreferenceStore.getLong("UserId", getActivity()) == 0){
                    openLogin("DashboardClaimManagementItem", getString(R.string.should_login_message), requireActivity());
                } else {
                    openClaims(requireActivity());
                }
                break;
            case RoadAssistance:
                if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                    showLoginOrGuestDialog(requireActivity());
                } else {
                    openRoadAssistance(requireActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so any counts passed in are not shown on this screen.
     */
    @Override
    public void showDashboardCounts(GetDashboardKPICountsDTO response) {
    }

    @Override
    public void onReportUrlReceived(GetReportURLResponseDTO response) {
        // A successful response with no link does nothing and keeps the typed number. With a link,
        // ReportDetailsActivity opens with it under the ReportLink extra and the search box is
        // cleared. A failed response shows its message in a dialog.
        if (response.isSuccess()) {
            if (response.getData() == null || response.getData().isEmpty()) {
                return;
            }
            Intent intent = new Intent(getActivity(), ReportDetailsActivity.class);
            intent.putExtra("ReportLink", response.getData());
            startActivity(intent);
            edtSearch.setText("");
        } else {
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), response.getMessage(), false);
        }


    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        // Re-reads the stored user after the base refresh, so the name row matches the current
        // login state.
        updateUserInfo();
    }


    void updateReportButton() {
        // Any stored status under AccidentRequestStatus switches the label to the continue text,
        // whatever its contents. Only a null status shows the plain report label.
        RequestStatusDTO requestStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
        btnReportAccident.setText(requestStatus == null ? getResources().getString(R.string.report_button) : getResources().getString(R.string.continue_your_request_text));
    }


    public void hideKeyboard() {
        // Uses edtSearch's window token, so the search field must be attached to a window when
        // this runs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }

    public void showConnectionError() {
        // The snackbar is anchored to edtSearch, which Snackbar uses to find a parent layout to
        // show in.
        Snackbar.make(edtSearch, getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

}
