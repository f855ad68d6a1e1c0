/*
 * Dashboard screen logic that sends taps to the road assistance, claims, login and accident
 * request flows. A launcher registered in onCreate starts the login screen with a DashboardItem
 * extra that names the tapped item. When login returns RESULT_OK with a DashboardItem extra,
 * onLoginResult opens the matching screen. Claims need a stored tcn value and otherwise show a
 * non-cancelable TCNFragmentDialog. Accident requests resume on the screen for their saved step,
 * and errors and status notifications appear as dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import international.softec.saaed.R;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.accident.CheckInquiryActivity;
import international.softec.saaed.ui.accident.MobileValidationActivity;
import international.softec.saaed.ui.accident.SubmittedActivity;
import international.softec.saaed.ui.accident.VehicleDetailsActivity;
import international.softec.saaed.ui.claims.ClaimsActivity;
import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.roadAssistance.RoadAssistanceActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;
import international.softec.saaed.ui.userMangement.TCNFragmentDialog;

import org.parceler.Parcels;

public class DashboardFragment extends Fragment implements ErrorListener {
    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * starts; openLogin relies on it already being set.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Handles only the road assistance and claims triggers; any other value, a missing extra or a
     * non-OK result does nothing.
     */
    private void onLoginResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent backIntent = result.getData();
            if (backIntent != null) {
                String trigger = backIntent.getStringExtra("DashboardItem");

                if ("DashboardRoadAssistItem".equals(trigger)) {
                    openRoadAssistance(requireActivity());
                } else if ("DashboardClaimManagementItem".equals(trigger)) {
                    openClaims(requireActivity());

                }

            }
        }
    }

    public void refreshViews() {
    }

    private static void dismissSheet(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Login from this sheet always carries the road assistance trigger, so a successful login goes
     * on to road assistance.
     */
    private void onLoginClicked(Activity activity, BottomSheetDialog dialog, View v) {
        openLogin("DashboardRoadAssistItem", null, activity);
        dialog.dismiss();
    }

    /**
     * A guest goes straight to road assistance without logging in.
     */
    private void onGuestClicked(Activity activity, BottomSheetDialog dialog, View v) {
        openRoadAssistance(activity);
        dialog.dismiss();
    }

    /**
     * Runs on show, when the sheet container exists; clears its background so the custom theme
     * shows, and collapses it.
     */
    private static void prepareBottomSheet(DialogInterface d) {
        BottomSheetDialog dialog = (BottomSheetDialog) d;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void showCertificateError() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(cn.pedant.SweetAlert.R.string.app_name),
                getString(R.string.server_certificate_error), false);
    }

    @Override
    public void showError(String error) {
        DialogUtils.showMessageDialog(getActivity(), null, getString(cn.pedant.SweetAlert.R.string.app_name),
                getActivity().getString(R.string.error_message), false);
    }

    /**
     * Called from onCreate; the contract passes every returned result to onLoginResult.
     */
    void registerResultLauncher() {
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onLoginResult(result));
    }

    public boolean hasConnection() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * The tcn value comes from preferences; when it is null or empty the TCN dialog appears
     * instead of claims, and because it is non-cancelable, back presses and outside taps do not
     * dismiss it.
     */
    public void openClaims(Activity activity) {
        String tcn = PreferenceStore.getString("tcn", getActivity());
        if (StringUtils.isNullOrEmpty(tcn)) {

            FragmentManager fm = getChildFragmentManager();

            TCNFragmentDialog dialogFragment = new TCNFragmentDialog();
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle);
            dialogFragment.setCancelable(false);
            dialogFragment.show(fm, "");
        } else {
            Intent i = new Intent(activity, ClaimsActivity.class);
            activity.startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultLauncher();
    }

    /**
     * Both extras are added even when msg is null; the trigger reaches onLoginResult only if the
     * login screen puts it back into its result.
     */
    public void openLogin(String trigger, String msg, Activity activity) {
        Intent i = new Intent(activity, LoginActivity.class);
        i.putExtra("DashboardItem", trigger);
        i.putExtra("LoginMessage", msg);

        resultLauncher.launch(i);
    }

    /**
     * With no stored AccidentRequestStatus, a new request starts at mobile validation. Otherwise
     * the saved request is loaded by its number, and its stored JSON is parsed into an
     * AccidentMobileRequest for the next screen.
     */
    public void openAccidentRequest() {
        RequestStatusDTO requestStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());

        if (requestStatus == null) {
            Intent i = new Intent(getActivity(), MobileValidationActivity.class);
            startActivity(i);

        } else {
            MobileAccidentRequest mobileAccidentRequest = new MobileAccidentRequest();
            mobileAccidentRequest.setRequestNumber(requestStatus.getRequestNumber());
            try {
                // A failed load is rethrown as an unchecked exception instead of being reported to
                // the user.
                mobileAccidentRequest.Load();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            Gson gson = new Gson();
            AccidentMobileRequest mobileRequest = gson.fromJson(mobileAccidentRequest.getRequestDTO(), AccidentMobileRequest.class);

            Intent intent = null;

            RequestStep step = (RequestStep.valueOf(mobileAccidentRequest.getRequestStep()) != null) ?
                    RequestStep.valueOf(mobileAccidentRequest.getRequestStep()) : RequestStep.StepThree;

            switch (step) {

                case StepOne:
                    intent = new Intent(getActivity(), CheckInquiryActivity.class);
                    break;
                case StepTwo:
                    intent = new Intent(getActivity(), VehicleDetailsActivity.class);
                    break;
                case StepThree:
                    intent = new Intent(getActivity(), SubmittedActivity.class);
                    break;
            }

            // Both objects are wrapped with Parceler so the target screen can unwrap them under
            // these keys; showDialog is passed as false together with them.
            intent.putExtra("MobileRequest", Parcels.wrap(mobileRequest));
            intent.putExtra("RequestStatus", Parcels.wrap(requestStatus));

            intent.putExtra("showDialog", false);
            startActivity(intent);
        }

    }

    public void openRoadAssistance(Activity activity) {
        Intent i = new Intent(activity, RoadAssistanceActivity.class);
        i.putExtra("TitleName", activity.getString(R.string.report_road_assistance));
        activity.startActivity(i);
    }

    /**
     * Nothing is shown when the status is null. Otherwise the status becomes localized text and is
     * formatted into notification_message with the request number first; for example, number 1024
     * with InProgress fills the template with "1024" and the in-progress string. A status not
     * listed in the switch leaves the text empty.
     */
    public void showRequestStatus(RequestStatusDTO requestStatus) {

        String myRequestStatus = "";

        if (requestStatus.getRequestStatus() == null) {
            return;
        }

        switch (requestStatus.getRequestStatus()) {
            case NewRequest:
                myRequestStatus = getString(R.string.myrequest_new_request);
                break;
            case IncidentCreated:
                myRequestStatus = getString(R.string.myrequest_incident_created);
                break;
            case Rejected:
                myRequestStatus = getString(R.string.myrequest_rejected);
                break;
            case InProgress:
                myRequestStatus = getString(R.string.myrequest_in_progress);
                break;
            case ReportCreated:
                myRequestStatus = getString(R.string.myrequest_report_created);
                break;
            case Closed:
                myRequestStatus = getString(R.string.accident_closed);
                break;
            case Pending:
                myRequestStatus = getString(R.string.accident_pending);
                break;
        }


        String notificationMessage = String.format(getString(R.string.notification_message), Long.toString(requestStatus.getRequestNumber()), myRequestStatus);

        // Confirming dismisses the dialog and opens HomeActivity with CLEAR_TOP, which removes the
        // activities above an existing Home instance in the task.
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);

        dialog.setTitleText(getString(cn.pedant.SweetAlert.R.string.app_name));
        dialog.setContentText(notificationMessage);
        dialog.setConfirmText(getString(R.string.txtOk));
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        dialog.show();
    }


    /**
     * Builds a bottom sheet that cannot be cancelled by back presses or outside taps; its close,
     * login and guest buttons each dismiss it.
     */
    public void showLoginOrGuestDialog(Activity activity) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        View view = activity.getLayoutInflater().inflate(R.layout.login_or_guest_dialog, null);
        bottomSheetDialog.setContentView(view);
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> dismissSheet(bottomSheetDialog, v));

        // Looked up through the dialog, which can find these views only after setContentView
        // above.
        Button loginBtn = bottomSheetDialog.findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(v -> onLoginClicked(activity, bottomSheetDialog, v));

        Button guestBtn = bottomSheetDialog.findViewById(R.id.continueGuestBtn);
        guestBtn.setOnClickListener(v -> onGuestClicked(activity, bottomSheetDialog, v));

        bottomSheetDialog.setOnShowListener(d -> prepareBottomSheet(d));
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }
}
