/*
 * Robolectric tests that drive the request screens, the chat, the report inquiry, the survey and
 * the request summary against the server returned by TestSupport.freshApp. Requests are created
 * over HTTP with RequestsSupport.submit, and some are also stored on the phone with
 * RequestsSupport.save, so a test controls which requests exist only on the server and which are
 * also kept locally. The tests then work through the screens with taps, and wait on view states
 * with TestSupport.await before asserting. The device code in PreferenceStore under "DeviceCode"
 * ties the phone to its requests. The first test obtains it through the phone-permission flow, and
 * the others write it directly.
 */
package international.softec.saaed;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import international.softec.saaed.PullingService.PullingService;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.MessageDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.accident.ChatActivity;
import international.softec.saaed.ui.accident.MyRequestsActivity;
import international.softec.saaed.ui.accident.RequestInquiryActivity;
import international.softec.saaed.ui.accident.SubmittedActivity;
import international.softec.saaed.ui.accident.SummaryActivity;
import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.survey.SurveyActivity;
import standin.StandInServer;
import unnamed.ChatMessageAdapter;
import unnamed.PreferenceStore;
import unnamed.RequestStatusStorage;
import unnamed.RequestStatusType;
import unnamed.RequestStep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9, jobs 1, 2, 4 and 5: My requests, the chat, the report inquiry and the survey, through
 * the screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsScreensTest {

    /**
     * Device code written to PreferenceStore and passed to submit, so the server files these
     * requests under the same device the screens ask about.
     */
    private static final String DEVICE = "DEVICE-REQUESTS-2";

    /**
     * Context for strings, colors, preference stores and the shadow that grants permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myRequestsFetchesTheDeviceCodeThenOpensEachRequestWhereItStands() {
        // Nothing has been submitted yet, so this first pass can only show the two "no requests"
        // messages.
        StandInServer server = TestSupport.freshApp();
        HomeActivity home = RequestsSupport.services();
        RequestsSupport.tap(home, app.getString(R.string.home_item_myrequests));
        MyRequestsActivity first = TestSupport.next(home, MyRequestsActivity.class);
        // the phone permission is asked first; granted, the device code is fetched, then the list
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // The grant goes through the shadow, and the callback is then called by hand with a
        // granted result, so the recorded permission state and the delivered result agree.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        first.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The closed-requests card showing marks that the list fetch has finished.
        TestSupport.await(() -> first.findViewById(R.id.crdClosed).isShown());
        String shown = RequestsSupport.texts(first.findViewById(R.id.layMain));
        assertTrue(shown, shown.contains(app.getString(R.string.form_no_active_requests)) && shown.contains(app.getString(R.string.form_no_closed_requests)));
        // The code the screen fetched and stored is read back, so the requests submitted below
        // belong to this device.
        String device = PreferenceStore.getString("DeviceCode", app);
        assertNotNull(device);
        // Closed so that the next tap opens a new list that loads the three requests.
        first.finish();

        // this device's requests: one saved here at its last step, one kept nowhere, one closed
        int saved = RequestsSupport.submit(server, device, false),
                elsewhere = RequestsSupport.submit(server, device, false, "[{\"RoleCodeId\":1,\"DriverMobileNumber\":\"0501112233\"}]"),
                closed = RequestsSupport.submit(server, device, false);
        // The server alone marks this request closed, which is what puts it in the closed list.
        server.setRequestStatus(closed, RequestStatusType.Closed.getValue());
        // Only `saved` is kept on the phone, at StepThree; `elsewhere` exists only on the server.
        RequestsSupport.save(home, saved, RequestStatusType.NewRequest, RequestStep.StepThree, Collections.emptyList());
        RequestsSupport.tap(home, app.getString(R.string.home_item_myrequests));
        MyRequestsActivity list = TestSupport.next(home, MyRequestsActivity.class);
        RecyclerView active = list.findViewById(R.id.rViewActiveList), done = list.findViewById(R.id.rViewClosedList);
        // Two active rows (saved and elsewhere) and one closed row.
        TestSupport.await(() -> active.getChildCount() == 2 && done.getChildCount() == 1);
        String date = ((TextView) done.getChildAt(0).findViewById(R.id.txtDate)).getText().toString();
        // The row date has the form of two-digit day and month, four-digit year, then 12-hour time
        // with AM or PM.
        assertTrue(date, date.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));

        // A request kept on the phone opens the submitted screen.
        RequestsSupport.tapRow(active, String.valueOf(saved));
        SubmittedActivity submitted = TestSupport.next(list, SubmittedActivity.class);
        assertEquals(String.valueOf(saved), ((TextView) submitted.findViewById(R.id.txtRequestNumber)).getText().toString());
        // the first step is reached whenever this screen shows
        assertEquals(app.getColor(R.color.colorRequestStatus), ((TextView) submitted.findViewById(R.id.txtSubmittedTitle)).getCurrentTextColor());
        RequestsSupport.click(submitted, R.id.btnChat);
        Intent chat = shadowOf(submitted).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing or non-long extra fails this check.
        assertEquals(saved, chat.getLongExtra("RequestNumber", 0));

        RequestsSupport.tapRow(active, String.valueOf(elsewhere));
        // A request not kept on the phone opens the summary, which loads its vehicles from the
        // server.
        SummaryActivity summary = TestSupport.next(list, SummaryActivity.class);
        // The driver's mobile from the submitted vehicle JSON appearing in the plates pager marks
        // that the vehicles have loaded.
        TestSupport.await(() -> RequestsSupport.texts(summary.findViewById(R.id.pgPlates)).contains("0501112233"));
        assertEquals(String.valueOf(elsewhere), ((TextView) summary.findViewById(R.id.txtRequestNumber)).getText().toString());
        assertTrue(RequestsSupport.texts(summary.findViewById(R.id.pgPlates)).contains("Faulty"));
        RequestsSupport.tapRow(done, String.valueOf(closed));
        // For the closed row only the request number carried by the started intent is checked.
        assertEquals(closed, shadowOf(list).getNextStartedActivity().getLongExtra("RequestNumber", 0));
    }

    @Test
    public void chatSendsTheTypedMessageAndShowsTheOperatorsMessageThePollerBrings() {
        StandInServer server = TestSupport.freshApp();
        // The permission and device code are set directly, skipping the list screen's permission
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        int number = RequestsSupport.submit(server, DEVICE, false);
        // The operator's message is queued before the poller runs, so the poller's first fetch
        // brings it.
        server.addOperatorMessage(number, "Is anybody hurt?");
        RequestsSupport.save(Robolectric.buildActivity(HomeActivity.class).setup().get(), number, RequestStatusType.NewRequest, RequestStep.StepThree, Collections.emptyList());
        // The service intent the app started while saving is built and started, so the poller runs
        // with the intent the app itself used.
        ServiceController<PullingService> poller = Robolectric.buildService(PullingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // A stored LastMessageID above zero shows that the poller has fetched the operator's
        // message.
        TestSupport.await(() -> RequestStatusStorage.getLong("LastMessageID", app) > 0);

        // The number is put as a long; an int extra would not be read by getLongExtra.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("RequestNumber", (long) number)).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rViewChat);
        TestSupport.await(() -> RequestsSupport.texts(messages).contains("Is anybody hurt?"));
        EditText typed = chat.findViewById(R.id.edtSend);
        typed.setText("No, we are fine");
        RequestsSupport.click(chat, R.id.imgSend);
        TestSupport.await(() -> RequestsSupport.texts(messages).contains("No, we are fine"));
        // Sending clears the input field.
        assertEquals("", typed.getText().toString());
        // the reporter's own messages are labelled with the request's phone number
        assertTrue(RequestsSupport.texts(messages).contains(RequestsSupport.MOBILE));
        // The server's history for the request must contain the reporter's message, which proves
        // it was sent and not only shown.
        JsonObject history = RequestsSupport.call(server, "Accident/GetAllMessages", "{\"requestNumber\":" + number + ",\"LanguageID\":\"en\",\"deviceCode\":\"" + DEVICE + "\"}");
        assertTrue(history.toString(), history.toString().contains("No, we are fine"));

        server.addOperatorMessage(number, "A patrol is on its way");
        // Moves the main looper clock five seconds ahead, so any delayed refresh posted there runs
        // and picks up the second message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.await(() -> RequestsSupport.texts(messages).contains("A patrol is on its way"));
        // Destroyed so the poller does not outlive the test.
        poller.destroy();
    }

    @Test
    public void chatShowsTheTextSentNotTheTextTypedSince() {
        StandInServer server = TestSupport.freshApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        int number = RequestsSupport.submit(server, DEVICE, false);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("RequestNumber", (long) number)).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rViewChat);
        // An adapter on the list marks that the chat has loaded.
        TestSupport.await(() -> messages.getAdapter() != null);
        EditText typed = chat.findViewById(R.id.edtSend);
        typed.setText("No, we are fine");
        RequestsSupport.click(chat, R.id.imgSend);
        // the next message is typed while the first is on its way
        typed.setText("Thanks");
        TestSupport.await(() -> RequestsSupport.texts(messages).contains("No, we are fine"));
        // The list shows the message as it was when sent, and the later typing does not appear.
        assertFalse(RequestsSupport.texts(messages).contains("Thanks"));
        // The field keeps the text typed after the send.
        assertEquals("Thanks", typed.getText().toString());
    }

    @Test
    public void chatTimesUseTheTwelveHourClock() {
        // Built with the app as context and no second argument, so a single row can be bound
        // without a screen.
        ChatMessageAdapter adapter = new ChatMessageAdapter(app, null);
        MessageDTO message = new MessageDTO();
        message.setMessageBody("Is anybody hurt?");
        message.setMessageTime("2024-03-03T14:05:09.123");
        adapter.setMessages(Collections.singletonList(message));
        // Any ViewGroup can serve as the parent; 0 is the view type.
        ChatMessageAdapter.MessageViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        // The hour 14 becomes 02 PM, day and month keep their leading zeros, and seconds and
        // milliseconds are dropped.
        assertEquals("03/03/2024 02:05 PM", ((TextView) row.itemView.findViewById(R.id.txtTime)).getText().toString());
    }

    @Test
    public void reportInquiryOpensThePageOfAReportNumber() {
        TestSupport.freshApp();
        HomeActivity home = RequestsSupport.services();
        RequestsSupport.tap(home, app.getString(R.string.report_inquiry_saaed));
        RequestInquiryActivity inquiry = TestSupport.next(home, RequestInquiryActivity.class);
        EditText number = inquiry.findViewById(R.id.edtSearch);

        // An empty field is rejected with a dialog before any search is made.
        RequestsSupport.click(inquiry, R.id.imgSearch);
        assertTrue(RequestsSupport.dialogText().contains("Please enter report number"));
        number.setText("1999000000");
        RequestsSupport.click(inquiry, R.id.imgSearch);
        // A number the server does not know gives the not-found dialog.
        TestSupport.await(() -> RequestsSupport.dialogText().contains("No report found with this number"));

        number.setText(StandInServer.REPORT_NUMBER);
        RequestsSupport.click(inquiry, R.id.imgSearch);
        WebView page = inquiry.findViewById(R.id.webPage);
        TestSupport.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        // A known number loads the report page in the WebView, with the number as the reportNumber
        // query value.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("ViewReport?reportNumber=" + StandInServer.REPORT_NUMBER));
    }

    @Test
    public void afterAClosedRequestTheSurveyAnswersReachTheServer() {
        StandInServer server = TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        int number = RequestsSupport.submit(server, DEVICE, false);
        // The server marks the request closed, so the survey answers are filed against a closed
        // request.
        server.setRequestStatus(number, RequestStatusType.Closed.getValue());
        // the request's screen as the poller's closing answer leaves it
        RequestStatusDTO status = new RequestStatusDTO();
        status.setRequestNumber(number);
        status.setRequestStatus(RequestStatusType.Closed);
        status.setRequestDate(new Date());
        status.setClosed(true);
        // An empty AccidentMobileRequest is enough, because only the status drives this screen;
        // showDialog false keeps a dialog from covering it.
        Intent intent = new Intent(app, SubmittedActivity.class).putExtra("MobileRequest", Parcels.wrap(new AccidentMobileRequest()))
                .putExtra("RequestStatus", Parcels.wrap(status)).putExtra("showDialog", false);
        SubmittedActivity submitted = Robolectric.buildActivity(SubmittedActivity.class, intent).setup().get();
        // The Close text on a closed request leads to the survey.
        RequestsSupport.tap(submitted, app.getString(R.string.close));
        SurveyActivity survey = TestSupport.next(submitted, SurveyActivity.class);

        RequestsSupport.click(survey, R.id.btnSubmit);
        // Submitting without a rating is refused with a dialog.
        assertTrue(RequestsSupport.dialogText().contains(app.getString(R.string.survey_rating_required)));
        ((RatingBar) survey.findViewById(R.id.rtbSatisfaction)).setRating(4);
        ((EditText) survey.findViewById(R.id.edtComment)).setText("Quick and kind");
        RequestsSupport.click(survey, R.id.btnSubmit);
        TestSupport.await(() -> RequestsSupport.dialogText().contains(app.getString(R.string.survey_thanks)));
        JsonObject request = null;
        // A null body makes this a GET of the server's state; the loop keeps the entry whose
        // RequestNumber matches.
        for (JsonElement r : RequestsSupport.call(server, "_stub/state", null).getAsJsonArray("Requests")) {
            if (r.getAsJsonObject().get("RequestNumber").getAsInt() == number) request = r.getAsJsonObject();
        }
        // A rating of 4 is sent as AnswerLookupId 4 under QuestionId 1, together with the typed
        // comment.
        assertEquals("[{\"QuestionId\":1,\"AnswerLookupId\":4,\"UserComment\":\"Quick and kind\"}]", request.get("Survey").toString());
    }

    @Test
    public void theSummaryKeepsItsVehiclesWhenTheScreenIsRecreated() {
        StandInServer server = TestSupport.freshApp();
        PreferenceStore.putString("DeviceCode", DEVICE, app);
        // One vehicle with a driver mobile, so the plates pager has a slide to show.
        int number = RequestsSupport.submit(server, DEVICE, false, "[{\"RoleCodeId\":1,\"DriverMobileNumber\":\"0501112233\"}]");
        // The controller is kept so the activity can be recreated later.
        ActivityController<SummaryActivity> summary = Robolectric.buildActivity(SummaryActivity.class,
                new Intent(app, SummaryActivity.class).putExtra("RequestNumber", (long) number)).setup();
        TestSupport.await(() -> RequestsSupport.texts(summary.get().findViewById(R.id.pgPlates)).contains("0501112233"));
        // turned: the vehicle slides are made again by the fragment manager
        summary.recreate();
        // After recreate the controller holds a new activity, so summary.get() is looked up again
        // inside the condition.
        TestSupport.await(() -> RequestsSupport.texts(summary.get().findViewById(R.id.pgPlates)).contains("0501112233"));
    }
}
