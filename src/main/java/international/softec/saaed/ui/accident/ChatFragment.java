/*
 * Shows the chat for one request and sends new messages from the user. onCreateView reads the
 * request number, builds the list and registers for notifications. It then waits for the phone
 * state permission or goes straight to resolving a device code. Once a device code is stored,
 * loadMessages asks the presenter for the history, and onGetAllRequestMessages sorts it and shows
 * it. A sent text waits in sentMessages until onMessageSent adds it to the list, and messages
 * pushed through the notification receiver arrive in updateUI.
 */
package international.softec.saaed.ui.accident;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentRequestDTO;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.GetAllMessagesRequestDTO;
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
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.MessageDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageRequestDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;

import unnamed.AccidentView;
import unnamed.BaseActivity;
import unnamed.ChatMessageAdapter;
import unnamed.DashboardFragment;
import unnamed.DialogUtils;
import unnamed.ItemOffsetDecoration;
import unnamed.NotificationReceiver;
import unnamed.PreferenceStore;
import unnamed.RequestPresenter;
import unnamed.RequestPresenterImpl;
import unnamed.RequestStatusListener;
import unnamed.RequestStatusStorage;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.StringUtils;

public class ChatFragment extends DashboardFragment implements AccidentView, RequestStatusListener {

    /**
     * These three views are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.rViewChat)
    RecyclerView rViewChat;
    @Bind(R.id.layout_loading)
    View loadingLayout;
    @Bind(R.id.edtSend)
    EditText edtSend;
    View rootView;
    /**
     * The parent passed to onCreateView, kept as the anchor view for the connection error
     * snackbar.
     */
    View container;

    ChatMessageAdapter adapter;

    RequestPresenter presenter;

    /**
     * Refreshed from preferences before each request instead of being cached from an earlier call.
     */
    private String deviceCode;
    /**
     * Set from the activity's intent; it is 0 when the intent carries no RequestNumber extra.
     */
    private long requestNumber;
    /** The texts sent and not yet answered, oldest first; each answer takes the oldest. */
    private final LinkedList<String> sentMessages = new LinkedList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, rootView);
        this.container=container;
        requestNumber = getActivity().getIntent().getLongExtra("RequestNumber", 0L);
        final AccidentRequestDTO accidentRequestDTO = new AccidentRequestDTO();
        accidentRequestDTO.setRequestNumber(requestNumber);
        // A failed Load is only printed, so the adapter still gets whatever phone number the DTO
        // holds.
        try {
            accidentRequestDTO.Load();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new ChatMessageAdapter(getContext(),accidentRequestDTO.getPhoneNumber());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rViewChat.setLayoutManager(layoutManager);

        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        rViewChat.addItemDecoration(itemDecoration);


        // The presenter answers through this fragment's AccidentView callbacks, such as
        // onNewDeviceCode, onGetAllRequestMessages and onMessageSent.
        presenter = new RequestPresenterImpl(this);

        // The receiver field is set when the fragment is constructed, so it already exists here.
        // It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, new IntentFilter("softec.evg.action.NOTIFICATION"));
        // Request code 2 is matched in onRequestPermissionsResult, and loading waits for that
        // answer when the permission is not yet held.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);

        }else{
            checkDeviceCodeAndLoad();
        }

        return rootView;
    }

    /**
     * Re-reads the device code from preferences on every call, because checkDeviceCodeAndLoad or
     * onNewDeviceCode may have just stored it.
     */
    private void loadMessages(){
        deviceCode = PreferenceStore.getString("DeviceCode", getActivity());
        // The cast requires the host activity to be a BaseActivity.
        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
            // The language is the locale's language code, such as "en".
            presenter.getAllMessages(new GetAllMessagesRequestDTO(requestNumber, getResources().getConfiguration().locale.getLanguage(), deviceCode));
        }
        else
            showConnectionError();
    }

    @Override
    public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO getAllRequestMessagesResponseDTO) {
        // On failure the server's message is shown in a dialog, and the list keeps what it had.
        if(getAllRequestMessagesResponseDTO.isSuccess()){

            // The response's own list is sorted in place with MessageDTO's natural ordering and
            // then handed to the adapter.
            Collections.sort(getAllRequestMessagesResponseDTO.getData());
            adapter.setMessages(getAllRequestMessagesResponseDTO.getData());
            // The adapter is attached to the list only here, after the first successful load, and
            // the view then scrolls to the newest message.
            rViewChat.setAdapter(adapter);
            rViewChat.scrollToPosition(adapter.getMessages().size() - 1);

        }else{
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getAllRequestMessagesResponseDTO.getMessage(), false);
        }
    }


    /**
     * Looks for a device code in three places, in order: preferences, then SaaedApplication, then
     * the server. Only a code from SaaedApplication is copied into preferences here. A code from
     * the server is saved in onNewDeviceCode.
     */
    private void checkDeviceCodeAndLoad(){
        if(StringUtils.isNullOrEmpty(PreferenceStore.getString("DeviceCode", getActivity()))){
            String deviceCode = SaaedApplication.getDeviceId(getActivity());
            if (StringUtils.isNullOrEmpty(deviceCode)) {
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    // The new code arrives in onNewDeviceCode, which stores it and loads the
                    // messages.
                    presenter.requestNewDeviceCode();

                }
              else
                    showConnectionError();
            }
            else{
                PreferenceStore.putString("DeviceCode",deviceCode,getActivity());
                loadMessages();
            }
        }else loadMessages();
    }

    @Override
    public void onNewDeviceCode(GetNewDeviceCodeResponseDTO newDeviceCodeResponseDTO) {
        // A failed response does nothing, so no messages load and no error is shown.
        if(newDeviceCodeResponseDTO.isSuccess()){
            PreferenceStore.putString("DeviceCode",newDeviceCodeResponseDTO.getData(),getActivity());
            loadMessages();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
    }

    /**
     * Created with the fragment itself, before onCreateView registers it.
     */
    NotificationReceiver notificationReceiver = new NotificationReceiver(this);

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without the phone state permission the messages are not loaded
        if (requestCode == 2 && permissions.length>0 && grantResults[0]!= PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), getString(R.string.permission_message), Toast.LENGTH_LONG).show();
            return;
        }
        // This is reached on a grant, on any other request code and on an interrupted request with
        // empty arrays, so loading is still attempted in those cases.
        checkDeviceCodeAndLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifications are cleared each time the chat comes to the foreground.
        SaaedApplication.cancelNotifications(getContext());

    }

    /**
     * Callbacks left empty here are not used by the chat screen.
     */
    @Override
    public void onRequestListLoaded(GetRequestListResponseDTO getRequestListResponseDTO) {

    }

    @Override
    public void updateUI(GetRequestStatusResponseDTO getRequestStatusResponseDTO) {

    }

    @Override
    public void updateUI(String message, RequestStatusDTO requestStatusDTO) {
        // A null or empty pushed message is ignored and leaves the flag below unchanged.
        if (StringUtils.isNullOrEmpty(message))
            return;

        // Local time, with milliseconds and no zone suffix, in the same pattern that onMessageSent
        // uses.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setMessageBody(message);
        messageDTO.setMessageTime(df.format(new Date()));
        // False here and true in onMessageSent is what separates received messages from ones sent
        // from this device.
        messageDTO.setMobileMessage(false);
        adapter.addMessage(messageDTO);
        rViewChat.scrollToPosition(adapter.getMessages().size() - 1);

        // Once a pushed message has been added to the chat, the stored ShowMessageNotification
        // flag is reset to false.
        RequestStatusStorage.putBoolean("ShowMessageNotification", Boolean.FALSE, getActivity());

    }


    @Override
    public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO getRequestDetailsResponseDTO) {

    }

    @Override
    public void showLoading() {
        // The presenter toggles this overlay around its requests.
        loadingLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);

    }

    @OnClick(R.id.imgSend)
    void sendChat() {
        // Text made only of spaces is not empty, so it is sent.
        if (edtSend.getText().toString() == null || edtSend.getText().toString().isEmpty())
            Toast.makeText(getContext(), getString(R.string.enter_chat_messsage), Toast.LENGTH_LONG).show();
        else {
            deviceCode = PreferenceStore.getString("DeviceCode", getActivity());
            if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                // The text is queued before the request, so each answer can take the oldest
                // pending text. For example, if "a" and then "b" are sent before any answer, the
                // first answer gets "a". Offline, nothing is queued.
                sentMessages.add(edtSend.getText().toString());
                // getLast is the text just added on the line above.
                presenter.sendMessage(new SendMessageRequestDTO(requestNumber, sentMessages.getLast(), deviceCode));
            }
            else
                showConnectionError();
        }
    }

    public void showConnectionError() {
        // The snackbar is anchored on the parent container that onCreateView received.
        Snackbar snackbar = Snackbar
                .make(container, getActivity().getString(R.string.connection_error), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO verifySMSCodeResponseDTO) {

    }

    @Override
    public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO getLisceneSourceResponseDTO) {

    }

    @Override
    public void onPlateSourceLoaded(GetPlateSourceResponseDTO getPlateSourceResponseDTO) {

    }

    @Override
    public void onPlateTypeLoaded(GetPlateTypeResponseDTO getPlateTypeResponseDTO) {

    }

    @Override
    public void onPlateColorLoaded(GetPlateColorResponseDTO getPlateColorResponseDTO) {

    }

    @Override
    public void onPlateClassLoaded(GetPlateClassResponseDTO getPlateClassResponseDTO) {

    }


    @Override
    public void onMessageSent(SendMessageResponseDTO sendMessageResponseDTO) {
        // The text is taken before success is checked, so a failed answer still removes its text
        // from the queue. An answer with no pending text gets null.
        String sentMessage = sentMessages.poll();
        if (sendMessageResponseDTO.isSuccess()) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            MessageDTO messageDTO = new MessageDTO();
            // Shows the text that was sent, whatever the field holds now.
            messageDTO.setMessageBody(sentMessage);
            messageDTO.setMessageTime(df.format(new Date()));
            messageDTO.setMobileMessage(true);
            adapter.addMessage(messageDTO);
            // Cleared only on success, so a failed send keeps the text for another try; text typed
            // since the send is kept.
            if (edtSend.getText().toString().equals(sentMessage))
                edtSend.setText("");
            rViewChat.scrollToPosition(adapter.getMessages().size() - 1);
        } else {
            // On failure the text is not added to the list, and the field keeps what the user
            // typed.
            DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), sendMessageResponseDTO.getMessage(), false);
        }
    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO accidentSubmitResponseDTO) {

    }

    @Override
    public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO sendCustomerSurveryResponseDTO) {

    }

    @Override
    public void onReportUrlLoaded(GetReportURLResponseDTO getReportURLResponseDTO) {

    }

    @Override
    public void onCountriesLoaded(GetCountriesResponseDTO getCountriesResponseDTO) {

    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO verificationServiceResponseDTO) {

    }

    @Override
    public void onSharedRequestLoaded(GetSharedRequestResponseDTO getSharedRequestResponseDTO) {

    }

    @Override
    public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO latLogInfoResponseDTO) {
    }

    @Override
    public void showAuthorizationMessage() {
        // The dialog shows the authorization text under the app name as title.
        DialogUtils.showMessageDialog(getActivity(), null, getString(R.string.app_name), getString(R.string.authorization_message), false);

    }
}
