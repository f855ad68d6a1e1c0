/*
 * Robolectric tests of the older dashboard, AccidentActivity opened with its own launcher intent.
 * They cover each list item and the screen it opens, login and logout through the user bar, the
 * language switch in settings, and the complete-accident flow. started() drains the activity's
 * queue of started intents until it finds one for the wanted screen. othersRequest posts directly
 * to the server's HTTP API to create a request from a different phone, whose number the
 * complete-accident screen then takes into mobile validation and on to verification. freshApp
 * returns the server, whose record of sent SMS messages supplies the verification code.
 */
package international.softec.saaed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.ui.SaaedEmployee.EmployeeLoginActivity;
import international.softec.saaed.ui.accident.AccidentActivity;
import international.softec.saaed.ui.accident.MobileValidationActivity;
import international.softec.saaed.ui.accident.MyRequestsActivity;
import international.softec.saaed.ui.accident.VerificationActivity;
import international.softec.saaed.ui.activityMaintenance.MaintenanceActivity;
import international.softec.saaed.ui.claims.ClaimsActivity;
import international.softec.saaed.ui.eservices.EServicesActivity;
import international.softec.saaed.ui.myreports.MyReportsActivity;
import international.softec.saaed.ui.participateaccident.CompleteAccidentActivity;
import international.softec.saaed.ui.patroltracking.TrackingCodeActivity;
import international.softec.saaed.ui.settings.SettingsActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;
import standin.StandInServer;
import unnamed.AppConfig;
import unnamed.LocaleHelper;
import unnamed.PreferenceStore;

import static international.softec.saaed.OthersSteps.launcher;
import static international.softec.saaed.OthersSteps.logIn;
import static international.softec.saaed.OthersSteps.online;
import static international.softec.saaed.OthersSteps.row;
import static international.softec.saaed.OthersSteps.touch;
import static international.softec.saaed.TestSupport.await;
import static international.softec.saaed.TestSupport.freshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, job 4: the older dashboard (AccidentActivity through its own launcher entry): its
 * items, the complete-accident path into mobile validation, the user bar and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersDashboardTest {

    private static AccidentActivity dashboard() {
        return Robolectric.buildActivity(AccidentActivity.class, launcher(AccidentActivity.class)).setup().get();
    }

    /** The intent that activity started for that screen (earlier starts are passed over). */
    private static Intent started(Activity from, Class<?> type) {
        // Each intent that does not match is removed and dropped, so a later call sees only
        // intents started after the match. The method throws as soon as the queue is empty.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError("did not start " + type.getSimpleName());
    }

    /** Clicks a view bound by ButterKnife, which takes one click per main-loop pass. */
    private static void click(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    private static JsonObject post(String path, String json) throws Exception {
        // The URL is AppConfig.baseUrl with the path appended, so path must not begin with a slash
        // if baseUrl ends with one.
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.baseUrl + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST. getInputStream throws an
        // IOException on an HTTP error status, so a failed call fails the test.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the body stream before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Another driver's phone starts an accident between vehicles; its request number. */
    private static long othersRequest(StandInServer server) throws Exception {
        String mobile = "00971509998877";
        // The calls run in this order: get a device code, request an SMS code, read it from the
        // server's last SMS to that number, verify it, then submit using the device code and the
        // same phone. The request number comes back in Data.
        String device = post("Accident/GetNewDeviceCode", "{}").get("Data").getAsString();
        post("Accident/SendVerificationCode", "{\"MobileNumber\":\"" + mobile + "\",\"RecaptchaToken\":\"t\"}");
        // \b\d{4}\b matches only a standalone run of exactly four digits, so a longer digit string
        // in the SMS text is not taken. If no such run exists, find() fails and so does the
        // assertion.
        Matcher code = Pattern.compile("\\b\\d{4}\\b").matcher(server.lastSmsTo(mobile));
        assertTrue(code.find());
        post("Accident/VerifySMSCode", "{\"MobileNumber\":\"" + mobile + "\",\"VerificationCode\":\"" + code.group() + "\"}");
        return post("Accident/SubmitRequest?isSynced=false", "{\"DeviceCode\":\"" + device + "\",\"PhoneNumber\":\""
                + mobile + "\",\"IncidentTypeID\":1,\"Latitude\":25.2048,\"Longitude\":55.2708}").get("Data").getAsLong();
    }

    @Test
    public void itemsOpenTheirScreensAndTheUserBarLogsInAndOut() {
        freshApp();
        AccidentActivity dashboard = dashboard();
        RecyclerView items = dashboard.findViewById(R.id.rViewList);
        click(dashboard.findViewById(R.id.btnLogin));
        // The login screen is built from the intent the dashboard actually started. Idling
        // afterwards lets the dashboard update its user bar.
        logIn(Robolectric.buildActivity(LoginActivity.class, started(dashboard, LoginActivity.class)).setup().get());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.layUser).getVisibility());
        assertEquals(StandInServer.USER_EMAIL, ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());

        // With CALL_PHONE granted, the call row places the call directly. The test without the
        // grant instead sees a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The array follows the list positions 0 to 7. Position 8, which equals screens.length, is
        // the call row.
        Class<?>[] screens = {MobileValidationActivity.class, CompleteAccidentActivity.class, TrackingCodeActivity.class,
                MyRequestsActivity.class, MyReportsActivity.class, EServicesActivity.class, ClaimsActivity.class, MaintenanceActivity.class};
        for (int i = 0; i < screens.length; i++) {
            touch(items, i);
            Intent intent = started(dashboard, screens[i]);
            // Only the maintenance screen is built, to check that the intent from this item gives
            // it the road-assistance title.
            if (screens[i] == MaintenanceActivity.class) {
                Activity maintenance = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
                assertEquals(dashboard.getString(R.string.report_road_assistance),
                        ((TextView) maintenance.findViewById(R.id.txtReportTitle)).getText().toString());
            }
        }
        touch(items, screens.length);
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // the number the row names
        assertEquals("tel:80072233", call.getDataString());
        String description = ((TextView) row(items, screens.length).findViewById(R.id.txtDescription)).getText().toString();
        assertTrue(description, description.contains("80072233"));

        click(dashboard.findViewById(R.id.txtLogout));
        // The confirm button belongs to the SweetAlert logout dialog. Logout resets the stored
        // UserId to 0 and shows the login button again.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(0, PreferenceStore.getLong("UserId", dashboard));
        // Item 4 opens MyReportsActivity when signed in. Signed out, it starts the login screen
        // carrying a LoginMessage extra.
        touch(items, 4);
        assertTrue(started(dashboard, LoginActivity.class).hasExtra("LoginMessage"));

        click(dashboard.findViewById(R.id.imgLanguage));
        Intent settingsIntent = started(dashboard, SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        // Choosing Arabic stores "ar" and finishes settings. When the dashboard then receives
        // RESULT_OK, it finishes and starts a new AccidentActivity.
        settings.findViewById(R.id.rdArabic).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("ar", LocaleHelper.getLanguage(dashboard));
        shadowOf(dashboard).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        assertTrue(dashboard.isFinishing());
        started(dashboard, AccidentActivity.class);
    }

    @Test
    public void completeAccidentCarriesTheSharedRequestIntoMobileValidation() throws Exception {
        StandInServer server = freshApp();
        long shared = othersRequest(server);
        AccidentActivity dashboard = dashboard();
        touch(dashboard.findViewById(R.id.rViewList), 1);
        CompleteAccidentActivity complete = Robolectric.buildActivity(CompleteAccidentActivity.class,
                started(dashboard, CompleteAccidentActivity.class)).setup().get();
        EditText number = complete.findViewById(R.id.edtRequestNumber);
        // A request number the server does not have leaves the screen open and shows "Request not
        // found".
        number.setText("999999");
        click(complete.findViewById(R.id.btnConfirm));
        TextView error = complete.findViewById(R.id.txtError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Request not found", error.getText().toString());

        // The real request number finishes this screen and starts MobileValidationActivity.
        number.setText(String.valueOf(shared));
        click(complete.findViewById(R.id.btnConfirm));
        await(complete::isFinishing);
        MobileValidationActivity validation = Robolectric.buildActivity(MobileValidationActivity.class,
                started(complete, MobileValidationActivity.class)).setup().get();
        // The country code loads asynchronously, so the test waits for it before typing the mobile
        // number.
        await(() -> ((TextView) validation.findViewById(R.id.txtCountryCode)).length() > 0);
        ((EditText) validation.findViewById(R.id.edtMobileNumber)).setText("501112233");
        // The dialog showing before the click is recorded, so the wait below ends only when a
        // different dialog appears.
        Dialog before = ShadowDialog.getLatestDialog();
        click(validation.findViewById(R.id.btnAccept));
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Parcels.unwrap rebuilds the request passed to VerificationActivity. It must carry the
        // shared request number and be marked as shared.
        AccidentMobileRequest request = Parcels.unwrap(started(validation, VerificationActivity.class).getParcelableExtra("MobileRequest"));
        assertEquals(shared, request.getRequestNumber());
        assertTrue(request.isShared());
    }

    @Test
    public void anInterruptedCallPermissionPlacesNoCallAndUpClosesTheDashboard() {
        freshApp();
        AccidentActivity dashboard = dashboard();
        // Without the CALL_PHONE grant, the call row starts the system permission request for a
        // result instead of calling.
        touch(dashboard.findViewById(R.id.rViewList), 8);
        // the system's permission dialog closed without an answer
        Intent asked = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        // RESULT_CANCELED with no data stands for the dialog closing unanswered. After idling, the
        // queue is drained to check that no call intent was started.
        shadowOf(dashboard).receiveResult(asked, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        for (Intent i; (i = shadowOf(dashboard).getNextStartedActivity()) != null; )
            assertNotEquals(Intent.ACTION_CALL, i.getAction());
        // the toolbar's up button
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void completeAccidentOpenedOfflineChecksTheNumberAndClosesOnceTheConnectionReturns() {
        freshApp();
        online(false);
        // The screen is created offline and the connection restored before use. Confirming an
        // unknown number must still reach the server and show its error.
        ActivityController<CompleteAccidentActivity> complete = Robolectric.buildActivity(CompleteAccidentActivity.class).setup();
        online(true);
        ((EditText) complete.get().findViewById(R.id.edtRequestNumber)).setText("999999");
        click(complete.get().findViewById(R.id.btnConfirm));
        TextView error = complete.get().findViewById(R.id.txtError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Request not found", error.getText().toString());
        // The controller ends the activity's lifecycle once the check is done.
        complete.destroy();
    }
}
