/*
 * Drives patrol tracking from the Home tile under Robolectric, against the StandInServer that
 * TestSupport.freshApp returns before each test. The request helper calls the server's Accident
 * endpoints over HTTP in order: get a device code, send an SMS code to MOBILE, read that code back
 * from the server, verify it, then submit a request whose number the server returns.
 * dispatchPatrol on that number yields the tracking code. The tests type a code on
 * TrackingCodeActivity and check either the page PatrolTrackingActivity loads or the message shown
 * for an unknown code.
 */
package international.softec.saaed;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.patroltracking.PatrolTrackingActivity;
import international.softec.saaed.ui.patroltracking.TrackingCodeActivity;
import standin.StandInServer;

import static international.softec.saaed.HomeScreenTest.click;
import static international.softec.saaed.HomeScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tracking a patrol from the Home tile: the code the server made when it dispatched a patrol opens
 * its tracking page; an unknown code is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePatrolTrackingTest {

    private static final String MOBILE = "971502223344";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshApp();
    }

    private JsonObject call(String path, String json) throws Exception {
        // Posts the JSON to the path under the server's base URL and parses the reply as one JSON
        // object. setDoOutput turns the connection into a POST with a body.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failed call fails the test here.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** An accident request as the report screens send it, with its mobile verified first. */
    private int request() throws Exception {
        String device = call("Accident/GetNewDeviceCode", "{}").get("Data").getAsString();
        call("Accident/SendVerificationCode", "{\"MobileNumber\":\"" + MOBILE + "\",\"RecaptchaToken\":\"t\"}");
        // The code is the first run of four digits in the last SMS sent to MOBILE; assertTrue
        // fails the test when the message holds none.
        Matcher code = Pattern.compile("\\d{4}").matcher(server.lastSmsTo(MOBILE));
        assertTrue(code.find());
        call("Accident/VerifySMSCode", "{\"MobileNumber\":\"" + MOBILE + "\",\"VerificationCode\":\"" + code.group() + "\"}");
        // Replies are read from their Data field: the device code as text and the request number
        // as an int.
        return call("Accident/SubmitRequest", "{\"DeviceCode\":\"" + device + "\",\"PhoneNumber\":\"" + MOBILE
                + "\",\"Latitude\":25.2,\"Longitude\":55.3}").get("Data").getAsInt();
    }

    /** The tracking screen from the Home tab's "track patrol" tile. */
    private TrackingCodeActivity trackingScreen(HomeActivity home) {
        // Index 1 of the Home grid's children is the tile used here.
        click(((GridView) shown(home).getView().findViewById(R.id.grdItems)).getChildAt(1));
        return TestSupport.next(home, TrackingCodeActivity.class);
    }

    private static void track(TrackingCodeActivity screen, String code) {
        ((TextView) screen.findViewById(R.id.edtTrackingCode)).setText(code);
        // performClick alone does not run the looper, so callers wait for what the tap leads to.
        screen.findViewById(R.id.btnTrack).performClick();
    }

    @Test
    public void dispatchedPatrolIsTrackedByItsCode() throws Exception {
        String code = server.dispatchPatrol(request());
        TrackingCodeActivity screen = trackingScreen(HomeScreenTest.start());
        track(screen, code);
        // The lookup answers later, so the test waits until a started activity is recorded before
        // taking it.
        TestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PatrolTrackingActivity tracking = TestSupport.next(screen, PatrolTrackingActivity.class);
        String page = shadowOf((WebView) tracking.findViewById(R.id.webPage)).getLastLoadedUrl();
        // The page must be the server's Tracking/Track address with the code as its query, and
        // fetching it must answer 200.
        assertEquals(server.baseUrl() + "Tracking/Track?code=" + code, page);
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
    }

    @Test
    public void unknownCodeIsReported() {
        TrackingCodeActivity screen = trackingScreen(HomeScreenTest.start());
        track(screen, "TRK000000");
        // Waits for a dialog, then checks its text and that no screen was started.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No patrol was found for this tracking code", HomeScreenTest.lastMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
