/*
 * Shows the user's accident requests in two lists, active and closed, and sends a tap to the
 * screen that fits each request. Creating the view first asks for phone-state permission and then
 * makes sure a device code is stored: it is read from preferences, taken from the device id, or
 * fetched from the server through the presenter. Only after that does it ask for the request list.
 * The presenter answers through AccidentView callbacks: onNewDeviceCode, onRequestListLoaded and
 * the loading hooks. A status coming back from a started activity goes through onActivityResult
 * into updateUI, which changes an active item in place and can move it to the closed list.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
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
import international.softec.saaed.dtos.GetRequestListRequestDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.MyRequest;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.ui.customviews.CustomRecycleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.parceler.Parcels;

import unnamed.BaseActivity;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.AccidentView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.NotificationReceiver;
import unnamed.PreferenceStore;
import unnamed.RequestCodes;
import unnamed.RequestPresenter;
import unnamed.RequestListAdapter;
import unnamed.RequestPresenterImpl;
import unnamed.RequestStatusListener;
import unnamed.RequestStatusStorage;
import unnamed.RequestStatusType;
import unnamed.RequestStep;
import unnamed.StringUtils;

/**
 * Most AccidentView callbacks are left empty below, because this screen only uses the device-code,
 * request-list, loading and authorization results.
 */
public class MyRequestsFragment extends DashboardFragment implements AccidentView, RequestStatusListener {

    @Bind(R.id.layMain)
    RelativeLayout layMain;
    @Bind(R.id.rViewActiveList)
    CustomRecycleView rViewActiveList;
    @Bind(R.id.rViewClosedList)
    RecyclerView rViewClosedList;
    @Bind(R.id.layActive)
    RelativeLayout layActive;
    @Bind(R.id.crdActive)
    CardView crdActive;
    @Bind(R.id.crdClosed)
    CardView crdClosed;
    @Bind(R.id.layout_loading)
    View loadingLayout;

    /**
     * Both adapters are created in onCreateView. onRequestListLoaded fills them, and updateUI
     * moves items from the active adapter to the front of the closed one.
     */
    RequestListAdapter activeAdapter, closedAdapter;
    RequestPresenter presenter;
    /**
     * The receiver is built with this fragment, registered in onCreateView for the local
     * notification action and unregistered in onDestroy.
     */
    NotificationReceiver notificationReceiver = new NotificationReceiver(this);
    View rootView;
    /**
     * This is the parent ViewGroup given to onCreateView, kept as the anchor for the
     * connection-error Snackbar. It is only set once the view has been created.
     */
    View container;

    public MyRequestsFragment() {
    }


    /**
     * There are three sources for the code, in order: the stored "DeviceCode" preference, the
     * application's device id (which is then saved), and a new code from the server. The server
     * code arrives later in onNewDeviceCode. Every branch that ends up with a code calls
     * loadRequestList; without network and without a code, only the error is shown.
     */
    private void ensureDeviceCode() {
        if (StringUtils.isNullOrEmpty(PreferenceStore.getString("DeviceCode", getActivity()))) {
            String code = SaaedApplication.getDeviceId(getActivity());
            if (StringUtils.isNullOrEmpty(code)) {
                if (((BaseActivity) getActivity()).isNetworkAvailable())
                    presenter.requestNewDeviceCode();
                else
                    showConnectionError();
            } else {
                PreferenceStore.putString("DeviceCode", code, getActivity());
                loadRequestList();
            }
        } else {
            //Get Customer Request List Call
            loadRequestList();
        }
    }

    private void loadRequestList() {
        try {

            // The request carries an empty first value, the stored device code and the UI language
            // code, such as "en" from an English locale.
            GetRequestListRequestDTO dto = new GetRequestListRequestDTO("", PreferenceStore.getString("DeviceCode", getContext()), getResources().getConfiguration().locale.getLanguage());
            if (((BaseActivity) getActivity()).isNetworkAvailable())
                presenter.getRequestList(dto);
            else
                showConnectionError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO dto) {

    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO dto) {
        // When the server does not succeed, nothing follows: no code is saved, no list is loaded
        // and no message is shown.
        if (dto.isSuccess()) {
            PreferenceStore.putString("DeviceCode", dto.getData(), getActivity());
            loadRequestList();
        }
    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO dto) {

    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO dto) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO dto) {

    }

    @Override
    public void onMessageSent(SendMessageResponseDTO dto) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO dto) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO dto) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO dto) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO dto) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO dto) {

    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO dto) {

    }

    @Override
    public void updateUI(GetRequestStatusResponseDTO dto) {

    }

    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO dto) {

    }

    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO dto) {
        if (dto.isSuccess()) {
            // The sort uses the reverse of MyRequest's natural ordering, so MyRequest must be
            // Comparable. Items are handed to the adapters one by one in this order.
            Collections.sort(dto.getData(), Collections.reverseOrder());
            for (MyRequest r : dto.getData()) {
                // Status ids: 2 = in progress, 1 = new request, 0 = pending
                if (r.getRequestStatusId() == 2) {
                    r.setEnmrequestStatus(RequestStatusType.InProgress);
                } else if (r.getRequestStatusId() == 1) {
                    r.setEnmrequestStatus(RequestStatusType.NewRequest);
                } else if (r.getRequestStatusId() == 0) {
                    r.setEnmrequestStatus(RequestStatusType.Pending);
                }

                // Ids 0, 1 and 2 go to the active list, and every other id goes to the closed
                // list. For example, an id of 3 lands in closed and, since none of the branches
                // above match, keeps whatever status enum it came with.
                if (r.getRequestStatusId() == 1 || r.getRequestStatusId() == 2 || r.getRequestStatusId() == 0) {
                    activeAdapter.addItem(r);
                } else {
                    closedAdapter.addItem(r);
                }
            }

            // Adapters are attached only after all items are added, so each list first draws with
            // its full content.
            rViewActiveList.setAdapter(activeAdapter);
            rViewClosedList.setAdapter(closedAdapter);


            // Each list is paired with a card that is shown instead of it when the list is empty.
            // The same rule is applied to the closed list below.
            if (activeAdapter.getItems().size() == 0) {
                crdActive.setVisibility(View.VISIBLE);
                rViewActiveList.setVisibility(View.GONE);
            } else {
                crdActive.setVisibility(View.GONE);
                rViewActiveList.setVisibility(View.VISIBLE);
            }


            if (closedAdapter.getItems().size() == 0) {
                crdClosed.setVisibility(View.VISIBLE);
                rViewClosedList.setVisibility(View.GONE);
            } else {
                crdClosed.setVisibility(View.GONE);
                rViewClosedList.setVisibility(View.VISIBLE);
            }

        } else {
            // On failure, the server's message is shown in a dialog titled with the app name, and
            // the list and card visibility is left untouched.
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), dto.getMessage(), false);
        }
    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO dto) {

    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO dto) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO dto) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO dto) {

    }

    @Override
    public void showLoading() {
        // Both lists are hidden while loading. hideLoading does not show them again; only
        // onRequestListLoaded and updateUI set list visibility.
        loadingLayout.setVisibility(View.VISIBLE);
        rViewActiveList.setVisibility(View.GONE);
        rViewClosedList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showAuthorizationMessage() {
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);
    }

    public void showConnectionError() {
        // This relies on container having been set in onCreateView. Every call in this class comes
        // from within or after that method.
        Snackbar.make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is the result of the activity that startActivityForResult opened for a tapped
        // request. A RequestStatusDTO parceled under "RequestStatus" is applied through updateUI
        // with no message body.
        if (requestCode == RequestCodes.REQUEST_STATUS) {
            if (resultCode == Activity.RESULT_OK) {
                RequestStatusDTO requestStatus = Parcels.unwrap(data.getParcelableExtra("RequestStatus"));
                if (requestStatus != null) {
                    updateUI(null, requestStatus);
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is kept before binding so that showConnectionError, which may run later in
        // this method, has its anchor.
        rootView = inflater.inflate(R.layout.fragment_myrequests, container, false);
        this.container = container;
        ButterKnife.bind(this, rootView);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rViewActiveList.setLayoutManager(layoutManager);
        rViewActiveList.setHasFixedSize(true);

        LinearLayoutManager layoutManagerClosed = new LinearLayoutManager(getActivity());
        rViewClosedList.setLayoutManager(layoutManagerClosed);
        rViewClosedList.setHasFixedSize(true);

        presenter = new RequestPresenterImpl(this);
        // This registration is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, new IntentFilter("softec.evg.action.NOTIFICATION"));

        // Request code 2 must match the check in onRequestPermissionsResult. Until the user
        // answers, no device code is resolved and no list is loaded.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        else
            ensureDeviceCode();
        activeAdapter = new RequestListAdapter(getContext());
        closedAdapter = new RequestListAdapter(getContext());

        rViewClosedList.addOnItemTouchListener(new AccidentFragment.RecyclerItemTouchListener(getActivity().getBaseContext(), new AccidentFragment.RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), SummaryActivity.class);
                // position indexes the adapter's item list, so a closed tap opens the summary of
                // that request by its number.
                intent.putExtra("RequestNumber", closedAdapter.getItems().get(position).getRequestNumber());
                startActivity(intent);
            }
        }));

        rViewActiveList.addOnItemTouchListener(new AccidentFragment.RecyclerItemTouchListener(getActivity().getBaseContext(), new AccidentFragment.RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The status passed on starts from the list item: its number, its status enum and,
                // when present, its create date.
                RequestStatusDTO requestStatus = new RequestStatusDTO();
                requestStatus.setRequestNumber(activeAdapter.getItems().get(position).getRequestNumber());
                requestStatus.setRequestStatus(activeAdapter.getItems().get(position).getEnmrequestStatus());
                String dateTimeString = activeAdapter.getItems().get(position).getCreateDate();
                if (dateTimeString != null && !dateTimeString.isEmpty()) {
                    // The pattern requires milliseconds, so a timestamp without a ".SSS" part
                    // fails to parse. The error is printed and the request date is left unset. No
                    // time zone is given, so the device default applies.
                    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    try {
                        Date requestDate = time.parse(dateTimeString);
                        requestStatus.setRequestDate(requestDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                RequestStatusDTO localRequestStatus = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getActivity());
                //Prefer the locally stored status for this request when there is one
                if (localRequestStatus != null) {
                    // The stored status replaces the item's value and status only when the request
                    // numbers match; otherwise the list values stand.
                    if (localRequestStatus.getRequestNumber() == requestStatus.getRequestNumber()) {
                        requestStatus.setStatusValue(localRequestStatus.getStatusValue());
                        requestStatus.setRequestStatus(localRequestStatus.getRequestStatus());
                    }
                }

                // The saved draft for this request number is loaded. If Load throws, the error is
                // printed and the draft stays empty, which sends the user to the summary below.
                MobileAccidentRequest mobileRequest = new MobileAccidentRequest();
                mobileRequest.setRequestNumber(requestStatus.getRequestNumber());
                try {
                    mobileRequest.Load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = null;
                // With no saved draft JSON, only the request number is passed and the summary
                // screen opens.
                if (StringUtils.isNullOrEmpty(mobileRequest.getRequestDTO())) {
                    intent = new Intent(getActivity(), SummaryActivity.class);
                    intent.putExtra("RequestNumber", requestStatus.getRequestNumber());
                } else {
                    Gson gson = new Gson();
                    AccidentMobileRequest request = gson.fromJson(mobileRequest.getRequestDTO(), AccidentMobileRequest.class);
                    RequestStep step = RequestStep.StepThree;
                    if (RequestStep.valueOf(mobileRequest.getRequestStep()) != null) {
                        step = RequestStep.valueOf(mobileRequest.getRequestStep());
                    }

                    // The draft's saved step picks the screen that continues it: StepOne opens the
                    // inquiry check, StepTwo the vehicle details and StepThree the submitted view.
                    // The parsed draft and the status go along with it.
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
                    intent.putExtra("MobileRequest", Parcels.wrap(request));
                    intent.putExtra("RequestStatus", Parcels.wrap(requestStatus));
                    intent.putExtra("showDialog", false);
                }

                // Both branches start for a result under REQUEST_STATUS, so whichever screen opens
                // can return a status to onActivityResult.
                startActivityForResult(intent, RequestCodes.REQUEST_STATUS);
            }
        }));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are unbound first, then the presenter is told, and then the receiver
        // registered in onCreateView is removed.
        ButterKnife.unbind(this);
        presenter.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the one passed to requestPermissions in onCreateView. An empty permissions
        // array, which Android delivers when the request is cancelled, still goes on to
        // ensureDeviceCode. A denial only shows a toast and loads nothing.
        if (requestCode == 2) {
            if (permissions.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ensureDeviceCode();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.permission_message), Toast.LENGTH_LONG).show();
                }
            } else {
                ensureDeviceCode();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the app's notifications each time this screen comes to the front.
        SaaedApplication.cancelNotifications(getContext());
    }


    @Override
    public void updateUI(String messageBody, RequestStatusDTO status) {
        // Only the active list is searched. A status for a request that is not in it changes
        // nothing, although the active adapter is still refreshed at the end. messageBody is not
        // read.
        Iterator<MyRequest> iterator = activeAdapter.getItems().iterator();
        while (iterator.hasNext()) {
            MyRequest request = iterator.next();
            if (status.getRequestNumber() == request.getRequestNumber()) {
                request.setEnmrequestStatus(status.getRequestStatus());
                // The numeric id is taken from the enum's value so that it agrees with the new
                // status.
                request.setRequestStatusId(status.getRequestStatus().getValue());

                // Statuses not listed here, such as Pending, keep their previous label text.
                switch (status.getRequestStatus()) {
                    case NewRequest:
                        request.setRequestStatus(getString(R.string.myrequest_new_request));
                        break;
                    case InProgress:
                        request.setRequestStatus(getString(R.string.myrequest_in_progress));
                        break;
                    case Rejected:
                        request.setRequestStatus(getString(R.string.myrequest_rejected));
                        break;
                    case ReportCreated:
                        request.setRequestStatus(getString(R.string.myrequest_report_created));
                        break;
                    case IncidentCreated:
                        request.setRequestStatus(getString(R.string.myrequest_incident_created));
                        break;
                }

                if (status.isClosed()) {
                    // The item is removed through the iterator so that the loop stays valid. It is
                    // then put first in the closed list. For example, a Rejected status that is
                    // closed gets the rejected label, leaves the active list, and if it was the
                    // last active item, the empty active card appears.
                    iterator.remove();
                    closedAdapter.getItems().add(0, request);
                    closedAdapter.refresh();
                    // As onRequestListLoaded does: a list with items shows instead of its empty
                    // card, an empty one gives way to it.
                    crdClosed.setVisibility(View.GONE);
                    rViewClosedList.setVisibility(View.VISIBLE);
                    if (activeAdapter.getItems().size() == 0) {
                        crdActive.setVisibility(View.VISIBLE);
                        rViewActiveList.setVisibility(View.GONE);
                    }
                }

                // Only the first matching request is updated.
                break;
            }
        }
        activeAdapter.refresh();
    }


}
