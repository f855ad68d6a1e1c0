/*
 * Drives HomeActivity under Robolectric against the StandInServer from TestSupport.freshApp, made
 * anew before each test. The static helpers that start the screen, tap, read the shown fragment
 * and the newest dialog, and sign in are also used by the patrol tracking test. The tests cover
 * the bottom tabs and the sign-in that turns the login tab into the profile, and the language card
 * that restarts the screen in a new locale. They also cover the report search, e-services, the
 * call button, the app links the screen routes, and the offline start.
 */
package international.softec.saaed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.pedant.SweetAlert.SweetAlertDialog;
import international.softec.saaed.ui.eservices.EServicesActivity;
import international.softec.saaed.ui.home.ContactUsFragment;
import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.home.HomeFragment;
import international.softec.saaed.ui.home.ProfileFragment;
import international.softec.saaed.ui.home.ServicesFragment;
import international.softec.saaed.ui.myreports.ReportDetailsActivity;
import international.softec.saaed.ui.patroltracking.PatrolTrackingActivity;
import international.softec.saaed.ui.roadAssistance.RoadAssistanceActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;
import standin.StandInServer;
import unnamed.RequestStatusStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: its bottom tabs, the language card, the report search, e-services, contact us
 * and the app links it handles.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshApp();
    }

    /** The home screen, notifications allowed. */
    static HomeActivity start(Intent intent) {
        // Granted before setup runs create, start and resume, so the permission is already held
        // during the screen's start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    static HomeActivity start() {
        // A launcher intent carries no data, so no app link is involved.
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    static Fragment shown(HomeActivity home) {
        // Fragment transactions are committed on the main looper, so it runs first. The result is
        // null when no fragment was added, as the offline test expects.
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A tap, and the main looper run (the tap debouncing waits for it). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String lastMessage() {
        // Throws if no dialog has been shown, or if the newest one is not a SweetAlertDialog.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /** Signs in on the login screen the home screen started and hands its result back. */
    static void signIn(HomeActivity home) {
        LoginActivity login = TestSupport.next(home, LoginActivity.class);
        ((TextView) login.findViewById(R.id.edtEmail)).setText(StandInServer.USER_EMAIL);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(StandInServer.USER_PASSWORD);
        // Enters the account the server knows and taps login, then waits until the login screen
        // finishes.
        click(login.findViewById(R.id.btnLogin));
        TestSupport.await(login::isFinishing);
        // Robolectric does not deliver activity results by itself, so the login's result code and
        // intent are handed to the home screen here.
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    private static void search(HomeActivity home, String number) {
        // The search field and button belong to the fragment shown at that moment, so the Home
        // fragment must be on screen.
        View page = shown(home).getView();
        ((TextView) page.findViewById(R.id.edtSearch)).setText(number);
        click(page.findViewById(R.id.imgSearch));
    }

    private static Intent link(String path) {
        // An https ACTION_VIEW intent on the host taken from applink_host, with the given path and
        // query.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://"
                + RuntimeEnvironment.getApplication().getString(R.string.applink_host) + "/" + path));
    }

    /** A tap on a row of the language card. */
    private static void chooseLanguage(HomeActivity home, int row) {
        // Opens the card, then taps the row with a down and up touch pair sent to the
        // RecyclerView, five pixels inside the row's top left corner, instead of a click on the
        // row view.
        click(home.findViewById(R.id.laySetting));
        RecyclerView list = home.findViewById(R.id.rcycPopUpMenuReveal);
        View item = list.getChildAt(row);
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down, far below the long-press timeout, so the pair
        // counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Native graphics gives real text measuring, which the check of wrapped tile labels against
     * the grid height needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsOpenTheirScreensAndLoginTurnsIntoProfile() {
        HomeActivity home = start();
        assertTrue(shown(home) instanceof HomeFragment);
        // no tile of the service grid is cut off, also one whose label wraps
        GridView grid = home.findViewById(R.id.grdItems);
        for (int i = 0; i < grid.getChildCount(); i++)
            assertTrue(grid.getChildAt(i).getBottom() + " > " + grid.getHeight(), grid.getChildAt(i).getBottom() <= grid.getHeight());
        home.findViewById(R.id.navServices).performClick();
        assertTrue(shown(home) instanceof ServicesFragment);
        home.findViewById(R.id.navCallUs).performClick();
        assertTrue(shown(home) instanceof ContactUsFragment);
        // The login tab opens the login screen; after sign-in the screen returns to Home and that
        // tab takes the profile title.
        home.findViewById(R.id.navLogin).performClick();
        signIn(home);
        assertTrue(shown(home) instanceof HomeFragment);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(home.getString(R.string.profile_title), tabs.getMenu().findItem(R.id.navLogin).getTitle().toString());
        // the signed-in user's row on Home leads to the profile too
        click(shown(home).getView().findViewById(R.id.layLogininUser));
        assertTrue(shown(home) instanceof ProfileFragment);
    }

    @Test
    public void languageCardRestartsTheScreenInArabicAndTheServerAnswersInArabic() {
        HomeActivity home = start();
        // Row 0 is Arabic, row 1 English and row 2 Urdu, as the locales asserted below show.
        chooseLanguage(home, 0);
        // Choosing a language finishes this screen and starts a new HomeActivity.
        assertTrue(home.isFinishing());
        // where the status poller reads it
        assertEquals("ar", RequestStatusStorage.getString("Language", home));
        HomeActivity arabic = TestSupport.next(home, HomeActivity.class);
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        assertEquals(arabic.getString(R.string.setting_arabic), ((TextView) arabic.findViewById(R.id.selected_lng_txt)).getText().toString());
        // The server answers 77 in Arabic only if the chosen language reaches its requests.
        search(arabic, "77");
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("لا يوجد تقرير بهذا الرقم", lastMessage());
        // each further switch shows the language just chosen
        chooseLanguage(arabic, 1);
        HomeActivity english = TestSupport.next(arabic, HomeActivity.class);
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
        chooseLanguage(english, 2);
        HomeActivity urdu = TestSupport.next(english, HomeActivity.class);
        assertEquals("ur", urdu.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, urdu.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void languageChangeDoesNotOpenTheLaunchingLinkAgain() {
        // The screen starts from a tracking link and opens the tracking screen at once.
        HomeActivity home = start(link("saaedtracking?data=" + Uri.encode(server.baseUrl() + "Tracking/Track?code=X")));
        assertEquals(PatrolTrackingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        chooseLanguage(home, 2);
        // The restart must carry no data; otherwise the new screen would handle the same link
        // again.
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(restart.getData());
    }

    @Test
    public void reportSearchOpensTheReport() {
        HomeActivity home = start();
        search(home, StandInServer.REPORT_NUMBER);
        TestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        ReportDetailsActivity report = TestSupport.next(home, ReportDetailsActivity.class);
        String url = shadowOf((WebView) report.findViewById(R.id.webPage)).getLastLoadedUrl();
        // startsWith lets further query parameters follow the report number.
        assertTrue(url, url.startsWith(server.baseUrl() + "Report/WebForms/ViewReport?reportNumber=" + StandInServer.REPORT_NUMBER));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportSearchSaysWhenTheNumberIsEmptyOrUnknown() {
        HomeActivity home = start();
        // The empty number is answered at once. 77 needs the server, so the test waits until the
        // message differs from the empty-number one.
        search(home, "");
        assertEquals(home.getString(R.string.report_enter_report_number), lastMessage());
        search(home, "77");
        TestSupport.await(() -> !home.getString(R.string.report_enter_report_number).equals(lastMessage()));
        assertEquals("No report found with this number", lastMessage());
        // No report screen may start for an unknown number.
        assertNull(shadowOf(home).getNextStartedActivity());
        // the OK button as the library draws it: its own background untinted, the whole label inside
        Button ok = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        assertNull(ok.getBackgroundTintList());
        assertTrue(ok.getTotalPaddingTop() + ok.getLayout().getHeight() + ok.getTotalPaddingBottom() <= ok.getHeight());
    }

    @Test
    public void eServicesOpensThePageOfEServices() throws Exception {
        HomeActivity home = start();
        click(shown(home).getView().findViewById(R.id.btnOpenEservices));
        EServicesActivity eServices = TestSupport.next(home, EServicesActivity.class);
        String url = shadowOf((WebView) eServices.findViewById(R.id.webPage)).getLastLoadedUrl();
        // The e-services address is fetched for real and must answer 200 with a page holding at
        // least one link tag.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<a "));
        }
    }

    @Test
    public void contactUsCallsSaaed() {
        HomeActivity home = start();
        home.findViewById(R.id.navCallUs).performClick();
        View page = shown(home).getView();
        page.findViewById(R.id.btnCall).performClick();
        // The first tap only asks for CALL_PHONE. After the grant, the second tap starts
        // ACTION_CALL to the same number the page shows.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:80072233", call.getDataString());
        assertEquals("80072233", ((TextView) page.findViewById(R.id.txtCallNumber)).getText().toString());
    }

    @Test
    public void appLinksOpenTheirScreens() {
        // The controller is kept so the later links arrive through newIntent on the same running
        // screen.
        ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class, link("roadassist?guestId=G7")).setup();
        HomeActivity home = running.get();
        Intent road = shadowOf(home).getNextStartedActivity();
        assertEquals(RoadAssistanceActivity.class.getName(), road.getComponent().getClassName());
        // The link's guestId query parameter is passed to RoadAssistanceActivity as an extra.
        assertEquals("G7", road.getStringExtra("guestId"));

        Intent rating = link("roadassist/service-rating?requestId=7001");
        running.newIntent(rating);
        // The rating link's whole text goes on in the data extra.
        assertEquals(rating.getDataString(), shadowOf(home).getNextStartedActivity().getStringExtra("data"));

        String page = server.baseUrl() + "Tracking/Track?code=X";
        running.newIntent(link("saaedtracking?data=" + Uri.encode(page)));
        Intent tracking = shadowOf(home).getNextStartedActivity();
        assertEquals(PatrolTrackingActivity.class.getName(), tracking.getComponent().getClassName());
        // The data parameter is decoded back to the page address before it is passed on.
        assertEquals(page, tracking.getStringExtra("data"));
    }

    @Test
    public void roadAssistLinkWithoutGuestAsksForLoginThenOpens() {
        // Without guestId the screen first asks for login, tagging that intent with DashboardItem
        // RoadAssistance. After sign-in it opens road assistance with paymentReceipt passed on as
        // requestId.
        HomeActivity home = start(link("roadassist?paymentReceipt=7001"));
        Intent login = shadowOf(home).peekNextStartedActivity();
        assertEquals("RoadAssistance", login.getStringExtra("DashboardItem"));
        signIn(home);
        Intent road = shadowOf(home).getNextStartedActivity();
        assertEquals(RoadAssistanceActivity.class.getName(), road.getComponent().getClassName());
        assertEquals("7001", road.getStringExtra("requestId"));
    }

    @Test
    public void offlineTheHomeScreenSaysSoAndOpensNoTab() {
        // With no active network, the screen shows connection_error, adds no fragment and stays
        // open.
        shadowOf(((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE))).setActiveNetworkInfo(null);
        HomeActivity home = start();
        assertEquals(home.getString(R.string.connection_error), lastMessage());
        assertNull(shown(home));
        assertFalse(home.isFinishing());
    }
}
