/*
 * Robolectric tests of HomeActivity's Services tab, one user state per test: guest, signed in
 * without a TCN, and signed in with a TCN. services() selects the tab and returns the view of the
 * fragment now shown. tap() clicks a grid tile and returns the class name of the activity that
 * click started, or null when it started none. setUp calls TestSupport.freshApp before every test,
 * and each test then sets home through HomeScreenTest.start, so the helpers can only run after
 * that call.
 */
package international.softec.saaed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import international.softec.saaed.ui.accident.MobileValidationActivity;
import international.softec.saaed.ui.accident.MyRequestsActivity;
import international.softec.saaed.ui.accident.RequestInquiryActivity;
import international.softec.saaed.ui.claims.ClaimsActivity;
import international.softec.saaed.ui.eservices.EServicesActivity;
import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.myreports.MyReportsActivity;
import international.softec.saaed.ui.patroltracking.TrackingCodeActivity;
import international.softec.saaed.ui.roadAssistance.RoadAssistanceActivity;
import international.softec.saaed.ui.userMangement.TCNFragmentDialog;
import standin.StandInServer;
import unnamed.PreferenceStore;

import static international.softec.saaed.HomeScreenTest.click;
import static international.softec.saaed.HomeScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Services tab: each tile opens its screen behind the login and TCN gates, and a signed-in
 * user with a TCN sees the counts the server computes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    // the tiles in the order the tab shows them
    static final int REPORT = 0, TRACK = 1, REQUESTS = 2, E_SERVICES = 3, INQUIRY = 4, ACCIDENTS = 5, ROAD = 6, CLAIMS = 7;

    /**
     * Set by each test rather than by setUp, and read by every helper, so a helper called before
     * HomeScreenTest.start would dereference null.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * Calling it again re-selects the tab, as one test does after the TCN dialog has appeared, so
     * that the next tap reaches the grid.
     */
    private View services() {
        home.findViewById(R.id.navServices).performClick();
        return shown(home).getView();
    }

    /** Taps a tile and names the screen it started. */
    private String tap(int tile) {
        // The grid is looked up again on each call from the fragment now shown, so a tap still
        // works after services() has re-rendered the tab. getChildAt counts the visible children,
        // so the tile constants must match the grid's order.
        click(((GridView) shown(home).getView().findViewById(R.id.grdItems)).getChildAt(tile));
        // getNextStartedActivity removes the intent from the queue, so each tap sees only what its
        // own click started. Null means the tile opened a dialog instead.
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private boolean tcnDialogShown() {
        Fragment services = shown(home);
        // The check looks in the Services fragment's child fragment manager, not in the
        // activity's, because that is where the TCN dialog is expected.
        return services.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TCNFragmentDialog);
    }

    @Test
    public void guestTilesOpenTheirScreensOrAskForLogin() {
        home = HomeScreenTest.start();
        View tab = services();
        assertEquals(home.getString(R.string.home_please_login), ((TextView) tab.findViewById(R.id.txtUpdateTCNTitle)).getText().toString());
        assertEquals(MobileValidationActivity.class.getName(), tap(REPORT));
        assertEquals(TrackingCodeActivity.class.getName(), tap(TRACK));
        assertEquals(MyRequestsActivity.class.getName(), tap(REQUESTS));
        assertEquals(EServicesActivity.class.getName(), tap(E_SERVICES));
        assertEquals(RequestInquiryActivity.class.getName(), tap(INQUIRY));
        // For a guest, the accidents and claims tiles start the login screen rather than their own
        // screens. The test therefore reads that intent's extras: LoginMessage for accidents, and
        // a DashboardItem tag for claims.
        click(((GridView) tab.findViewById(R.id.grdItems)).getChildAt(ACCIDENTS));
        assertEquals(home.getString(R.string.should_login_message), shadowOf(home).getNextStartedActivity().getStringExtra("LoginMessage"));
        click(((GridView) tab.findViewById(R.id.grdItems)).getChildAt(CLAIMS));
        assertEquals("DashboardClaimManagementItem", shadowOf(home).getNextStartedActivity().getStringExtra("DashboardItem"));
        // road assistance: login or go on as a guest
        assertNull(tap(ROAD));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.continueGuestBtn));
        assertEquals(RoadAssistanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestWhoLogsInFromTheRoadAssistanceSheetGetsRoadAssistance() {
        home = HomeScreenTest.start();
        services();
        tap(ROAD);
        Button login = ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.loginBtn);
        click(login);
        // peek, rather than get, leaves the login intent queued for HomeScreenTest.signIn. The
        // next get then returns the road-assistance start that follows a successful sign-in.
        assertEquals("DashboardRoadAssistItem", shadowOf(home).peekNextStartedActivity().getStringExtra("DashboardItem"));
        HomeScreenTest.signIn(home);
        assertEquals(RoadAssistanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserWithoutTcnIsAskedForItAndTheCardShowsItOnceVerified() {
        home = HomeScreenTest.start();
        home.findViewById(R.id.navLogin).performClick();
        HomeScreenTest.signIn(home);
        // Removing the stored TCN after sign-in gives a signed-in user with no TCN, the state that
        // makes the tab ask for one.
        PreferenceStore.remove("tcn", home);
        View tab = services();
        assertEquals(home.getString(R.string.home_please_enter_tcn), ((TextView) tab.findViewById(R.id.txtUpdateTCNTitle)).getText().toString());
        // With no TCN, the accidents and claims tiles start nothing and show the TCN dialog, while
        // the road tile still opens its screen directly.
        assertNull(tap(ACCIDENTS));
        assertTrue(tcnDialogShown());
        services();
        assertNull(tap(CLAIMS));
        assertTrue(tcnDialogShown());
        assertEquals(RoadAssistanceActivity.class.getName(), tap(ROAD));
        // what the verification screen does once the TCN is verified
        PreferenceStore.putString("tcn", StandInServer.TCN, home);
        // The tab reacts to this broadcast by reading the TCN just stored in preferences and
        // showing it on the card.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("softec.saaed.action.TCNUPDATED"));
        TextView tcn = shown(home).getView().findViewById(R.id.txtTCN);
        assertEquals(StandInServer.TCN, tcn.getText().toString());
        assertTrue(tcn.isShown());
    }

    @Test
    public void signedInUserWithTcnSeesTheServerCountsAndTheirScreens() {
        home = HomeScreenTest.start();
        home.findViewById(R.id.navLogin).performClick();
        HomeScreenTest.signIn(home);
        View tab = services();
        // The counts arrive asynchronously, so the test waits on the claims count. The accident
        // and road counts are then read without waiting, so they must be set in the same update.
        TestSupport.await(() -> "2".equals(((TextView) tab.findViewById(R.id.txtClaimsCount)).getText().toString()));
        assertEquals(StandInServer.TCN, ((TextView) tab.findViewById(R.id.txtTCN)).getText().toString());
        assertEquals("2", ((TextView) tab.findViewById(R.id.txtAccidentCount)).getText().toString());
        assertEquals("0", ((TextView) tab.findViewById(R.id.txtRoadServiceCount)).getText().toString());
        assertEquals(MyReportsActivity.class.getName(), tap(ACCIDENTS));
        assertEquals(ClaimsActivity.class.getName(), tap(CLAIMS));
    }
}
