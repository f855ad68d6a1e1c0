package international.softec.saaed;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.MobileRequestVehicle;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.ui.home.HomeActivity;
import standin.StandInServer;
import unnamed.BaseActivity;
import unnamed.RequestStatusType;
import unnamed.RequestStep;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the Requests* tests share: a request on the stand-in server as the report wizard leaves it,
 * the Services tiles, taps on texts and list rows, and the texts a screen or dialog shows.
 */
final class RequestsSupport {

    /**
     * The mobile every request is sent and verified with; the chat labels the reporter's messages
     * with it.
     */
    static final String MOBILE = "00971501234567";

    private RequestsSupport() {
    }

    /**
     * A request of that device, sent as the wizard sends it: the mobile verified with the code
     * from the SMS outbox, then the report (synced = the location-only first step, Pending).
     */
    static int submit(StandInServer server, String deviceCode, boolean synced) {
        // No vehicles: an empty JSON array.
        return submit(server, deviceCode, synced, "[]");
    }

    /** As above, with these vehicles (a JSON array of MobileRequestVehicle). */
    static int submit(StandInServer server, String deviceCode, boolean synced, String vehicles) {
        call(server, "Accident/SendVerificationCode", "{\"DeviceType\":1,\"LanguageID\":\"en\",\"MobileNumber\":\"" + MOBILE + "\",\"RecaptchaToken\":\"token\"}");
        // The code is the first run of four or more digits in the last SMS sent to this mobile.
        Matcher code = Pattern.compile("(\\d{4,})").matcher(server.lastSmsTo(MOBILE));
        assertTrue(code.find());
        call(server, "Accident/VerifySMSCode", "{\"VerificationCode\":\"" + code.group(1) + "\",\"LanguageID\":\"en\",\"MobileNumber\":\"" + MOBILE + "\"}");
        // RequestNumber 0 asks for a new request; synced goes as the isSynced query parameter.
        JsonObject answer = call(server, "Accident/SubmitRequest?lang=en&isSynced=" + synced, "{\"ChannelId\":2,\"DeviceCode\":\"" + deviceCode
                + "\",\"PhoneNumber\":\"" + MOBILE + "\",\"IncidentTypeID\":1,\"Latitude\":25.2048,\"Longitude\":55.2708,\"RequestNumber\":0,\"MobileRequestVehicles\":" + vehicles + "}");
        assertTrue(answer.toString(), answer.get("Success").getAsBoolean());
        // On success, Data carries the new request's number.
        return answer.get("Data").getAsInt();
    }

    /** The request as the wizard saves it after a step (BaseActivity.saveRequestStep). */
    static void save(BaseActivity activity, int number, RequestStatusType status, RequestStep step, List<MobileRequestVehicle> vehicles) {
        AccidentMobileRequest request = new AccidentMobileRequest();
        request.setRequestNumber(number);
        request.setPhoneNumber(MOBILE);
        request.setMobileRequestVehicles(vehicles);
        RequestStatusDTO saved = new RequestStatusDTO();
        saved.setRequestNumber(number);
        saved.setRequestStatus(status);
        saved.setRequestDate(new Date());
        // saveRequestStep reports whether it stored the request; false fails the test here.
        assertTrue(activity.saveRequestStep(request, saved, step));
    }

    /** A JSON call to the stand-in server (GET without body). */
    static JsonObject call(StandInServer server, String path, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            // With no body the call stays a GET; writing a body makes HttpURLConnection send a
            // POST.
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An HTTP error status makes this throw, so a failed call becomes an AssertionError
            // below.
            try (InputStream in = http.getInputStream()) {
                // The answer must be a JSON object; an array or plain text fails here.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Every failure becomes an AssertionError, so callers need not declare exceptions.
            throw new AssertionError(e);
        }
    }

    /** The home screen switched to its Services tab, as the user does. */
    static HomeActivity services() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navServices);
        // Runs the posted tab switch, so the Services content is attached before texts are looked
        // up.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps the view that shows this text (its nearest parent that takes clicks). */
    static void tap(Activity activity, String text) {
        // Only the activity's own window is searched, not dialogs.
        View view = find(activity.getWindow().getDecorView(), text);
        // The text must sit inside some view with a click listener; the climb stops at the first
        // one.
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on a view (the app's ButterKnife clicks take one tap per looper turn). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // The whole text must match; a view showing more than the text is passed over.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Depth first, so the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger tap on the row of a list that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The newline after each text means "12" matches a row showing "12" but not one
            // showing "123"; the last matching row wins.
            if (texts(list.getChildAt(i)).contains(text + "\n")) row = list.getChildAt(i);
        }
        assertNotNull("no row shows " + text, row);
        // The row's centre, in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent through the list as touch events: down, then up 50 ms later, at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts under a view, one per line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Views not shown, and everything under them, add nothing.
        if (!view.isShown()) return "";
        // Each TextView gives its text and a newline; tapRow relies on that newline.
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The texts of the dialog shown last (the app's SweetAlert messages). */
    static String dialogText() {
        // Fails when no dialog has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return texts(dialog.getWindow().getDecorView());
    }
}
