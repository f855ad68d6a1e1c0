/*
 * Opens the road assistance WebView screen from the home grid, as a guest or as a logged-in user,
 * and checks the portal URL it loads. portal reads the URL the screen loaded and fetches it
 * without following redirects. It also Base64-decodes the URL's token parameter, so each test
 * checks both the server's redirect and the fields the app put in the token. The last test builds
 * the screen directly to drive its geolocation prompt and phone-link handling.
 */
package international.softec.saaed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.roadAssistance.RoadAssistanceActivity;
import standin.StandInServer;
import unnamed.AppConfig;

import static international.softec.saaed.OthersSteps.fetch;
import static international.softec.saaed.OthersSteps.logIn;
import static international.softec.saaed.TestSupport.freshApp;
import static international.softec.saaed.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10, job 3: from the home screen's road assistance item a guest (through the login-or-guest
 * sheet) or a logged-in user reaches the stand-in portal with the token the app builds.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersRoadAssistanceTest {

    /** Taps the home screen's road assistance item (third of the grid). */
    private static HomeActivity tapRoadAssistance() {
        // Building the home screen may start other activities; the loop after this line pops them
        // all, so next later sees only what the tap starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        GridView grid = home.findViewById(R.id.grdItems);
        // Clicks the view that getView builds for position 2, which fires the listener attached to
        // that view without laying out the grid.
        grid.getAdapter().getView(2, null, grid).performClick();
        return home;
    }

    /** The portal's answer to the URL the screen loaded, and the user data inside its token. */
    private static String[] portal(RoadAssistanceActivity screen) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(R.id.webPage)).getLastLoadedUrl();
        // The screen must have loaded the portal's auth URL under the configured base URL.
        assertTrue(url, url.startsWith(AppConfig.baseUrl + "RoadAssist/auth?token="));
        String[] page = fetch(url);
        String token = Uri.parse(url).getQueryParameter("token");
        // Returns the status, the Location header (where the portal redirects) and the decoded
        // token, in that order.
        return new String[]{page[0], page[2], new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8)};
    }

    @Test
    public void guestReachesThePortalThroughTheLoginOrGuestSheet() throws Exception {
        freshApp();
        HomeActivity home = tapRoadAssistance();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.continueGuestBtn).performClick();
        RoadAssistanceActivity screen = next(home, RoadAssistanceActivity.class);

        String[] portal = portal(screen);
        // A guest's token carries 0, en, guest-mobile-user and a 14-digit stamp, joined by &. The
        // server must answer 302 with a Location pointing at the catalogue.
        assertTrue(portal[2], portal[2].matches("0&en&guest-mobile-user&\\d{14}"));
        assertEquals("302", portal[0]);
        assertTrue(portal[1], portal[1].contains("RoadAssist/catalouge"));
    }

    @Test
    public void userReachesThePortalAnExpiredSessionReloadsAndARatingCloses() throws Exception {
        freshApp();
        logIn();
        RoadAssistanceActivity screen = next(tapRoadAssistance(), RoadAssistanceActivity.class);
        String[] portal = portal(screen);
        assertTrue(portal[2], portal[2].matches(StandInServer.USER_ID + "&en&mobile-user&\\d{14}"));
        assertTrue(portal[1], portal[1].contains("RoadAssist/catalouge"));

        // After the catalogue page loads, the session-expired URL is intercepted and the screen
        // loads a fresh auth URL in its place. That URL differs from the catalogue, again
        // redirects to the catalogue, and the screen stays open.
        WebView web = screen.findViewById(R.id.webPage);
        web.loadUrl(portal[1]);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.baseUrl + "RoadAssist/sessionexpired"));
        assertNotEquals(portal[1], shadowOf(web).getLastLoadedUrl());
        assertTrue(portal(screen)[1].contains("RoadAssist/catalouge"));
        assertFalse(screen.isFinishing());

        // The rating redirect is intercepted too, and it closes the screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.baseUrl + "RoadAssist/ratingredirect"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyThePortalGetsTheLocationAndAPhoneLinkWithoutADialerIsRefused() {
        freshApp();
        RoadAssistanceActivity screen = Robolectric.buildActivity(RoadAssistanceActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.webPage);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Boolean> allowed = new ArrayList<>();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> allowed.add(allow);
        // A prompt from the app's base URL is allowed and one from any other origin is refused.
        // The callback records answers in call order, so the list reads true, then false.
        chrome.onGeolocationPermissionsShowPrompt(AppConfig.baseUrl, answer);
        chrome.onGeolocationPermissionsShowPrompt("https://other.example/", answer);
        assertEquals(List.of(true, false), allowed);

        // No dialer is registered, so the tel: link throws inside the screen. The screen must
        // still claim the URL and show the activity_not_found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:80072233"));
        assertEquals(screen.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }
}
