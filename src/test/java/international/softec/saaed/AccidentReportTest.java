/*
 * Robolectric tests that walk the accident-report wizard screen by screen: mobile number, SMS
 * code, map location, inquiry answers, accident type, vehicle form and submission, against the
 * server object TestSupport.freshApp() returns before each test. The private helpers build each
 * screen by replaying the steps before it, so vehiclesScreen calls typeScreen, which calls
 * inquiryScreen, and so on down to mobileScreen. Each screen is opened from the intent the
 * previous one queued. Results are checked three ways: in the views, in the request counts the
 * server reports at its _stub/state endpoint, and in the step the app saved locally. The last
 * tests cover interrupted permissions, a lost connection, an early location, an unreachable
 * server, a busy camera and a permission rationale.
 */
package international.softec.saaed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import international.softec.saaed.PullingService.PullingService;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentTypeEnum;
import international.softec.saaed.dtos.MobileAccidentRequest;
import international.softec.saaed.dtos.PhotoObject;
import international.softec.saaed.ui.accident.AccidentTypeActivity;
import international.softec.saaed.ui.accident.AddVehicleDetailsActivity;
import international.softec.saaed.ui.accident.CallTribleNineActivity;
import international.softec.saaed.ui.accident.CarNotMoveActivity;
import international.softec.saaed.ui.accident.CheckInquiryActivity;
import international.softec.saaed.ui.accident.CountryFragmentDialog;
import international.softec.saaed.ui.accident.MapActivity;
import international.softec.saaed.ui.accident.MapFragment;
import international.softec.saaed.ui.accident.MobileValidationActivity;
import international.softec.saaed.ui.accident.SelectPhotoFragmentDialog;
import international.softec.saaed.ui.accident.SubmittedActivity;
import international.softec.saaed.ui.accident.VehicleDetailsActivity;
import international.softec.saaed.ui.accident.VerificationActivity;
import international.softec.saaed.ui.cameraNew.CameraActivity;
import international.softec.saaed.ui.cameraNew.CameraFragment;
import international.softec.saaed.ui.cameraNew.RuntimePermissionActivity;
import international.softec.saaed.ui.customviews.AccidentGuideActivity;
import international.softec.saaed.ui.customviews.GuideDisableDialog;
import international.softec.saaed.ui.customviews.PhotoSlideFragmentNew;
import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.participateDialog.ParticipateFragmentDialog;
import international.softec.saaed.ui.validation.ValidationFragmentDialog;
import standin.StandInServer;
import unnamed.AppConfig;
import unnamed.PreferenceStore;
import unnamed.RequestStatusStorage;
import unnamed.RequestStep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: reporting an accident from Home, step by step through the wizard, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentReportTest {

    /**
     * The number as typed; FULL_MOBILE is "00971" + "501234567" = "00971501234567", the form the
     * SMS outbox is keyed by and the one VerificationActivity receives as its MobileNumber extra.
     */
    private static final String MOBILE = "501234567";
    private static final String FULL_MOBILE = "00971" + MOBILE;

    /**
     * Replaced in setUp for every test; tests read its SMS outbox, last SMS per number and base
     * URL through it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Runs before each test; the assertions on StandInServer.FIRST_REQUEST_NUMBER in several
        // tests rely on each test starting from what freshApp returns.
        server = TestSupport.freshApp();
    }

    // ---- helpers ----

    private static HomeActivity home() {
        // Launches Home as the launcher would and runs create, start and resume through setup, so
        // its click handlers exist before a helper clicks its button.
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass such as EditText or
        // Button; any other view fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text: no click or focus change happens, though text watchers still see the
     * change because setText notifies them.
     */
    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work the click posted, such as fragment commits and dialogs,
        // runs before the caller checks anything; results that wait on the server are polled with
        // TestSupport.await instead.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the SweetAlert (or other) dialog shown last. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView content = dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        // Returns an empty string when the latest dialog has no content_text view, so a dialog of
        // another kind compares as empty rather than failing here; the assert above only catches
        // the case of no dialog at all.
        return content == null ? "" : content.getText().toString();
    }

    /** Presses the confirm button of the dialog shown last. */
    private static void confirmDialog() {
        // Fails with a NullPointerException when there is no dialog or it has no confirm_button;
        // the idle lets the button's listener and the dismiss run.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialogFragment(FragmentActivity activity, Class<T> type) {
        // Idles first so a DialogFragment whose show() is still pending has been committed before
        // the search.
        ShadowLooper.idleMainLooper();
        // Searches the top-level fragments and one level of their child fragments, returning the
        // first match in manager order; a fragment nested deeper ends in the AssertionError below.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (type.isInstance(child)) return (T) child;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The intent of the activity started last of that type (Robolectric keeps one queue of
     * started activities; Home also asks for a permission), or null.
     */
    private static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        // Drains the whole queue of started activities and keeps the last match, so intents of
        // other types are consumed too: with a queue of A, B, A, started(A) returns the second A
        // and B is gone for later calls.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        return found;
    }

    /** The number of the phone call started last, or null. */
    private static String dialed() {
        String number = null;
        // Drains the same shared queue as started, so no earlier start can be found after this
        // call; the data string of a call intent has the form "tel:999".
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (Intent.ACTION_CALL.equals(i.getAction())) number = i.getDataString();
        return number;
    }

    /** The activity of that type started last, created from its intent and resumed. */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = started(type);
        // Fails with the screen's name when nothing of that type was queued; building from the
        // exact intent is what carries extras such as MobileRequest and MobileNumber into the new
        // activity.
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home's "Report accident": the mobile screen (or the saved step). */
    private static MobileValidationActivity mobileScreen() {
        // A new Home each time; when a request step is saved, its button goes on with that step
        // instead (see accidentResume), so the open below then fails.
        click(home(), R.id.btnReportAccident);
        return open(MobileValidationActivity.class);
    }

    /**
     * Answers the permission request the activity made last as the system's dialog would: all
     * granted.
     */
    private static void grant(Activity activity) {
        ShadowActivity.IntentForResult request;
        // Skips other for-result starts, such as a camera or picker request, until the permission
        // request; the skipped ones are consumed, and an empty queue ends the loop with null,
        // caught by the assert.
        while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction())) {
        }
        assertNotNull("no permission asked", request);
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Grants in the shadow package manager first so checkSelfPermission agrees with the
        // answer; new int[names.length] is all zeros, and 0 is PERMISSION_GRANTED, so every
        // requested name reads as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        ShadowLooper.idleMainLooper();
    }

    /** The stand-in server's request of that number, as _stub/state shows it (counts only). */
    private JsonObject serverRequest(long number) throws Exception {
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "_stub/state").openStream()) {
            // Finds the first entry of the Requests array whose RequestNumber matches; the entries
            // hold ids and counts such as Vehicles, Images and Devices, not the uploaded data.
            for (JsonElement r : JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonArray("Requests"))
                if (r.getAsJsonObject().get("RequestNumber").getAsLong() == number) return r.getAsJsonObject();
        }
        throw new AssertionError("no request " + number);
    }

    /** The code of the last SMS the server sent to that number. */
    private String smsCode(String mobile) {
        // Strips the message prefix and keeps the first line: "<#> Your Verification Code is 1234"
        // followed by a newline and more text gives "1234".
        return server.lastSmsTo(mobile).replace("<#> Your Verification Code is ", "").split("\n")[0];
    }

    /** The mobile screen with the number accepted: the verification screen. */
    private static VerificationActivity verificationScreen() {
        MobileValidationActivity mobile = mobileScreen();
        // Waits until the screen has filled its country code; accidentMobileValidation checks that
        // this value is "971".
        TestSupport.await(() -> !text(mobile, R.id.txtCountryCode).isEmpty());
        type(mobile, R.id.edtMobileNumber, MOBILE);
        click(mobile, R.id.btnAccept);
        // Awaited rather than idled because the confirmation dialog showing the number appears
        // only after the server has answered.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(MOBILE));
        confirmDialog();
        return open(VerificationActivity.class);
    }

    /** The code typed and checked: the map, with the device at a point in Dubai. */
    private MapActivity mapScreen() {
        VerificationActivity verification = verificationScreen();
        // Granted up front so the map that follows can read the device location without a
        // permission dialog in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        type(verification, R.id.edtVerificationCode, smsCode(FULL_MOBILE));
        click(verification, R.id.btnVerify);
        // The verification screen finishes once the code is accepted; only then has MapActivity
        // been queued for open to find.
        TestSupport.await(verification::isFinishing);
        return moveTo(open(MapActivity.class), 25.2048, 55.2708);
    }

    /** The device reports a location; the map marks it. */
    private static MapActivity moveTo(MapActivity map, double latitude, double longitude) {
        // Two seconds is past the one-second limit, so a second moveTo on the same map, as in
        // accidentLocation, also gets through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // updates come at most every second
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime clock are set to now, so the fix
        // carries a current age by either measure.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // (Robolectric keeps locations per activity context)
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Locale.US keeps a dot as the decimal separator; 25.2048 and 55.2708 format as "Marker
        // 25.204800, 55.270800", the six-decimal form the map text uses.
        String marker = String.format(Locale.US, "Marker %.6f, %.6f", latitude, longitude);
        TestSupport.await(() -> mapText(map).contains(marker));
        return map;
    }

    /** The location confirmed: the request saved as step one, on the inquiry screen. */
    private CheckInquiryActivity inquiryScreen() {
        MapActivity map = mapScreen();
        click(map, R.id.btnNext);
        // The request status is saved only after the server accepts the location, so it is polled
        // rather than checked after one idle.
        TestSupport.await(() -> RequestStatusStorage.getRequestStatus("AccidentRequestStatus", map) != null);
        return open(CheckInquiryActivity.class);
    }

    /** What the stand-in map shows (its markers and camera). */
    private static String mapText(MapActivity map) {
        // The map is a child fragment of the fragment in layCommonActivity; its view's first child
        // is a TextView listing markers and camera, which is what the await checks read.
        Fragment mapFragment = map.getSupportFragmentManager().findFragmentById(R.id.layCommonActivity)
                .getChildFragmentManager().findFragmentById(R.id.map);
        return ((TextView) ((ViewGroup) mapFragment.getView()).getChildAt(0)).getText().toString();
    }

    /** No injuries, no damaged property, the car moves: the accident type screen. */
    private AccidentTypeActivity typeScreen() {
        CheckInquiryActivity inquiry = inquiryScreen();
        // Three answers in this order; only the third, rdMoveYes, starts AccidentTypeActivity, as
        // accidentInquiry also checks.
        click(inquiry, R.id.rdInquiryNo);
        click(inquiry, R.id.rdDamageNo);
        click(inquiry, R.id.rdMoveYes);
        return open(AccidentTypeActivity.class);
    }

    /** A hit-and-run described: saved as step two, on the vehicles screen. */
    private VehicleDetailsActivity vehiclesScreen() {
        AccidentTypeActivity type = typeScreen();
        ((GridView) type.findViewById(R.id.grid_view)).performItemClick(null, 3, 3);
        type(type, R.id.edtComments, "Hit and run at the junction");
        // Next saves the request as step two with the type and comment before the vehicles screen
        // is queued.
        click(type, R.id.btnNext);
        return open(VehicleDetailsActivity.class);
    }

    private static MobileAccidentRequest saved(long number) throws Exception {
        MobileAccidentRequest saved = new MobileAccidentRequest();
        saved.setRequestNumber(number);
        // Load fills the other fields from local storage by the number set above, including the
        // step and the JSON draft read through getRequestDTO.
        saved.Load();
        return saved;
    }

    /** Taps a slot of a photo grid. */
    private static void tapSlot(Activity screen, int grid, int position) {
        GridView view = screen.findViewById(grid);
        // Builds a cell through the adapter's getView with no view to recycle and clicks it; the
        // cell is not attached to the grid, so only the listener the adapter sets on the cell
        // runs.
        view.getAdapter().getView(position, null, view).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the camera or the gallery in the photo source dialog. */
    private static void source(FragmentActivity screen, int button) {
        dialogFragment(screen, SelectPhotoFragmentDialog.class).getView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The camera the screen opened: a photo taken and kept, the answer back to the screen. */
    private static void takePhoto(Activity screen) {
        // The camera request is taken from the shared queue before the camera is built, and the
        // same intent is used to route the result back at the end.
        Intent request = started(CameraActivity.class);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Registers a back camera at id 0 with orientation 90, so CameraActivity has a camera to
        // open.
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        click(camera, R.id.capture_image_button);
        // Robolectric's camera never answers the shutter: the picture arrives as the hardware's would
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 JPEG at quality 90, a small image that still decodes as a real photo.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ((CameraFragment) camera.getSupportFragmentManager().findFragmentByTag(CameraFragment.TAG)).onPictureTaken(jpeg.toByteArray(), null);
        // Saving ends the camera; its result code and intent are then delivered to the screen
        // against the original request, as the system would deliver them.
        click(camera, R.id.imgSaving);
        TestSupport.await(camera::isFinishing);
        shadowOf(screen).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The system's content picker the screen opened: one gallery image chosen. */
    private static void pickFromGallery(Activity screen) throws Exception {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(screen).getNextStartedActivityForResult()) != null
                && !Intent.ACTION_GET_CONTENT.equals(request.intent.getAction())) {
        }
        assertNotNull("no picker", request);
        // The nanoTime name keeps two picks on the same screen from writing the same file in the
        // cache directory.
        File image = new File(screen.getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The chosen image arrives as a file URI in the result's data, as a picker's answer would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();
    }

    /**
     * What the vehicle form asks at least: the faulty role, no driving licence, both sides of
     * the vehicle licence (camera, gallery), the plate (camera) and a damage (gallery).
     */
    private static void fillVehicle(AddVehicleDetailsActivity add) throws Exception {
        click(add, R.id.rdFaulty);
        click(add, R.id.rdNotHavingLicense);
        // Document slot 0 is taken with the camera and slot 1 from the gallery, the two sides of
        // the vehicle licence.
        tapSlot(add, R.id.grdDocuments, 0);
        source(add, R.id.btnCamera);
        // Only the first camera use asks for the permission; 0 is PERMISSION_GRANTED, and once
        // grant has run the later takePhoto calls go straight to the camera.
        if (add.checkSelfPermission(Manifest.permission.CAMERA) != 0)
            grant(add);
        takePhoto(add);
        tapSlot(add, R.id.grdDocuments, 1);
        source(add, R.id.btnGallery);
        pickFromGallery(add);
        // Damage slot 0 is taken with the camera for the plate and slot 5 from the gallery for a
        // damage, giving four photos in all, which accidentSubmit finds as Images 4 on the server.
        tapSlot(add, R.id.grdDamagedParts, 0);
        source(add, R.id.btnCamera);
        takePhoto(add);
        tapSlot(add, R.id.grdDamagedParts, 5);
        source(add, R.id.btnGallery);
        pickFromGallery(add);
    }

    /** The form's "done": its vehicle handed back to the vehicles screen. */
    private static void done(AddVehicleDetailsActivity add, VehicleDetailsActivity vehicles) {
        click(add, R.id.btnNext);
        // Fails here if validation kept the form open; the result is then delivered to the
        // vehicles screen against the form's own intent.
        assertTrue(add.isFinishing());
        shadowOf(vehicles).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The photo name in a slot of a grid. */
    private static String slot(Activity screen, int grid, int position) {
        // An empty slot gives an empty name, which accidentVehicles checks after a delete.
        return ((PhotoObject) ((GridView) screen.findViewById(grid)).getAdapter().getItem(position)).getPhotoName();
    }

    // ---- jobs ----

    @Test
    public void accidentMobileValidation() {
        // On the first use in a test, the mobile screen starts the guide while open is building
        // it, so the guide start is still queued for the open below.
        MobileValidationActivity mobile = mobileScreen();
        // the guide on first use; "don't show again" holds
        AccidentGuideActivity guide = open(AccidentGuideActivity.class);
        click(guide, R.id.txtSkip);
        dialogFragment(guide, GuideDisableDialog.class).getView().findViewById(R.id.chkNotShow).performClick();
        dialogFragment(guide, GuideDisableDialog.class).getView().findViewById(R.id.confirm_button).performClick();
        assertTrue(guide.isFinishing());
        // the conditions, the first with its call to 999 (after the call permission)
        RecyclerView conditions = mobile.findViewById(R.id.rViewList);
        // Three conditions are listed; the call button of the first leads to the call permission
        // and then the call.
        assertEquals(3, conditions.getAdapter().getItemCount());
        conditions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCallPolice).performClick();
        grant(mobile);
        assertEquals("tel:999", dialed());
        TestSupport.await(() -> !text(mobile, R.id.txtCountryCode).isEmpty());
        assertEquals("971", text(mobile, R.id.txtCountryCode));
        // a country from the server's list
        for (int country : new int[]{2, 0}) {
            click(mobile, R.id.layCountry);
            ((ListView) dialogFragment(mobile, CountryFragmentDialog.class).getView().findViewById(R.id.lstCountries))
                    .performItemClick(null, country, country);
            assertEquals(country == 2 ? "968" : "971", text(mobile, R.id.txtCountryCode));
        }
        // a number too short says so
        type(mobile, R.id.edtMobileNumber, "5012");
        click(mobile, R.id.btnAccept);
        assertEquals(mobile.getString(R.string.mobile_number_length), dialogText());
        confirmDialog();
        // the reCAPTCHA token goes with the number; the server sends the code by SMS
        type(mobile, R.id.edtMobileNumber, MOBILE);
        click(mobile, R.id.btnAccept);
        // The confirmation dialog shows "971" + MOBILE, without the leading zeros of the full
        // form.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("971" + MOBILE));
        assertTrue(server.lastSmsTo(FULL_MOBILE).startsWith("<#> Your Verification Code is "));
        confirmDialog();
        VerificationActivity verification = open(VerificationActivity.class);
        assertEquals(FULL_MOBILE, verification.getIntent().getStringExtra("MobileNumber"));
        // the guide does not open again
        mobileScreen();
        assertNull(started(AccidentGuideActivity.class));
    }

    @Test
    public void accidentVerification() {
        VerificationActivity verification = verificationScreen();
        // Shown with "+971", while the server and the intents use "00971".
        assertEquals("+971" + MOBILE, text(verification, R.id.txtMobileNumber));
        // a wrong code says so
        type(verification, R.id.edtVerificationCode, "0000".equals(smsCode(FULL_MOBILE)) ? "1111" : "0000");
        click(verification, R.id.btnVerify);
        TestSupport.await(() -> dialogText().equals("The verification code is incorrect"));
        confirmDialog();
        // resend: a new code by SMS
        int sent = server.smsOutbox().size();
        click(verification, R.id.txtResend);
        TestSupport.await(() -> server.smsOutbox().size() == sent + 1);
        assertTrue(server.lastSmsTo(FULL_MOBILE).startsWith("<#> Your Verification Code is "));
        // the SMS Retriever hands the message over: the code is read and checked
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.lastSmsTo(FULL_MOBILE));
        // The broadcast carries the whole SMS text; the screen reads the code into the field and
        // checks it by itself, finishing without btnVerify.
        verification.sendBroadcast(sms);
        TestSupport.await(verification::isFinishing);
        assertEquals(smsCode(FULL_MOBILE), text(verification, R.id.edtVerificationCode));
        Intent map = started(MapActivity.class);
        // The map screen receives the request parcel, which carries the phone number in its full
        // form.
        AccidentMobileRequest request = Parcels.unwrap(map.getParcelableExtra("MobileRequest"));
        assertEquals(FULL_MOBILE, request.getPhoneNumber());
    }

    @Test
    public void accidentLocation() throws Exception {
        // the device's location is marked; outside the service area the server says so
        MapActivity map = moveTo(mapScreen(), 51.5072, -0.1276);
        click(map, R.id.btnNext);
        TestSupport.await(() -> dialogText().equals("The selected location is outside the service area"));
        confirmDialog();
        // A refused location saves no request status locally.
        assertNull(RequestStatusStorage.getRequestStatus("AccidentRequestStatus", map));
        // in it: a device code from the server, the request saved as step one
        moveTo(map, 25.2048, 55.2708);
        click(map, R.id.btnNext);
        TestSupport.await(() -> RequestStatusStorage.getRequestStatus("AccidentRequestStatus", map) != null);
        long number = RequestStatusStorage.getRequestStatus("AccidentRequestStatus", map).getRequestNumber();
        assertEquals(StandInServer.FIRST_REQUEST_NUMBER, number);
        // The new request is at status 0 on the server, and the device code from the server is
        // kept in preferences.
        assertEquals(0, serverRequest(number).get("StatusID").getAsInt());
        assertNotNull(PreferenceStore.getString("DeviceCode", map));
        MobileAccidentRequest saved = new MobileAccidentRequest();
        saved.setRequestNumber(number);
        saved.Load();
        assertEquals(RequestStep.StepOne.getValue(), saved.getRequestStep());
        // The first service started in the test is the poller, started once step one is saved.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PullingService.class.getName(), service.getComponent().getClassName());
        AccidentMobileRequest request = Parcels.unwrap(started(CheckInquiryActivity.class).getParcelableExtra("MobileRequest"));
        assertEquals(number, request.getRequestNumber());
        // Latitude compared within 1e-6 to allow for floating-point rounding.
        assertEquals(25.2048, request.getLatitude(), 1e-6);
    }

    @Test
    public void accidentInquiry() throws Exception {
        CheckInquiryActivity inquiry = inquiryScreen();
        // injuries: the 999 screen, the call permission, then the call
        click(inquiry, R.id.rdInquiryYes);
        // Injuries open the call screen first; the call itself needs the permission granted below.
        CallTribleNineActivity call = open(CallTribleNineActivity.class);
        click(call, R.id.btnCall);
        grant(call);
        assertEquals("tel:999", dialed());
        // no injuries, no damaged property, the car moves: the accident type
        click(inquiry, R.id.rdInquiryNo);
        click(inquiry, R.id.rdDamageNo);
        click(inquiry, R.id.rdMoveYes);
        // With all three answers set, rdMoveYes queues the accident type screen.
        assertNotNull(started(AccidentTypeActivity.class));
        // the car cannot move: submitted as such, then the "car does not move" screen
        click(inquiry, R.id.rdMoveNo);
        confirmDialog();
        // peekNextStartedActivity waits for a start without draining the queue, so started can
        // still find CarNotMoveActivity.
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNotNull(started(CarNotMoveActivity.class));
        JsonObject request = serverRequest(StandInServer.FIRST_REQUEST_NUMBER);
        // Sent as incident type NotMove, with status 1 on the server.
        assertEquals(AccidentTypeEnum.NotMove.getValue(), request.get("IncidentTypeID").getAsInt());
        assertEquals(1, request.get("StatusID").getAsInt());
    }

    @Test
    public void accidentType() throws Exception {
        VehicleDetailsActivity vehicles = vehiclesScreen();
        MobileAccidentRequest saved = saved(StandInServer.FIRST_REQUEST_NUMBER);
        assertEquals(RequestStep.StepTwo.getValue(), saved.getRequestStep());
        // The draft is the JSON saved with step two; the same type also travels to the vehicles
        // screen in the MobileRequest extra.
        AccidentMobileRequest draft = new Gson().fromJson(saved.getRequestDTO(), AccidentMobileRequest.class);
        assertEquals(AccidentTypeEnum.HitAndRun.getValue(), draft.getIncidentTypeID());
        assertEquals("Hit and run at the junction", draft.getDescription());
        AccidentMobileRequest handed = Parcels.unwrap(vehicles.getIntent().getParcelableExtra("MobileRequest"));
        assertEquals(AccidentTypeEnum.HitAndRun.getValue(), handed.getIncidentTypeID());
    }

    @Test
    public void accidentVehicles() throws Exception {
        VehicleDetailsActivity vehicles = vehiclesScreen();
        click(vehicles, R.id.btnAddVehicle);
        AddVehicleDetailsActivity add = open(AddVehicleDetailsActivity.class);
        // The form fills in the mobile number of the request in its full form.
        assertEquals(FULL_MOBILE, text(add, R.id.edtMobileNumber));
        // nothing chosen: the validation dialog lists what is missing
        click(add, R.id.btnNext);
        // Five messages name what is missing: the role, the driving licence, the documents, the
        // plate and the damage photos.
        String missing = ((TextView) dialogFragment(add, ValidationFragmentDialog.class).getView()
                .findViewById(R.id.txtValidationMessages)).getText().toString();
        for (int message : new int[]{R.string.accident_faulty_message, R.string.accident_having_licens_message,
                R.string.document_pictures_message, R.string.accident_vehicle_plate_message, R.string.accident_photo_message})
            assertTrue(missing, missing.contains(add.getString(message)));
        dialogFragment(add, ValidationFragmentDialog.class).dismiss();
        fillVehicle(add);
        // a photo viewed and replaced from the camera
        String damage = slot(add, R.id.grdDamagedParts, 5);
        tapSlot(add, R.id.grdDamagedParts, 5);
        dialogFragment(add, PhotoSlideFragmentNew.class).getView().findViewById(R.id.layTakePhoto).performClick();
        takePhoto(add);
        assertTrue(!slot(add, R.id.grdDamagedParts, 5).equals(damage) && !slot(add, R.id.grdDamagedParts, 5).isEmpty());
        // a photo viewed and deleted: the form asks for it again
        tapSlot(add, R.id.grdDocuments, 1);
        // Delete asks for confirmation; after it the slot's name is empty.
        dialogFragment(add, PhotoSlideFragmentNew.class).getView().findViewById(R.id.layDelete).performClick();
        confirmDialog();
        assertEquals("", slot(add, R.id.grdDocuments, 1));
        click(add, R.id.btnNext);
        // With one item missing, the whole text is one bullet line: the bullet, a space and
        // document_pictures_message.
        assertEquals("\u2022 " + add.getString(R.string.document_pictures_message), ((TextView) dialogFragment(add,
                ValidationFragmentDialog.class).getView().findViewById(R.id.txtValidationMessages)).getText().toString());
        dialogFragment(add, ValidationFragmentDialog.class).dismiss();
        tapSlot(add, R.id.grdDocuments, 1);
        source(add, R.id.btnGallery);
        pickFromGallery(add);
        // done: the vehicle joins the request
        done(add, vehicles);
        // After done, the vehicles screen lists one vehicle.
        assertEquals(1, ((ListView) vehicles.findViewById(R.id.lstVehicles)).getAdapter().getCount());
    }

    @Test
    public void accidentSubmit() throws Exception {
        VehicleDetailsActivity vehicles = vehiclesScreen();
        click(vehicles, R.id.btnAddVehicle);
        AddVehicleDetailsActivity add = open(AddVehicleDetailsActivity.class);
        fillVehicle(add);
        done(add, vehicles);
        click(vehicles, R.id.btnSubmit);
        TestSupport.await(vehicles::isFinishing);
        // the request with its vehicle and photos on the server, saved as step three
        JsonObject request = serverRequest(StandInServer.FIRST_REQUEST_NUMBER);
        // On the server: one vehicle and four images, the two documents and two damage photos from
        // fillVehicle, with status 1.
        assertEquals(1, request.get("Vehicles").getAsInt());
        assertEquals(4, request.get("Images").getAsInt());
        assertEquals(AccidentTypeEnum.HitAndRun.getValue(), request.get("IncidentTypeID").getAsInt());
        assertEquals(1, request.get("StatusID").getAsInt());
        // Locally the request is now at step three.
        assertEquals(RequestStep.StepThree.getValue(), saved(StandInServer.FIRST_REQUEST_NUMBER).getRequestStep());
        // the submitted screen: its number, and its status as the poller brings it
        SubmittedActivity submitted = open(SubmittedActivity.class);
        assertEquals(String.valueOf(StandInServer.FIRST_REQUEST_NUMBER), text(submitted, R.id.txtRequestNumber));
        // Robolectric does not run a started service by itself, so the poller is built from its
        // intent and given one start command (flags 0, start id 1).
        Intent poller = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PullingService.class, poller).create().startCommand(0, 1);
        // The status text comes from the server through the poller.
        TestSupport.await(() -> text(submitted, R.id.txtResultMessage).equals("New request"));
    }

    @Test
    public void accidentResume() throws Exception {
        // saved as step one: Home's button goes on with the inquiry
        inquiryScreen();
        HomeActivity home = home();
        assertEquals(home.getString(R.string.continue_your_request_text), text(home, R.id.btnReportAccident));
        click(home, R.id.btnReportAccident);
        CheckInquiryActivity inquiry = open(CheckInquiryActivity.class);
        click(inquiry, R.id.rdInquiryNo);
        click(inquiry, R.id.rdDamageNo);
        click(inquiry, R.id.rdMoveYes);
        AccidentTypeActivity type = open(AccidentTypeActivity.class);
        ((GridView) type.findViewById(R.id.grid_view)).performItemClick(null, 3, 3);
        // No comment is typed here, unlike vehiclesScreen; Next still saves step two.
        click(type, R.id.btnNext);
        // step two: the vehicles
        click(home(), R.id.btnReportAccident);
        VehicleDetailsActivity vehicles = open(VehicleDetailsActivity.class);
        click(vehicles, R.id.btnAddVehicle);
        AddVehicleDetailsActivity add = open(AddVehicleDetailsActivity.class);
        fillVehicle(add);
        done(add, vehicles);
        click(vehicles, R.id.btnSubmit);
        TestSupport.await(vehicles::isFinishing);
        // step three: the submitted request; editing it keeps the hit-and-run's site photos
        click(home(), R.id.btnReportAccident);
        SubmittedActivity submitted = open(SubmittedActivity.class);
        assertEquals(String.valueOf(StandInServer.FIRST_REQUEST_NUMBER), text(submitted, R.id.txtRequestNumber));
        click(submitted, R.id.btnBack);
        VehicleDetailsActivity edit = open(VehicleDetailsActivity.class);
        ((ListView) edit.findViewById(R.id.lstVehicles)).performItemClick(null, 0, 0);
        AddVehicleDetailsActivity vehicle = open(AddVehicleDetailsActivity.class);
        // For a hit-and-run, the edited vehicle shows the site location card.
        assertEquals(View.VISIBLE, vehicle.findViewById(R.id.crdSiteLocation).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: the photos decode from files
    public void accidentJoin() throws Exception {
        // another driver's phone reported an accident between vehicles
        inquiryScreen();
        // Removing the device code and the saved request status makes the same app act as a second
        // phone with no request of its own.
        Activity phone = home();
        PreferenceStore.remove("DeviceCode", phone);
        RequestStatusStorage.remove("AccidentRequestStatus", phone);
        MobileValidationActivity mobile = mobileScreen();
        TestSupport.await(() -> !text(mobile, R.id.txtCountryCode).isEmpty());
        // an unknown number says so, the reported one is joined
        click(mobile, R.id.crdParticipate);
        View join = dialogFragment(mobile, ParticipateFragmentDialog.class).getView();
        ((TextView) join.findViewById(R.id.edtRequestNumber)).setText("999999");
        join.findViewById(R.id.btnConfirm).performClick();
        TestSupport.await(() -> ((TextView) join.findViewById(R.id.txtError)).getText().toString().equals("Request not found"));
        ((TextView) join.findViewById(R.id.edtRequestNumber)).setText(String.valueOf(StandInServer.FIRST_REQUEST_NUMBER));
        join.findViewById(R.id.btnConfirm).performClick();
        TestSupport.await(() -> mobile.getSupportFragmentManager().findFragmentByTag("") == null);
        // A different mobile number, so this phone gets its own SMS code through smsCode.
        type(mobile, R.id.edtMobileNumber, "507654321");
        click(mobile, R.id.btnAccept);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("507654321"));
        confirmDialog();
        VerificationActivity verification = open(VerificationActivity.class);
        type(verification, R.id.edtVerificationCode, smsCode("00971507654321"));
        click(verification, R.id.btnVerify);
        TestSupport.await(verification::isFinishing);
        // A point close to the first report's location.
        MapActivity map = moveTo(open(MapActivity.class), 25.2049, 55.2709);
        click(map, R.id.btnNext);
        // straight to the second vehicle, submitted into the same request
        TestSupport.await(() -> RequestStatusStorage.getRequestStatus("AccidentRequestStatus", map) != null);
        // Once the location is accepted, the joined request goes straight to the vehicle form,
        // skipping the inquiry and type screens.
        AddVehicleDetailsActivity add = open(AddVehicleDetailsActivity.class);
        fillVehicle(add);
        click(add, R.id.btnNext);
        // Submitting from the form asks for confirmation first.
        confirmDialog();
        TestSupport.await(add::isFinishing);
        JsonObject request = serverRequest(StandInServer.FIRST_REQUEST_NUMBER);
        // Two devices on one request, but one vehicle, since only this second phone added a
        // vehicle.
        assertEquals(2, request.get("Devices").getAsInt());
        assertEquals(1, request.get("Vehicles").getAsInt());
        assertEquals(4, request.get("Images").getAsInt());
        assertEquals(String.valueOf(StandInServer.FIRST_REQUEST_NUMBER), text(open(SubmittedActivity.class), R.id.txtRequestNumber));
    }

    /** Closes the permission dialog the activity asked for last without an answer (empty results). */
    private static void interrupt(Activity activity) {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction())) {
        }
        assertNotNull("no permission asked", request);
        // RESULT_CANCELED with no data means no names and no results came back, and nothing was
        // granted in the package manager.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anInterruptedCallPermissionRequestPlacesNoCall() {
        // Both ways to call the police are tried: the call screen's button and the first condition
        // on the mobile screen.
        CallTribleNineActivity call = Robolectric.buildActivity(CallTribleNineActivity.class).setup().get();
        click(call, R.id.btnCall);
        interrupt(call);
        MobileValidationActivity mobile = mobileScreen();
        ((RecyclerView) mobile.findViewById(R.id.rViewList)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btnCallPolice).performClick();
        interrupt(mobile);
        // Neither interrupted request led to a call intent.
        assertNull(dialed());
    }

    @Test
    public void theConnectionLostBeforeTheTokenComesLeavesTheFormUsable() {
        MobileValidationActivity mobile = mobileScreen();
        TestSupport.await(() -> !text(mobile, R.id.txtCountryCode).isEmpty());
        type(mobile, R.id.edtMobileNumber, MOBILE);
        // Clicked without idling, then the connection is switched off before the posted work runs,
        // so the request for the token fails.
        mobile.findViewById(R.id.btnAccept).performClick();
        OthersSteps.online(false);
        ShadowLooper.idleMainLooper();
        // The loading layout must be hidden again after the failure, leaving the form usable.
        assertEquals(View.GONE, mobile.findViewById(R.id.layout_loading).getVisibility());
        // the same on the code screen's resend
        OthersSteps.online(true);
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class,
                new Intent().putExtra("MobileNumber", FULL_MOBILE)).setup().get();
        ShadowLooper.idleMainLooper();
        // The same order on Resend: click, connection off, then idle.
        verification.findViewById(R.id.txtResend).performClick();
        OthersSteps.online(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, verification.findViewById(R.id.layout_loading).getVisibility());
    }

    @Test
    public void aLocationBeforeTheMapIsReadyIsMarkedOnceItIs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only created and started, not resumed, so the map is not yet ready when the location
        // arrives.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, new Intent()
                .putExtra("MobileRequest", Parcels.wrap(new AccidentMobileRequest()))).create().start();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.2048);
        here.setLongitude(55.2708);
        ((MapFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.layCommonActivity)).onLocationChanged(here);
        MapActivity map = controller.resume().visible().get();
        // After resume the earlier location is marked, in the six-decimal marker form.
        TestSupport.await(() -> mapText(map).contains("Marker 25.204800, 55.270800"));
    }

    @Test
    public void theTypeStepOpensAfterAnAnswerThatDidNotReachTheServer() {
        CheckInquiryActivity inquiry = inquiryScreen();
        click(inquiry, R.id.rdInquiryNo);
        click(inquiry, R.id.rdDamageNo);
        // "the car cannot move" is sent while the server cannot be reached
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        click(inquiry, R.id.rdMoveNo);
        confirmDialog();
        TestSupport.await(() -> dialogText().equals(inquiry.getString(R.string.error_message)));
        // The real base URL is restored before the dialog is confirmed, so later requests reach
        // the server.
        AppConfig.baseUrl = server.baseUrl();
        confirmDialog();
        // the user says it moves after all: the types, none chosen yet
        click(inquiry, R.id.rdMoveYes);
        AccidentTypeActivity type = open(AccidentTypeActivity.class);
        // The type screen opens with its four types and no earlier choice carried over.
        assertEquals(4, ((GridView) type.findViewById(R.id.grid_view)).getCount());
    }

    /**
     * A camera as the camera service answers: busy while another app holds it, and a flash mode
     * it does not list refused (off is always taken).
     */
    @Implements(Camera.class)
    public static class ServiceCamera extends ShadowCamera {
        /**
         * Static, so it is shared by every ServiceCamera; the test sets it to true and back to
         * false before its second camera.
         */
        static boolean busy;

        @Implementation
        protected static Camera open(int id) {
            // Fails as the camera service does when another app holds the camera.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(id);
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            String flash = parameters.getFlashMode();
            List<String> modes = parameters.getSupportedFlashModes();
            // Off or null always passes; any other mode must be in the supported list, so torch
            // with no list, or a list without torch, is refused.
            if (flash != null && !flash.equals(Camera.Parameters.FLASH_MODE_OFF) && (modes == null || !modes.contains(flash)))
                throw new RuntimeException("setParameters failed");
            super.setParameters(parameters);
        }
    }

    @Test
    @Config(shadows = ServiceCamera.class)
    public void cameraBusyOrWithoutTorch() {
        // Registers a camera at id 0 with default info for both activities below.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // another app holds the camera: the screen still opens
        ServiceCamera.busy = true;
        CameraActivity busy = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The busy camera ends in the open failure above, yet the screen still shows its capture
        // button.
        assertEquals(View.VISIBLE, busy.findViewById(R.id.capture_image_button).getVisibility());
        // a camera without torch (Robolectric's has no flash): the flash switch goes on and off
        ServiceCamera.busy = false;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Two clicks switch the flash on and back off; the second passes off, which setParameters
        // always accepts.
        click(camera, R.id.swtFlash);
        click(camera, R.id.swtFlash);
        // A refused flash mode must not end the screen.
        assertFalse(camera.isFinishing());
    }

    @Test
    public void cameraPermissionAskedAfterItsRationale() {
        // Asking for the rationale makes the screen explain first with a dialog before the system
        // is asked.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        RuntimePermissionActivity permission = Robolectric.buildActivity(RuntimePermissionActivity.class, new Intent()
                .putStringArrayListExtra("requested_permission", new ArrayList<>(List.of(Manifest.permission.CAMERA)))).setup().get();
        // Ok on the rationale: the system is asked, and its answer is awaited
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After OK the request has gone to the system, and the screen waits for the answer without
        // finishing.
        assertFalse(permission.isFinishing());
        grant(permission);
        assertTrue(permission.isFinishing());
        // Once granted, the screen finishes with true in its requested_permission result extra.
        assertTrue(shadowOf(permission).getResultIntent().getBooleanExtra("requested_permission", false));
    }
}
