/*
 * Shows the status of an already submitted accident request. onCreateView reads a request status
 * from the host activity's intent. It fills in the request number and date, styles the timeline
 * and titles for that status, and sets the step images and buttons. A NotificationReceiver built
 * with this fragment is registered for a local broadcast action in onCreateView and unregistered
 * in onDestroy. The updateUI overload with a message body replaces the shown status and redraws
 * it. onResume and the chat button read and clear a stored flag that drives the unread-chat badge.
 */
package international.softec.saaed.ui.accident;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.customviews.TimelineView;
import international.softec.saaed.ui.survey.SurveyActivity;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

import unnamed.DashboardFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.NotificationReceiver;
import unnamed.RequestStatusListener;
import unnamed.RequestStatusStorage;

public class SubmittedFragment extends DashboardFragment implements RequestStatusListener{

    @Bind(R.id.imgStep1)
    ImageView imgStep1;

    @Bind(R.id.imgStep4)
    ImageView imgStep4;

    @Bind(R.id.imgStep3)
    ImageView imgStep3;

    @Bind(R.id.imgStep2)
    ImageView imgStep2;

    @Bind(R.id.btnBack)
    Button btnBack;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Bind(R.id.btnNext)
    Button btnNext;

    @Bind(R.id.txtRequestNumber)
    TextView txtRequestNumber;

    @Bind(R.id.txtRequestDate)
    TextView txtRequestDate;

    @Bind(R.id.txtMessage)
    TextView txtMessage;

    @Bind(R.id.txtSubmittedTitle)
    TextView txtSubmittedTitle;

    @Bind(R.id.laySuccess)
    RelativeLayout laySuccess;

    @Bind(R.id.txtResultMessage)
    TextView txtResultMessage;

    @Bind(R.id.txtApprovedTitle)
    TextView txtApprovedTitle;

    @Bind(R.id.txtCreatedTitle)
    TextView txtCreatedTitle;

    @Bind(R.id.txtChatNotification)
    TextView txtChatNotification;

    @Bind(R.id.btnChat)
    FloatingActionButton btnChat;

    @Bind(R.id.timeViewStart)
    TimelineView timeViewStart;

    @Bind(R.id.timeViewMiddle)
    TimelineView timeViewMiddle;

    @Bind(R.id.timeViewEnd)
    TimelineView timeViewEnd;

    @Bind(R.id.crdToolTip)
    CardView crdToolTip;

    @Bind(R.id.layMain)
    RelativeLayout layMain;


    View rootView;
    boolean statusLoaded = false;
    RequestStatusDTO requestStatus;
    /**
     * This field is only assigned when the intent carries a status, so otherwise it stays null.
     */
    DateFormat timeFormat;
    /**
     * The receiver is created with this fragment as its listener when the fragment is constructed,
     * before any view exists.
     */
    NotificationReceiver notificationReceiver = new NotificationReceiver(this);

    /**
     * The four step images are set to their active drawables, back is shown and clickable, and
     * submit and next are hidden. No text is changed here, so a back label set by
     * updateStatusViews survives this reset.
     */
    private void resetStepViews() {
        imgStep2.setImageResource(R.drawable.step2_active);
        imgStep3.setImageResource(R.drawable.step3_active);
        imgStep1.setImageResource(R.drawable.step1_active);
        imgStep4.setImageResource(R.drawable.step4_active);

        btnBack.setVisibility(View.VISIBLE);
        btnBack.setClickable(true);

        btnSubmit.setClickable(false);
        btnSubmit.setVisibility(View.GONE);
        btnNext.setClickable(false);
        btnNext.setVisibility(View.GONE);
    }

    /**
     * requestStatus must be non-null here because it is dereferenced at once. Rejected,
     * IncidentCreated and ReportCreated colour both titles, set the created title's text and
     * activate the middle and end markers. InProgress only colours the approved title and
     * activates the middle marker. Any other status leaves the timeline untouched. Nothing is ever
     * reverted, so a later call only adds styling. For example, InProgress followed by Rejected
     * ends with both markers active.
     */
    private void updateStatusViews() {
        switch (requestStatus.getRequestStatus()) {
            case Rejected:
                txtCreatedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                txtApprovedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                txtCreatedTitle.setText(getString(R.string.myrequest_rejected));
                timeViewMiddle.setMarker(getResources().getDrawable(R.drawable.status_active));
                timeViewEnd.setMarker(getResources().getDrawable(R.drawable.status_active));
                break;
            case InProgress:
                txtApprovedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                timeViewMiddle.setMarker(getResources().getDrawable(R.drawable.status_active));
                break;
            case IncidentCreated:
                txtCreatedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                txtApprovedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                txtCreatedTitle.setText(getString(R.string.myrequest_incident_created));
                timeViewMiddle.setMarker(getResources().getDrawable(R.drawable.status_active));
                timeViewEnd.setMarker(getResources().getDrawable(R.drawable.status_active));
                break;
            case ReportCreated:
                txtCreatedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                txtApprovedTitle.setTextColor(getResources().getColor(R.color.colorRequestStatus));
                txtCreatedTitle.setText(getString(R.string.myrequest_report_created));
                timeViewMiddle.setMarker(getResources().getDrawable(R.drawable.status_active));
                timeViewEnd.setMarker(getResources().getDrawable(R.drawable.status_active));
                break;
        }

        txtResultMessage.setText(requestStatus.getStatusValue());

        // On a closed request the chat button stops taking clicks and is tinted. Back is
        // relabelled, and back() then routes to the survey instead of editing.
        if (requestStatus.isClosed()) {
            btnChat.setClickable(false);
            btnChat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBuyInsuranceSubmit)));

            btnBack.setText(getString(R.string.close));
        }
    }

    /**
     * Requires a non-null requestStatus. A closed request opens SurveyActivity with the request
     * number. An open request disables back and opens VehicleDetailsActivity in update mode,
     * passing along AccidentType from the host intent with a default of 1. Both paths finish the
     * host activity, so this screen is not kept on the back stack.
     */
    @OnClick(R.id.btnBack)
    void back() {
        Intent intent;

        if (requestStatus.isClosed()) {
            intent = new Intent(getContext(), SurveyActivity.class);
            intent.putExtra("RequestNumber", requestStatus.getRequestNumber());
        }
        else {
            btnBack.setEnabled(false);
            intent = new Intent(getContext(), VehicleDetailsActivity.class);
            intent.putExtra("IsUpdate", true);
            intent.putExtra("RequestNumber", requestStatus.getRequestNumber());
            intent.putExtra("AccidentType", getActivity().getIntent().getIntExtra("AccidentType", 1));
        }

        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_submitted_accident, container, false);
        // The view fields are bound here, so none of them can be used before this call.
        ButterKnife.bind(this, rootView);
        txtResultMessage.setMovementMethod(new ScrollingMovementMethod());
        // The formatter uses the user's language with country EG, and its grouping is turned off.
        // A request number of 12345 therefore shows as 12345 and not 12,345, with digits in that
        // locale's style.
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale(getResources().getConfiguration().locale.getLanguage(), "EG"));
        numberFormat.setGroupingUsed(false);

        requestStatus = Parcels.unwrap(getActivity().getIntent().getParcelableExtra("RequestStatus"));
        // With no status in the intent, the number, date and status views keep their layout
        // defaults and updateStatusViews is skipped.
        if (requestStatus != null) {
            txtRequestNumber.setText(numberFormat.format(requestStatus.getRequestNumber()));
            Date requestDate = requestStatus.getRequestDate();
            // The pattern gives day-month-year and a 12-hour time with an AM/PM marker, so a time
            // of 14:30 prints as 02:30 PM.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a", new Locale(getResources().getConfiguration().locale.getLanguage(), "EG"));
            timeFormat = new SimpleDateFormat("hh:mm a", new Locale(getResources().getConfiguration().locale.getLanguage(), "EG"));
            String dateString = formatter.format(requestDate);
            txtRequestDate.setText(dateString);

            updateStatusViews();
        }

        // Line type of each timeline marker: start, middle and end
        timeViewStart.setRTL(SaaedApplication.isDefaultLocaleRtl());
        timeViewStart.setLineType(1);
        timeViewMiddle.setRTL(SaaedApplication.isDefaultLocaleRtl());
        timeViewMiddle.setLineType(0);
        timeViewEnd.setRTL(SaaedApplication.isDefaultLocaleRtl());
        timeViewEnd.setLineType(2);
        // This runs after updateStatusViews. It touches only the step images and button
        // visibility, so the status colours and markers stay in place.
        resetStepViews();

        // When the host intent asks for it, DialogActivity is opened on top with the same status
        // wrapped again.
        if (getActivity().getIntent().getBooleanExtra("showDialog", false)) {
            Intent intent = new Intent(getContext(), DialogActivity.class);
            intent.putExtra("RequestStatus", Parcels.wrap(requestStatus));
            startActivity(intent);
        }

        // A LocalBroadcastManager receiver only gets intents sent inside this app process with
        // exactly this action string.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, new IntentFilter("softec.evg.action.NOTIFICATION"));

        // Any touch on the main layout hides the tooltip
        layMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                crdToolTip.setVisibility(View.GONE);
                // Returning false leaves the touch unconsumed, so the views beneath still handle
                // it normally.
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and only after that is the receiver unregistered.
        ButterKnife.unbind(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The badge shows only when the stored accident status is for this same request number and
        // the stored ShowMessageNotification flag is true. In every other case, including when
        // either status is null, it is hidden.
        RequestStatusDTO storedStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
        if (storedStatus != null && this.requestStatus != null && storedStatus.getRequestNumber() == this.requestStatus.getRequestNumber() && RequestStatusStorage.getBoolean("ShowMessageNotification", getActivity())) {
            txtChatNotification.setVisibility(View.VISIBLE);
        } else {
            txtChatNotification.setVisibility(View.GONE);
        }

        // The app's pending notifications are cleared each time this screen comes to the front.
        SaaedApplication.cancelNotifications(getContext());
    }

    @OnClick(R.id.btnChat)
    void openChatScreen() {
        RequestStatusDTO storedStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
        if (storedStatus != null && this.requestStatus != null && storedStatus.getRequestNumber() == this.requestStatus.getRequestNumber()) {
            txtChatNotification.setVisibility(View.GONE);
            RequestStatusStorage.putBoolean("ShowMessageNotification", Boolean.FALSE, getActivity());
        }

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("RequestNumber", this.requestStatus.getRequestNumber());
        startActivity(intent);
    }

    /**
     * The tooltip stays visible until the next touch on the main layout hides it.
     */
    @OnClick(R.id.imgInfo)
    void showToolTip(View v) {
        crdToolTip.setVisibility(View.VISIBLE);
    }

    /**
     * This overload of the listener callback does nothing in this screen.
     */
    @Override
    public void updateUI(GetRequestStatusResponseDTO responseDTO) {

    }

    /**
     * The new status replaces the current one before it is redrawn. Unlike onResume, the badge
     * here follows the stored flag alone, without comparing request numbers.
     */
    @Override
    public void updateUI(String messageBody, RequestStatusDTO requestStatus) {
        this.requestStatus = requestStatus;
        statusLoaded = true;
        if (RequestStatusStorage.getBoolean("ShowMessageNotification", getActivity())) {
            txtChatNotification.setVisibility(View.VISIBLE);
        } else {
            txtChatNotification.setVisibility(View.GONE);
        }

        updateStatusViews();
    }
}
