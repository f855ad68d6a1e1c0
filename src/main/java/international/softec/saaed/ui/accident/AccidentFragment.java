/*
 * Shows the accident dashboard: a list of service options under a header that shows either a login
 * button or the signed-in user's name. onCreateView binds the views, refreshes the header from
 * stored user data, builds the options and sends taps through RecyclerItemTouchListener to
 * activities, a permission request or a dialog. The header is refreshed again when a login started
 * with request code 11 returns OK and whenever the local login broadcast arrives. Logout clears
 * the stored user keys after the user confirms. Placing a call needs CALL_PHONE, and the
 * permission result is handled in onRequestPermissionsResult.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.DashBoradOption;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.activityMaintenance.MaintenanceActivity;
import international.softec.saaed.ui.claims.ClaimsActivity;
import international.softec.saaed.ui.eservices.EServicesActivity;
import international.softec.saaed.ui.myreports.MyReportsActivity;
import international.softec.saaed.ui.participateaccident.CompleteAccidentActivity;
import international.softec.saaed.ui.patroltracking.TrackingCodeActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;
import international.softec.saaed.ui.userMangement.TCNFragmentDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DialogUtils;

import unnamed.AccidentView;
import unnamed.PreferenceStore;
import unnamed.DashboardFragment;
import unnamed.DashboardListAdapter;
import unnamed.RequestStatusStorage;
import unnamed.ItemOffsetDecoration;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.WrappedAdapter;

/**
 * Implements AccidentView, but showAuthorizationMessage is the only callback with a body; every
 * other callback below ignores its response.
 */
public class AccidentFragment extends DashboardFragment implements AccidentView {

    /**
     * The generated binder fills these fields in onCreateView and ButterKnife.unbind nulls them in
     * onDestroy, so the views can only be used between those two calls.
     */
    @Bind(R.id.rViewList)
    RecyclerView rViewList;

    @OnClick(R.id.btnLogin)
    void openLogin() {
        // Request code 11 is also used by the login launches from the inquiry and claim options,
        // and onActivityResult refreshes the header for any of them once the result is OK.
        Intent loginActivity = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(loginActivity, 11);
    }

    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.layUser)
    LinearLayout layUser;
    @Bind(R.id.txtUserName)
    TextView txtUserName;

    @OnClick(R.id.txtLogout)
    void logout() {
        // Asks for confirmation first. Only the confirm button removes the stored keys and
        // switches the header back to the login button; cancel leaves the stored data and the
        // header unchanged.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.app_name))
                .setContentText(getString(R.string.logout_message))
                .setConfirmText(getString(R.string.exit_yes))
                .setCancelText(getString(R.string.exit_no))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        RequestStatusStorage.remove("UserId", getActivity());
                        RequestStatusStorage.remove("UserName", getActivity());
                        RequestStatusStorage.remove("tcn", getActivity());
                        // This path hides the user panel with GONE, while updateUserView uses
                        // INVISIBLE for the logged-out state, so the layout space the panel takes
                        // differs between the two paths.
                        layUser.setVisibility(View.GONE);
                        btnLogin.setVisibility(View.VISIBLE);
                    }
                })
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Holds the layout inflated in onCreateView, which also returns it.
     */
    View rootView;

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO getPlateClassResponseDTO) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO getPlateColorResponseDTO) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO getPlateTypeResponseDTO) {

    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO getRequestListResponseDTO) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO getAllRequestMessagesResponseDTO) {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO getRequestDetailsResponseDTO) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO getReportURLResponseDTO) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO getPlateSourceResponseDTO) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO getSharedRequestResponseDTO) {

    }

    @Override
    public void onEmptyResponse() {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO checkLatLogInfoResponseDTO) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO getLisceneSourceResponseDTO) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO accidentSubmitResponseDTO) {

    }

    @Override
    public void onMessageSent(SendMessageResponseDTO messageResponseDTO) {

    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO getNewDeviceCodeResponseDTO) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO verifySMSCodeResponseDTO) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO verificationServiceResponseDTO) {

    }


    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO getCountriesResponseDTO) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO sendCustomerSurveryResponseDTO) {

    }

    @Override
    public void showAuthorizationMessage() {
        // Shows the authorization message in a dialog titled with the app name.
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11, used by the login screens, is handled. Any other code, or a result
        // other than RESULT_OK such as backing out of login, leaves the header unchanged.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                updateUserView();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_accident, container, false);
        ButterKnife.bind(this, rootView);
        // This must come after ButterKnife.bind, because updateUserView writes to the bound header
        // views.
        updateUserView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rViewList.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration =
                new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        // Puts the spacing from R.dimen.item_offset around each list item.
        rViewList.addItemDecoration(itemDecoration);


        // adapter is kept final so the click handler can read the same option list; the
        // RecyclerView itself is given the WrappedAdapter built around it.
        final DashboardListAdapter<DashBoradOption> adapter = new DashboardListAdapter<>
                (getActivity(), buildDashboardOptions());
        WrappedAdapter mWrappedAdapter = new WrappedAdapter(adapter, rViewList);
        rViewList.setAdapter(mWrappedAdapter);


        // A tapped option is matched by comparing its label, ignoring case, with the same string
        // resources that buildDashboardOptions uses. The label text, not the list position,
        // therefore picks the action, and if two labels had the same text the first matching
        // branch would win.
        rViewList.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity().getBaseContext(), new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener; it assumes the wrapped adapter shows
                // items in the same order as DashboardListAdapter.getItems().
                DashBoradOption selectedOption = adapter.getItems().get(position);
                if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_report_accident))) {
                    openAccidentRequest();

                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase(
                        getActivity().getResources().getString(R.string.report_complete_accident))) {
                    startActivity(new Intent(getContext(), CompleteAccidentActivity.class));
                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_my_requests))) {
                    Intent intentMyRequest = new Intent(getContext(), MyRequestsActivity.class);
                    startActivity(intentMyRequest);
                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_inquiry))) {
                    // A stored UserId of 0 means no user is logged in. The login screen gets a
                    // message extra and reports back through request code 11, which refreshes the
                    // header, but the user has to tap the option again to continue.
                    if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("LoginMessage", getString(R.string.should_login_message));
                        startActivityForResult(intent, 11);
                    } else {
                        // A logged-in user with no stored tcn gets TCNFragmentDialog, which
                        // setCancelable(false) keeps from being dismissed by back or an outside
                        // touch; with a tcn stored, the reports screen opens directly.
                        if (StringUtils.isNullOrEmpty(PreferenceStore.getString("tcn", getActivity()))) {
                            FragmentManager fm = getChildFragmentManager();
                            TCNFragmentDialog dialogFragment = new TCNFragmentDialog();
                            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
                            dialogFragment.setCancelable(false);
                            dialogFragment.show(fm, "");
                        } else {
                            Intent myReportsActivity = new Intent(getContext(), MyReportsActivity.class);
                            startActivity(myReportsActivity);
                        }
                    }

                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase(
                        getActivity().getResources().getString(R.string.patrol_tracking))) {
                    startActivity(new Intent(getActivity(), TrackingCodeActivity.class));
                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_claim))) {
                    // Uses the same login and tcn checks as the inquiry option, but ends at
                    // ClaimsActivity.
                    if (PreferenceStore.getLong("UserId", getActivity()) == 0) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.putExtra("LoginMessage", getString(R.string.should_login_message));
                        startActivityForResult(intent, 11);
                    } else {
                        if (StringUtils.isNullOrEmpty(PreferenceStore.getString("tcn", getActivity()))) {
                            FragmentManager fm = getChildFragmentManager();
                            TCNFragmentDialog dialogFragment = new TCNFragmentDialog();
                            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
                            dialogFragment.setCancelable(false);
                            dialogFragment.show(fm, "");
                        } else {
                            Intent intentClaims = new Intent(getContext(), ClaimsActivity.class);
                            startActivity(intentClaims);
                        }
                    }
                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_road_assistance))) {
                    Intent intentMaintenance = new Intent(getContext(), MaintenanceActivity.class);
                    // Passes the option's own label to MaintenanceActivity under TitleName.
                    intentMaintenance.putExtra("TitleName", getString(R.string.report_road_assistance));
                    startActivity(intentMaintenance);
                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_call_saaed))) {
                    // Without CALL_PHONE the call waits: the permission request uses request code
                    // 1, and onRequestPermissionsResult places the call once the permission is
                    // granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.CALL_PHONE}
                                , 1);
                    } else {
                        // ACTION_CALL starts the call without showing the dialer first, which is
                        // why the permission is checked beforehand.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:80072233"));
                        startActivity(callIntent);
                    }
                } else if (selectedOption.getDashBoardItemName().equalsIgnoreCase
                        (getActivity().getResources().getString(R.string.report_eservice))) {
                    startActivity(new Intent(getActivity(), EServicesActivity.class));
                }
            }
        }));

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1, from the call option, is handled; any other code matches no case
        // and does nothing.
        switch (requestCode) {
            case 1: {
                // An interrupted request comes back with empty arrays and places no call.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), getString(R.string.call_permission_message), Toast.LENGTH_LONG).show();
                } else {
                    // Dials the same fixed number as the direct path in the call option.
                    Intent callIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + "80072233"));
                    startActivity(callIntent);
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so the receiver is unregistered next to stop any later
        // login broadcast from reaching updateUserView.
        ButterKnife.unbind(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        unnamed.LocaleHelper.updateLocale(getContext());
    }

    /**
     * Created and registered in onCreate, where the null check keeps it from being registered
     * twice on the same instance; unregistered in onDestroy.
     */
    LoginReceiver loginReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loginReceiver == null) {
            loginReceiver = new LoginReceiver();
            // LocalBroadcastManager delivers only broadcasts sent inside this app process, and
            // only those with this action string.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, new IntentFilter("softec.evg.action.LOGIN"));
        }
    }

    /**
     * Builds the nine dashboard options in display order, each from a label, an icon and a
     * description. The last four options fill their descriptions with String.format, passing the
     * formatted number as the argument.
     */
    private List<DashBoradOption> buildDashboardOptions() {


        // The number is formatted for the current display language with grouping turned off, so
        // 80072233 prints as 80072233 rather than 80,072,233. In a language with its own digit
        // shapes, the same value comes out in those digits.
        NumberFormat nf = NumberFormat.getInstance(new Locale(getResources().getConfiguration().locale.getLanguage(), "EG"));
        nf.setGroupingUsed(false);
        // This number is put into the description strings that take a format argument; the call
        // item dials it.
        String number = nf.format(80072233);

        List<DashBoradOption> dashboardOptions = new ArrayList<DashBoradOption>();

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_report_accident)
                , R.drawable.report_acc, getResources().getString(R.string.report_report_accident_description)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_complete_accident)
                , R.drawable.report_acc, getResources().getString(R.string.form_participate)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.patrol_tracking)
                , R.drawable.patrol_track, getResources().getString(R.string.patrol_tracking_desription)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_my_requests)
                , R.drawable.report_request, getResources().getString(R.string.report_my_requests_description)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_inquiry)
                , R.drawable.profile_accident, getResources().getString(R.string.report_inquiry_description)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_eservice)
                , R.drawable.eservices, String.format(getResources().getString(R.string.report_eservice_description), number)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_claim)
                , R.drawable.claim_managment, String.format(getResources().getString(R.string.report_claim_desription), number)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_road_assistance)
                , R.drawable.road_assistance, String.format(getResources().getString(R.string.report_road_assistance_description), number)));

        dashboardOptions.add(new DashBoradOption(getResources().getString(R.string.report_call_saaed)
                , R.drawable.call_saaed, String.format(getResources().getString(R.string.report_call_saaed_description), number)));


        return dashboardOptions;
    }

    /**
     * Refreshes the header when the login broadcast arrives. Any exception during the refresh,
     * such as views not yet bound because registration in onCreate comes before onCreateView, is
     * turned into an error dialog instead of a crash.
     */
    public class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                updateUserView();
            } catch (Exception e) {
                DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.error_message), false);
            }
        }
    }

    // Reports single taps on list items to the click listener.
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Receives the tapped child view and its adapter position.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        private OnItemClickListener listener;

        public RecyclerItemTouchListener(Context context, OnItemClickListener listener) {
            this.listener = listener;
            // The detector's listener returns true only from onSingleTapUp, so
            // gestureDetector.onTouchEvent reports true on the finger-up event of a single tap and
            // false for down, move and scroll events.
            gestureDetector = new GestureDetector(context,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });
        }

        GestureDetector gestureDetector;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());

            // This runs for every touch event before the items see it. A click is reported only
            // when the event lies over a child, a listener is set, and the detector has recognised
            // a single tap.
            if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }

            // Returning false means the gesture is never taken over, so scrolling and the items'
            // own touch handling carry on as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * A stored UserId other than 0 shows the user panel with the stored name and makes the login
     * button INVISIBLE, which keeps its space. A UserId of 0 does the opposite and clears the
     * name. This method needs the ButterKnife fields to be bound.
     */
    private void updateUserView() {
        if (PreferenceStore.getLong("UserId", getActivity()) != 0) {
            layUser.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.INVISIBLE);
            txtUserName.setText(PreferenceStore.getString("UserName", getActivity()));
        } else {
            layUser.setVisibility(View.INVISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            txtUserName.setText("");
        }
    }
}
