/*
 * Runs a foreground service that polls the server every five seconds for the status of the single
 * accident request kept in RequestStatusStorage, then acts on each answer. onStartCommand starts a
 * Handler loop. Each pass finds a device code: first the stored preference, then the app's device
 * id, and failing both a server request whose answer arrives in onSuccessGetNewDeviceCode. It then
 * asks the presenter for the request status. The presenter answers through updateUI, which saves
 * the new status and the highest message ID and alerts the user by notification in the background
 * or by DialogActivity in the foreground. It also broadcasts the status locally and, once the
 * request is closed, deletes its local files and records and stops the service.
 */
package international.softec.saaed.PullingService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentRequestDTO;
import international.softec.saaed.dtos.GeneralFilter;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetRequestStatusRequestDTO;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.MessageDTO;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.MobileRequestImage;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.accident.DialogActivity;
import international.softec.saaed.ui.home.HomeActivity;

import java.io.File;
import java.util.List;

import org.parceler.Parcels;

import unnamed.RequestCodes;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.RequestStatusStorage;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AccidentPresenter;
import unnamed.AccidentPresenterImpl;
import unnamed.RequestStatusType;
import unnamed.RequestStatusListener;

public class PullingService extends Service implements RequestStatusListener {
    /**
     * Created on demand before a server call and dropped at the start of updateUI, so it stays
     * null after a status answer until the next call needs it.
     */
    AccidentPresenter accidentPresenter;
    /**
     * Created once in onStartCommand on the calling thread's looper. Being null marks that no
     * start command has run yet, which both onStartCommand and onDestroy rely on.
     */
    Handler handler;

    /**
     * One poll step. It runs the device-code and status request, then reposts itself 5000 ms
     * later, so polling repeats until onDestroy removes it. The repost also follows an early
     * return for a missing code or network, so the next pass simply retries.
     */
    Runnable checkRequestStatus = new Runnable() {
        @Override
        public void run() {
            getDeviceCodeAndGetRequestStatus();
            // 5 seconds
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * The stored DeviceCode preference wins. If it is empty, the app's device id is tried and
     * saved for later polls. If that is empty too, a new code is requested from the server (only
     * when online) and this pass ends; the status request then comes from
     * onSuccessGetNewDeviceCode.
     */
    private synchronized void getDeviceCodeAndGetRequestStatus() {
        String deviceCode;
        deviceCode = PreferenceStore.getString("DeviceCode", this);
        if (StringUtils.isNullOrEmpty(deviceCode)) {
            deviceCode = SaaedApplication.getDeviceId(this);
            if (StringUtils.isNullOrEmpty(deviceCode)) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    if (accidentPresenter == null)
                        accidentPresenter = new AccidentPresenterImpl(this);

                    accidentPresenter.requestNewDeviceCode();
                }
                // Returns whether or not a request was sent; with no network this pass does
                // nothing and the next pass tries again.
                return;
            } else {
                PreferenceStore.putString("DeviceCode", deviceCode, this);
            }
        }

        getRequestStatus(deviceCode);
    }

    /**
     * Sends a status request only when the network is available and a request is stored under
     * AccidentRequestStatus; otherwise nothing happens, so polling idles until a request exists.
     */
    private synchronized void getRequestStatus(String deviceCode) {
        if (accidentPresenter == null)
            accidentPresenter = new AccidentPresenterImpl(this);

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            RequestStatusDTO requestStatusDTO = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getApplicationContext());
            if (requestStatusDTO != null) {
                // Language stays en unless the stored Language value is non-null and non-empty.
                String language = "en";
                if (RequestStatusStorage.getString("Language", getApplicationContext()) != null && !RequestStatusStorage.getString("Language", getApplicationContext()).isEmpty())
                    language = RequestStatusStorage.getString("Language", getApplicationContext());
                // The request carries the stored request number, the language, the stored
                // LastMessageID and the device code; updateUI later compares returned message IDs
                // against that same stored LastMessageID.
                accidentPresenter.requestRequestStatus(new GetRequestStatusRequestDTO(requestStatusDTO.getRequestNumber(), language, RequestStatusStorage.getLong("LastMessageID", getApplicationContext()), deviceCode));
            }
        }
    }

    /**
     * Builds the ongoing notification the service needs to run in the foreground. The channel's
     * importance is raised to high before the channel is created, and the channel exists before
     * startForeground posts the notification under id 100 on it.
     */
    private void showNotification() {
        Notification notification = new NotificationCompat.Builder(this, RequestCodes.CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setTicker(getString(R.string.app_name))
                .setContentText(getString(R.string.sync_data_message))
                .setSmallIcon(R.drawable.notification)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .build();

        NotificationChannel notificationChannel = new NotificationChannel(RequestCodes.CHANNEL_ID, RequestCodes.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(notificationChannel);
        startForeground(100, notification);

    }

    /**
     * Returning null means the service cannot be bound and lives only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Goes to the foreground as soon as the service is created, before any start command
        // begins polling.
        showNotification();
    }

    @Override
    public void onDestroy() {
        // handler is null if no start command ever ran; otherwise removing the runnable ends the
        // loop, which would keep reposting itself.
        if (handler != null)
            handler.removeCallbacks(checkRequestStatus);

        stopSelf();
        super.onDestroy();
    }

    /**
     * The first start command creates the handler and posts the poll; later ones find the loop
     * running. START_STICKY asks the system to restart the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (handler == null) {
            handler = new Handler();
            handler.post(checkRequestStatus);
        }
        return START_STICKY;
    }

    /**
     * Receives the server's answer to requestNewDeviceCode. On success the code is stored, so
     * later polls read it from the preference, and a status request goes out at once instead of
     * waiting for the next pass. An unsuccessful answer is ignored, and the next pass asks for a
     * code again.
     */
    public void onSuccessGetNewDeviceCode(GetNewDeviceCodeResponseDTO getNewDeviceCodeResponseDTO) {
        if (getNewDeviceCodeResponseDTO.isSuccess()) {
            PreferenceStore.putString("DeviceCode", getNewDeviceCodeResponseDTO.getData(), this);
            getRequestStatus(getNewDeviceCodeResponseDTO.getData());
        }
    }

    /**
     * Does nothing here; only the response overload below changes any state.
     */
    @Override
    public void updateUI(String id, RequestStatusDTO requestStatusDTO) {

    }

    /**
     * Handles a status answer. The presenter is destroyed first so that the next call builds a new
     * one. An unsuccessful answer changes nothing else. Any exception inside is printed by the
     * outer catch, and polling goes on because the runnable reposts itself on its own schedule.
     */
    @Override
    public void updateUI(GetRequestStatusResponseDTO getRequestStatusResponseDTO) {
        if (accidentPresenter != null) {
            accidentPresenter.onDestroy();
            accidentPresenter = null;
        }

        try {
            boolean statusChanged = false;
            // statusChanged and showDialog decide below whether anything is shown to the user;
            // both start false.
            boolean showDialog = false;
            if (getRequestStatusResponseDTO.isSuccess()) {
                String messageBody = "";
                RequestStatusDTO oldCurrentRequest = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", getApplicationContext());
                long requestNumber = oldCurrentRequest.getRequestNumber();

                RequestStatusDTO requestStatusDTO;

                // A server status ID that differs from the stored one marks the status as changed
                // and writes the new ID into the saved MobileAccidentRequest record. A failure
                // there is printed and the rest of the update still runs.
                if (getRequestStatusResponseDTO.getData().getStatusID() != oldCurrentRequest.getRequestStatus().getValue()) {
                    statusChanged = true;
                    MobileAccidentRequest mobileAccidentRequestTemp = new MobileAccidentRequest();
                    mobileAccidentRequestTemp.setRequestNumber(oldCurrentRequest.getRequestNumber());
                    try {
                        mobileAccidentRequestTemp.Load();
                        mobileAccidentRequestTemp.setRequestStatus(getRequestStatusResponseDTO.getData().getStatusID());
                        mobileAccidentRequestTemp.Save();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                // Keeps the highest message ID above the stored LastMessageID, together with that
                // message's body. Example: stored 5 and messages 7, 6, 9: 7 replaces 5, 6 is
                // skipped, then 9 replaces 7, so the pass ends at 9 with message 9's body. Because
                // 9 exceeds the stored 5, showDialog is set and 9 is saved, so the same messages
                // do not alert again on the next poll.
                long oldLastMessage = RequestStatusStorage.getLong("LastMessageID", getApplicationContext());

                if (getRequestStatusResponseDTO.getData().getMessages() != null && getRequestStatusResponseDTO.getData().getMessages().size() > 0) {
                    for (MessageDTO messageDTO : getRequestStatusResponseDTO.getData().getMessages()) {
                        if (messageDTO.getMessageID() > oldLastMessage) {
                            oldLastMessage = messageDTO.getMessageID();
                            messageBody = messageDTO.getMessageBody();
                        }
                    }

                    if (oldLastMessage > RequestStatusStorage.getLong("LastMessageID", getApplicationContext())) {
                        showDialog = true;
                        RequestStatusStorage.putBoolean("ShowMessageNotification", true, getApplicationContext());
                        RequestStatusStorage.putLong("LastMessageID", oldLastMessage, getApplicationContext());
                    }
                }
                // requestStatusDTO is the same object as oldCurrentRequest, so the closed flag,
                // status and value set here are also seen through oldCurrentRequest below. The
                // updated object is then written back under AccidentRequestStatus.
                requestStatusDTO = oldCurrentRequest;
                requestStatusDTO.setRequestNumber(requestNumber);
                requestStatusDTO.setClosed(getRequestStatusResponseDTO.getData().isClosed());
                requestStatusDTO.setRequestStatus(RequestStatusType.valueOf(getRequestStatusResponseDTO.getData().getStatusID()));
                requestStatusDTO.setStatusValue(getRequestStatusResponseDTO.getData().getStatusValue());

                RequestStatusStorage.putRequestStatus("AccidentRequestStatus", requestStatusDTO, getApplicationContext());

                if (statusChanged || showDialog) {
                    // In the background one notification with id 1 is posted, so each new alert
                    // replaces the previous one. A status change takes precedence: its
                    // notification shows the status text and hides the message body. Only an
                    // unchanged status lets the notification show the message body.
                    if (SaaedApplication.isAppInBackground(getApplicationContext())) {
                        PendingIntent pendingIntent = null;


                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // From API level S a PendingIntent must state its mutability, so
                        // FLAG_IMMUTABLE is added there. Request code 0 with FLAG_UPDATE_CURRENT
                        // reuses one PendingIntent, and the activity flags bring an existing
                        // HomeActivity forward instead of stacking a new one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else
                            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                        NotificationCompat.Builder mBuilder = null;
                        if (statusChanged) {
                            String statusTxt = "";
                            // Maps the status to its display text; a status with no case here
                            // leaves statusTxt as the empty string.
                            switch (requestStatusDTO.getRequestStatus()) {
                                case Pending:
                                    statusTxt = getApplicationContext().getString(R.string.accident_pending);
                                    break;
                                case NewRequest:
                                    statusTxt = getApplicationContext().getString(R.string.myrequest_new_request);
                                    break;
                                case ReportCreated:
                                    statusTxt = getApplicationContext().getString(R.string.myrequest_report_created);
                                    break;

                                case IncidentCreated:
                                    statusTxt = getApplicationContext().getString(R.string.myrequest_incident_created);
                                    break;

                                case Rejected:
                                    statusTxt = getApplicationContext().getString(R.string.myrequest_rejected);
                                    break;

                                case Closed:
                                    statusTxt = getApplicationContext().getString(R.string.accident_closed);
                                    break;

                                case InProgress:
                                    statusTxt = getApplicationContext().getString(R.string.myrequest_in_progress);
                                    break;
                            }

                            // notification_message is formatted with the request number first and
                            // the status text second.
                            String statusMsg = String.format(getApplicationContext().getString(R.string.notification_message), Long.toString(requestStatusDTO.getRequestNumber()), statusTxt);

                            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
                            remoteViews.setTextViewText(R.id.txtMessage, statusMsg);
                            remoteViews.setViewVisibility(R.id.txtMessageBody, View.GONE);

                            // Uses channel notify_001, which is created further down before notify
                            // is called; the same text also goes into BigTextStyle for the
                            // expanded view.
                            mBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001")
                                    .setSmallIcon(R.drawable.notification)
                                    .setAutoCancel(true)
                                    .setSound(sound)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setContentIntent(pendingIntent)
                                    .setCustomContentView(remoteViews)
                                    .setCustomBigContentView(remoteViews);
                            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(statusMsg));
                        } else {
                            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);
                            // chat_message takes only the request number; the latest message body
                            // goes into txtMessageBody.
                            String statusMsg = String.format(getApplicationContext().getString(R.string.chat_message), Long.toString(requestStatusDTO.getRequestNumber()));
                            remoteViews.setTextViewText(R.id.txtMessage, statusMsg);
                            remoteViews.setTextViewText(R.id.txtMessageBody, messageBody);

                            mBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001")
                                    .setSmallIcon(R.drawable.notification)
                                    .setAutoCancel(true)
                                    .setSound(sound)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setContentIntent(pendingIntent)
                                    .setContentTitle("Message from OR")
                                    .setCustomContentView(remoteViews)
                                    .setCustomBigContentView(remoteViews);
                        }

                        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        String channelId = "notify_001"; // The id of the channel.
                        CharSequence name = "Channel human readable title"; // The user-visible name of the channel.
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        // The channel is created on every alert; creating a channel whose id
                        // already exists does not add a second one.
                        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                        mNotificationManager.createNotificationChannel(mChannel);

                        mNotificationManager.notify(1, mBuilder.build());
                    }

                    // In the foreground a status change and a new message each start
                    // DialogActivity, so two dialogs open when both arrive in the same answer.
                    if (statusChanged) {
                        if (!SaaedApplication.isAppInBackground(getApplicationContext())) {
                            Intent dialogIntent = new Intent(getApplicationContext(), DialogActivity.class);
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            dialogIntent.putExtra("RequestStatus", Parcels.wrap(requestStatusDTO));
                            getApplicationContext().startActivity(dialogIntent);
                        }
                    }

                    if (showDialog) {
                        if (!SaaedApplication.isAppInBackground(getApplicationContext())) {
                            Intent dialogIntent = new Intent(getApplicationContext(), DialogActivity.class);
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // isMessage and MessageBody mark this dialog as a message rather than
                            // a status change.
                            dialogIntent.putExtra("isMessage", true);
                            dialogIntent.putExtra("MessageBody", messageBody);
                            dialogIntent.putExtra("RequestStatus", Parcels.wrap(requestStatusDTO));
                            getApplicationContext().startActivity(dialogIntent);
                        }
                    }

                }

                // Every successful answer is broadcast locally with the updated status, even when
                // nothing changed. The message body is added only when a new message arrived.
                Intent intent = new Intent("softec.evg.action.NOTIFICATION");
                intent.putExtra("RequestStatus", Parcels.wrap(requestStatusDTO));
                if (showDialog) {
                    intent.putExtra("MessageBody", messageBody);
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                // When the server reports the request closed, its local images, vehicles and
                // records are deleted and the service stops. oldCurrentRequest is the record
                // changed above, so it already carries this response's closed flag: the stored
                // status keys are removed with the first closed response.
                if (getRequestStatusResponseDTO.getData().isClosed()) {
                    if (oldCurrentRequest.isClosed()) {
                        RequestStatusStorage.remove("ShowMessageNotification", getApplicationContext());
                        RequestStatusStorage.remove("LastMessageID", getApplicationContext());
                        RequestStatusStorage.remove("AccidentRequestStatus", getApplicationContext());
                    }

                    // These delete targets carry only the request number.
                    AccidentRequestDTO accidentRequestDTO = new AccidentRequestDTO();
                    accidentRequestDTO.setRequestNumber(requestNumber);

                    MobileRequestVehicle mobileRequestVehicle = new MobileRequestVehicle();
                    mobileRequestVehicle.setRequestNumber(requestNumber);
                    // Image files listed for this request are removed from storage before their
                    // rows are deleted, because the paths are read from those rows.
                    try {

                        GeneralFilter generalFilter = new GeneralFilter();
                        generalFilter.getRequestNumber().setValue(requestNumber);
                        MobileRequestImage mobileRequestImage =new MobileRequestImage();
                        mobileRequestImage.setRequestNumber(requestNumber);

                        List<MobileRequestImage> mobileRequestImages =  mobileRequestImage.GetList(generalFilter);
                        if (mobileRequestImages != null && mobileRequestImages.size()>0){

                            for (MobileRequestImage image :mobileRequestImages){
                                if (!StringUtils.isNullOrEmpty(image.getImagePath())){
                                    File file = new File(image.getImagePath());
                                    if (file.exists()){
                                        file.delete();
                                    }
                                }
                            }

                        }


                        mobileRequestImage.Delete();
                        mobileRequestVehicle.Delete();
                        accidentRequestDTO.Delete();

                        // The saved request is loaded and its JSON parsed with Gson to reach the
                        // image paths of its vehicles. Those files are deleted too, before the
                        // record itself is deleted.
                        MobileAccidentRequest mobileAccidentRequestTemp = new MobileAccidentRequest();
                        mobileAccidentRequestTemp.setRequestNumber(requestNumber);
                        mobileAccidentRequestTemp.Load();

                        AccidentMobileRequest accidentMobileRequest = new Gson().fromJson(mobileAccidentRequestTemp.getRequestDTO(), AccidentMobileRequest.class);
                        if (accidentMobileRequest != null && accidentMobileRequest.getMobileRequestVehicles() != null && accidentMobileRequest.getMobileRequestVehicles().size() > 0) {
                            accidentMobileRequest.getMobileRequestVehicles().forEach(vehicle -> {
                                if (vehicle.getMobileRequestImages() != null && vehicle.getMobileRequestImages().size() > 0) {

                                    for (MobileRequestImage image : vehicle.getMobileRequestImages()) {
                                        if (!StringUtils.isNullOrEmpty(image.getImagePath())) {
                                            File file = new File(image.getImagePath());
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        mobileAccidentRequestTemp.Delete();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }


                    // Stopping the unbound service leads to onDestroy, which removes the poll
                    // runnable, so no further status request follows a closed answer.
                    stopSelf();
                }

                System.out.println("############################### requestNumber  " + requestNumber);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
