/*
 * Exercises PullingService, which polls the status and operator messages of a saved accident
 * request, against StandInServer. Each test seeds a request through RequestsSupport and saves it
 * so the app starts the service, then runs that very started intent through startedPoller. Server
 * changes are made between polls, and idleFor advances the main looper's clock so the next
 * scheduled poll runs. Results are read where the app puts them: open screens, DialogActivity
 * banners, notifications, local broadcasts, the RequestStatusStorage entry and the local database
 * rows. Each poller is destroyed at the end, and the last poller test checks that destroying it
 * leaves nothing scheduled.
 */
package international.softec.saaed;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import international.softec.saaed.PullingService.PullingService;
import international.softec.saaed.dtos.AccidentRequestDTO;
import international.softec.saaed.dtos.GeneralFilter;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.MobileRequestImage;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.accident.DialogActivity;
import international.softec.saaed.ui.accident.MyRequestsActivity;
import international.softec.saaed.ui.accident.SubmittedActivity;
import international.softec.saaed.ui.home.HomeActivity;
import standin.StandInServer;
import unnamed.AppConfig;
import unnamed.LocaleHelper;
import unnamed.PreferenceStore;
import unnamed.RequestStatusStorage;
import unnamed.RequestStatusType;
import unnamed.RequestStep;
import unnamed.VehiclePhotoType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, job 3: the status poller (PullingService), started when a request is saved and at
 * start-up, against the stand-in server's operator calls.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsPollerTest {

    /**
     * The code that requests are submitted under. The poller must query with the same code, which
     * is why tests store it as the DeviceCode preference, or as ANDROID_ID in the start-up test.
     */
    private static final String DEVICE = "DEVICE-REQUESTS-1";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The poller the app started last, created and started. */
    private ServiceController<PullingService> startedPoller() {
        // Pops the oldest started service intent, which must be the poller's. Building from that
        // intent gives the service the extras the app sent; startCommand passes flags 0 and start
        // id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PullingService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(PullingService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void statusChangeAndOperatorMessageReachTheOpenRequestScreen() {
        StandInServer server = TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int number = RequestsSupport.submit(server, DEVICE, false);
        HomeActivity home = RequestsSupport.services();
        RequestsSupport.save(home, number, RequestStatusType.NewRequest, RequestStep.StepThree, Collections.emptyList());
        ServiceController<PullingService> poller = startedPoller();
        // Waits for the first poll to store a status value before any screen is opened.
        TestSupport.await(() -> RequestStatusStorage.getRequestStatus("AccidentRequestStatus", app).getStatusValue() != null);

        // the user opens the request from My requests
        RequestsSupport.tap(home, app.getString(R.string.home_item_myrequests));
        MyRequestsActivity myRequests = TestSupport.next(home, MyRequestsActivity.class);
        RecyclerView active = myRequests.findViewById(R.id.rViewActiveList);
        TestSupport.await(() -> active.getAdapter() != null && active.getChildCount() == 1);
        RequestsSupport.tapRow(active, String.valueOf(number));
        SubmittedActivity submitted = TestSupport.next(myRequests, SubmittedActivity.class);
        TextView status = submitted.findViewById(R.id.txtResultMessage);
        assertEquals("New request", status.getText().toString());

        server.setRequestStatus(number, RequestStatusType.InProgress.getValue());
        server.addOperatorMessage(number, "A patrol is on its way");
        // Moving the clock 5 seconds runs the poll scheduled in that window, which picks up both
        // the new status and the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.await(() -> "In progress".contentEquals(status.getText()));
        assertEquals(View.VISIBLE, submitted.findViewById(R.id.txtChatNotification).getVisibility());

        // in the foreground each news is a banner that closes by itself
        DialogActivity messageBanner = TestSupport.next(submitted, DialogActivity.class);
        // The message banner starts first and the status banner second, and next pops them in that
        // order.
        assertEquals("A patrol is on its way", ((TextView) messageBanner.findViewById(R.id.txtMessageBody)).getText().toString());
        DialogActivity banner = TestSupport.next(submitted, DialogActivity.class);
        assertEquals(String.format(app.getString(R.string.notification_message), number, app.getString(R.string.myrequest_in_progress)),
                ((TextView) banner.findViewById(R.id.txtMessage)).getText().toString());
        // Three more seconds on the clock are enough for both banners to finish by themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(banner.isFinishing() && messageBanner.isFinishing());
        poller.destroy();
    }

    @Test
    public void aRequestClosedWhileMyRequestsIsOpenMovesToTheClosedList() {
        StandInServer server = TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int number = RequestsSupport.submit(server, DEVICE, false);
        HomeActivity home = RequestsSupport.services();
        RequestsSupport.save(home, number, RequestStatusType.NewRequest, RequestStep.StepThree, Collections.emptyList());
        RequestsSupport.tap(home, app.getString(R.string.home_item_myrequests));
        MyRequestsActivity myRequests = TestSupport.next(home, MyRequestsActivity.class);
        // one active request, no closed one
        TestSupport.await(() -> myRequests.findViewById(R.id.crdClosed).isShown());
        // The status changes on the server before the poller starts, so its first poll already
        // sees Closed and moves the row to the closed list.
        server.setRequestStatus(number, RequestStatusType.Closed.getValue());
        ServiceController<PullingService> poller = startedPoller();
        TestSupport.await(() -> RequestsSupport.texts(myRequests.findViewById(R.id.rViewClosedList)).contains(number + "\n"));
        assertFalse(myRequests.findViewById(R.id.crdClosed).isShown());
        assertTrue(myRequests.findViewById(R.id.crdActive).isShown());
        poller.destroy();
    }

    @Test
    public void inTheBackgroundNewsBecomesANotificationInTheSavedLanguage() {
        StandInServer server = TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        int number = RequestsSupport.submit(server, DEVICE, true);
        // The language is saved before the request, so the stored status text and the notification
        // follow Arabic.
        LocaleHelper.setLanguage("ar", app);
        // as the map step saves it: Initial, which the first poll turns into Pending
        RequestsSupport.save(Robolectric.buildActivity(HomeActivity.class).setup().get(), number, RequestStatusType.Initial, RequestStep.StepOne, Collections.emptyList());
        // A process list holding only the app, at IMPORTANCE_CACHED, makes the app look
        // backgrounded. The poller must then post notifications and start no banner. The loop
        // after this drains earlier activities so the final null check means something.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 0, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        while (shadowOf(app).getNextStartedActivity() != null) ;

        ServiceController<PullingService> poller = startedPoller();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notifications use id 1. The operator message later reuses that id, so the test waits for
        // its title on the same slot.
        TestSupport.await(() -> shadowOf(notifications).getNotification(1) != null);
        assertEquals(String.format(app.getString(R.string.notification_message), number, app.getString(R.string.accident_pending)),
                shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The first poll turned Initial into Pending and stored the Arabic text.
        assertEquals("قيد الانتظار", RequestStatusStorage.getRequestStatus("AccidentRequestStatus", app).getStatusValue());

        server.addOperatorMessage(number, "Please move to the hard shoulder");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.await(() -> shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE) != null);
        assertEquals("Message from OR", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull("no banner in the background", shadowOf(app).getNextStartedActivity());
        poller.destroy();
    }

    @Test
    public void atStartUpASavedRequestIsPolledAndClosingClearsItsDataAndStopsThePoller() throws Exception {
        StandInServer server = TestSupport.freshApp();
        // a real device's id, which outlives the app's restart (unlike the stored device code)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        int number = RequestsSupport.submit(server, DEVICE, false);
        // Each image file gets one byte, so the exists checks after closing test real deletions.
        File front = new File(SaaedApplication.ensureStorageDir(), "front.jpg"), plate = new File(SaaedApplication.ensureStorageDir(), "plate.jpg");
        Files.write(front.toPath(), new byte[]{1});
        Files.write(plate.toPath(), new byte[]{2});
        MobileRequestImage frontImage = new MobileRequestImage();
        frontImage.setImagePath(front.getPath());
        MobileRequestVehicle vehicle = new MobileRequestVehicle();
        vehicle.setRequestNumber(number);
        vehicle.setVehicleSerial(1);
        vehicle.setMobileRequestImages(Collections.singletonList(frontImage));
        // The front image travels inside the vehicle given to save. The damages image and the
        // phone row are saved separately below.
        RequestsSupport.save(Robolectric.buildActivity(HomeActivity.class).setup().get(), number, RequestStatusType.NewRequest, RequestStep.StepThree, Collections.singletonList(vehicle));
        // save starts the poller. Its intent is consumed here without running it, so the request
        // stays saved for the restart.
        assertEquals(PullingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        vehicle.Save();
        MobileRequestImage plateImage = new MobileRequestImage();
        plateImage.setRequestNumber(number);
        plateImage.setImagePath(plate.getPath());
        plateImage.setEnmPhotoType(VehiclePhotoType.DamagesParts);
        plateImage.Save();
        AccidentRequestDTO phone = new AccidentRequestDTO();
        phone.setRequestNumber(number);
        phone.setPhoneNumber(RequestsSupport.MOBILE);
        phone.Save();
        // Closing on the server before the restart means the first poll after the restart sees
        // Closed.
        server.setRequestStatus(number, RequestStatusType.Closed.getValue());

        // the next start of the app polls the saved request again
        app.onCreate();
        // Points the app back at the server after the restart, before the started poller makes its
        // first call.
        AppConfig.baseUrl = server.baseUrl();
        ServiceController<PullingService> poller = startedPoller();
        // Seeing Closed makes the service stop itself. By then both image files, the image and
        // vehicle rows, the request's DTO, the phone number and the stored status must be gone.
        TestSupport.await(() -> shadowOf(poller.get()).isStoppedBySelf());
        assertFalse(front.exists() || plate.exists());
        GeneralFilter filter = new GeneralFilter();
        filter.getRequestNumber().setValue((long) number);
        assertTrue(new MobileRequestImage().GetList(filter).isEmpty() && new MobileRequestVehicle().GetList(filter).isEmpty());
        MobileAccidentRequest row = new MobileAccidentRequest();
        row.setRequestNumber(number);
        row.Load();
        AccidentRequestDTO phoneRow = new AccidentRequestDTO();
        phoneRow.setRequestNumber(number);
        phoneRow.Load();
        assertNull(row.getRequestDTO());
        assertNull(phoneRow.getPhoneNumber());
        assertNull(RequestStatusStorage.getRequestStatus("AccidentRequestStatus", app));
        poller.destroy();

        // A second start with nothing saved must start no service.
        app.onCreate();
        assertNull("nothing saved, nothing to poll", shadowOf(app).getNextStartedService());
    }

    @Test
    public void aNewStatusTextOfANewRequestIsBroadcastOnce() {
        StandInServer server = TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        int number = RequestsSupport.submit(server, DEVICE, false);
        RequestsSupport.save(Robolectric.buildActivity(HomeActivity.class).setup().get(), number, RequestStatusType.NewRequest, RequestStep.StepThree, Collections.emptyList());
        List<String> received = new ArrayList<>();
        // Collects the status text of each local broadcast with the notification action, in
        // arrival order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(((RequestStatusDTO) Parcels.unwrap(intent.getParcelableExtra("RequestStatus"))).getStatusValue());
            }
        }, new IntentFilter("softec.evg.action.NOTIFICATION"));
        ServiceController<PullingService> poller = startedPoller();
        TestSupport.await(() -> !received.isEmpty());
        assertEquals(Collections.singletonList("New request"), received);

        // Changes the status text on the server through its stub endpoint. After 5 seconds of
        // polls the list must hold each text exactly once, so a text is broadcast only when it
        // changes.
        RequestsSupport.call(server, "_stub/requests/" + number + "/status", "{\"StatusID\":1,\"StatusValue\":\"Patrol assigned\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.await(() -> received.size() > 1);
        assertEquals(Arrays.asList("New request", "Patrol assigned"), received);
        poller.destroy();
    }

    @Test
    public void aSecondStartKeepsOnePollingLoopThatEndsWithTheService() {
        TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        // Two start commands, with start ids 1 and 2, hit the same service instance.
        ServiceController<PullingService> poller = Robolectric.buildService(PullingService.class).create().startCommand(0, 1).startCommand(0, 2);
        poller.destroy();
        ShadowLooper.idleMainLooper();
        // A zero next-task time means the main looper has nothing scheduled, so destroying the
        // service ended the one polling loop and neither start left one behind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theBannerClosesByItselfAlsoWhenOffline() {
        TestSupport.freshApp();
        // With no active network, the banner must still close on its own timer.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RequestStatusDTO status = new RequestStatusDTO();
        status.setRequestNumber(100001);
        status.setRequestStatus(RequestStatusType.InProgress);
        Intent intent = new Intent(app, DialogActivity.class).putExtra("RequestStatus", Parcels.wrap(status));
        DialogActivity banner = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // Three seconds on the clock finish the banner without any server call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(banner.isFinishing());
    }
}
