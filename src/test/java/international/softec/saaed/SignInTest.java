/*
 * Robolectric tests of sign-in and account flows, each started from HomeActivity's bottom
 * navigation against the server from TestSupport.freshApp. They cover login, registration with SMS
 * verification, password reset, UAE PASS sign-in and linking, the traffic-file number and logout.
 * Each test gets a fresh server and home screen from setUp, then checks the session that
 * PreferenceStore and SaaedApplication hold and the title of the Login tab. A finished child
 * activity's result is passed back by hand with returnTo, so the caller reacts as it would on a
 * device. The click helper lets the looper run before each tap, because quick repeated taps would
 * otherwise be dropped.
 */
package international.softec.saaed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.pedant.SweetAlert.SweetAlertDialog;
import international.softec.saaed.ui.home.HomeActivity;
import international.softec.saaed.ui.userMangement.ChangePasswordActivity;
import international.softec.saaed.ui.userMangement.LoginActivity;
import international.softec.saaed.ui.userMangement.OpenUAEPassActivity;
import international.softec.saaed.ui.userMangement.RegisterationActivity;
import international.softec.saaed.ui.userMangement.RegisterationVerificationActivity;
import international.softec.saaed.ui.userMangement.UAELinkedSuccessfullyActivity;
import international.softec.saaed.ui.userMangement.UAESAAEDLinkingActivity;
import standin.StandInServer;
import unnamed.PreferenceStore;
import unnamed.UrlHelper;

import static international.softec.saaed.TestSupport.await;
import static international.softec.saaed.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in and account jobs (issue 6), each started where the user starts it: HomeActivity's
 * Login tab (or Profile / Services once signed in).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Account details for registering a new user; NEW_PASSWORD also replaces the seeded password
     * in the reset test.
     */
    private static final String NEW_EMAIL = "new.driver@example.com";
    private static final String NEW_MOBILE = "0509876543";
    private static final String NEW_PASSWORD = "Fresh@2025";

    /**
     * Reset for each test in setUp.
     */
    private StandInServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = TestSupport.freshApp();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clears what HomeActivity started while it was being set up, so next(home, ...) sees only
        // the activities the test starts.
        shadowOf(home).clearNextStartedActivities();
    }

    @Test
    public void loginStoresTheSessionAndTurnsTheTabIntoProfile() {
        LoginActivity login = openLoginTab();
        logIn(login, StandInServer.USER_EMAIL, StandInServer.USER_PASSWORD);
        // The login screen finishing is the sign that login succeeded.
        await(login::isFinishing);

        assertEquals(StandInServer.USER_ID, PreferenceStore.getLong("UserId", home));
        assertEquals(StandInServer.USER_EMAIL, PreferenceStore.getString("UserName", home));
        assertEquals(StandInServer.TCN, PreferenceStore.getString("tcn", home));
        // A non-empty access token means the session is live for later server calls.
        assertFalse(SaaedApplication.getAccessToken().isEmpty());
        // The home screen updates its tab only once it gets the login screen's result.
        returnTo(home, login);
        assertEquals(home.getString(R.string.profile_title), loginTabTitle());
    }

    @Test
    public void loginShowsEmptyMalformedAndWrongPasswordErrors() {
        LoginActivity login = openLoginTab();
        // With both fields empty, each shows its own error.
        click(login.findViewById(R.id.btnLogin));
        assertEquals(login.getString(R.string.email_error), text(login, R.id.txtEmailError));
        assertEquals(View.VISIBLE, login.findViewById(R.id.txtPasswordError).getVisibility());

        // A malformed address gets a different message from an empty one.
        type(login, R.id.edtEmail, "driver@example");
        click(login.findViewById(R.id.btnLogin));
        assertEquals(login.getString(R.string.valid_email_text), text(login, R.id.txtEmailError));

        // Kept so the wait below can tell a new dialog from one already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        logIn(login, StandInServer.USER_EMAIL, "Wrong@2024");
        await(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("The password is incorrect", dialogText());
        assertFalse(login.isFinishing());
        // No user id is stored after a failed login.
        assertEquals(0, PreferenceStore.getLong("UserId", login));
    }

    @Test
    public void registerThenTypedSmsCodeLogsIn() {
        RegisterationVerificationActivity verify = register();

        // The code is taken from the SMS the server sent to the new mobile.
        type(verify, R.id.edtVerificationCode, code(server.lastSmsTo(NEW_MOBILE)));
        click(verify.findViewById(R.id.btnVerify));
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // a verified account is shown as a success, not with the error icon
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        confirmDialog();

        assertTrue(verify.isFinishing());
        // The new account's id is assigned by the server, so only a non-zero value is checked.
        assertTrue(PreferenceStore.getLong("UserId", home) != 0);
        assertEquals(NEW_EMAIL, PreferenceStore.getString("UserName", home));
        assertEquals(home.getString(R.string.profile_title), loginTabTitle());
    }

    @Test
    public void smsRetrieverDeliversTheCodeAndResendAsksTheServerAgain() {
        RegisterationVerificationActivity verify = register();
        // The outbox size before resend, so the wait below can detect exactly one new SMS.
        int sent = server.smsOutbox().size();

        click(verify.findViewById(R.id.txtResend));
        await(() -> server.smsOutbox().size() == sent + 1 && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("A new verification code was sent", dialogText());
        confirmDialog();

        Dialog before = ShadowDialog.getLatestDialog();
        // Sends the broadcast the SMS Retriever API sends, with a success status and the full SMS
        // text, so the screen's receiver reads the code from it.
        verify.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.lastSmsTo(NEW_MOBILE)));
        await(() -> ShadowDialog.getLatestDialog() != before);
        // The field holds the code read from the message.
        assertEquals(code(server.lastSmsTo(NEW_MOBILE)), text(verify, R.id.edtVerificationCode));
        confirmDialog();
        assertTrue(verify.isFinishing());
        assertTrue(PreferenceStore.getLong("UserId", home) != 0);
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() {
        LoginActivity login = openLoginTab();
        // Forgot password opens a DialogFragment, the first fragment in the login screen's
        // manager.
        click(login.findViewById(R.id.txtForgetPassword));
        ShadowLooper.idleMainLooper();
        View form = ((DialogFragment) login.getSupportFragmentManager().getFragments().get(0)).getView();
        ((EditText) form.findViewById(R.id.edtEmail)).setText(StandInServer.USER_EMAIL);
        click(form.findViewById(R.id.btnSend));
        // The login screen finishes once the reset request is sent.
        await(login::isFinishing);
        returnTo(home, login);

        // The verification screen is started by the login screen.
        RegisterationVerificationActivity verify = next(login, RegisterationVerificationActivity.class);
        type(verify, R.id.edtVerificationCode, code(server.lastSmsTo(StandInServer.USER_MOBILE)));
        click(verify.findViewById(R.id.btnVerify));
        await(verify::isFinishing);

        ChangePasswordActivity change = next(verify, ChangePasswordActivity.class);
        type(change, R.id.edtPassword, NEW_PASSWORD);
        // A confirmation that differs only in letter case.
        type(change, R.id.edtConfirmPassword, NEW_PASSWORD.toLowerCase());
        click(change.findViewById(R.id.btnSend));
        // a confirmation that differs in letter case does not match
        assertEquals(View.VISIBLE, change.findViewById(R.id.txtConfirmPaswordError).getVisibility());
        type(change, R.id.edtConfirmPassword, NEW_PASSWORD);
        click(change.findViewById(R.id.btnSend));
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Your password was changed", dialogText());
        confirmDialog();
        assertTrue(change.isFinishing());

        LoginActivity again = openLoginTab();
        Dialog before = ShadowDialog.getLatestDialog();
        logIn(again, StandInServer.USER_EMAIL, StandInServer.USER_PASSWORD);
        // The old password is now rejected.
        await(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("The password is incorrect", dialogText());
        logIn(again, StandInServer.USER_EMAIL, NEW_PASSWORD);
        await(again::isFinishing);
        assertEquals(StandInServer.USER_ID, PreferenceStore.getLong("UserId", home));
    }

    @Test
    public void uaePassLinkedAccountIsLoggedIn() throws Exception {
        LoginActivity login = openLoginTab();
        signInWithUaePass(login, StandInServer.UAE_PASS_LINKED);
        await(login::isFinishing);

        // A linked identity is signed in directly, without a linking or upgrade screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(StandInServer.UAE_PASS_USER_ID, PreferenceStore.getLong("UserId", home));
        assertEquals(StandInServer.UAE_PASS_USER_EMAIL, PreferenceStore.getString("UserName", home));
        returnTo(home, login);
        assertEquals(home.getString(R.string.profile_title), loginTabTitle());
    }

    @Test
    public void uaePassSop1AccountIsAskedToUpgrade() throws Exception {
        LoginActivity login = openLoginTab();
        signInWithUaePass(login, StandInServer.UAE_PASS_SOP1);
        // The hidden UAE PASS button marks that the screen has switched to the upgrade message.
        await(() -> login.findViewById(R.id.btnUAEPassLogin).getVisibility() == View.GONE);
        assertEquals(login.getString(R.string.uae_pass_sopone_message), text(login, R.id.txtMessage));
        assertEquals(0, PreferenceStore.getLong("UserId", login));
    }

    @Test
    public void uaePassUnlinkedAccountIsLinkedToAnExistingAccount() throws Exception {
        UAESAAEDLinkingActivity linking = linkingScreen();
        click(linking.findViewById(R.id.btnLinkAccount));
        LoginActivity manual = next(linking, LoginActivity.class);
        // A login opened from linking offers neither UAE PASS nor registration.
        assertEquals(View.GONE, manual.findViewById(R.id.btnUAEPassLogin).getVisibility());
        assertEquals(View.GONE, manual.findViewById(R.id.btnOpenRegistaration).getVisibility());
        logIn(manual, StandInServer.USER_EMAIL, StandInServer.USER_PASSWORD);
        await(manual::isFinishing);
        // The linking screen finishes once it gets the login result.
        returnTo(linking, manual);
        assertTrue(linking.isFinishing());
        assertEquals(StandInServer.USER_ID, PreferenceStore.getLong("UserId", home));

        // the identity now signs in straight to that account
        PreferenceStore.remove("UserId", home);
        // Built directly rather than from the tab, because the tab would show the profile while a
        // session remains.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signInWithUaePass(again, StandInServer.UAE_PASS_NOT_LINKED);
        await(again::isFinishing);
        // The identity is now linked, so no linking screen opens again.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(StandInServer.USER_ID, PreferenceStore.getLong("UserId", home));
    }

    @Test
    public void uaePassUnlinkedAccountCreatesANewAccount() throws Exception {
        UAESAAEDLinkingActivity linking = linkingScreen();
        click(linking.findViewById(R.id.btnCreateAccount));
        await(linking::isFinishing);

        UAELinkedSuccessfullyActivity done = next(linking, UAELinkedSuccessfullyActivity.class);
        // The success screen names the new account's holder.
        assertTrue(text(done, R.id.txtMessage).contains("Khalid Al Mansoori"));
        assertEquals("khalid@example.com", PreferenceStore.getString("UserName", home));
        assertTrue(PreferenceStore.getLong("UserId", home) != 0);
        // Lets the home screen refresh its tab for the new session.
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.profile_title), loginTabTitle());
        click(done.findViewById(R.id.btnContinue));
        // Continue goes back to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tcnCheckedVerifiedAndShownInProfileAndServices() {
        // the UAE PASS holder's own account has no traffic file yet (password as seeded)
        LoginActivity login = openLoginTab();
        logIn(login, StandInServer.UAE_PASS_USER_EMAIL, "UaePass@2024");
        await(login::isFinishing);
        returnTo(home, login);
        // With a session, the Login tab holds the profile fragment.
        Fragment profile = selectTab(R.id.navLogin);
        assertEquals("", text(profile.getView(), R.id.profile_tcn_txt));

        click(profile.getView().findViewById(R.id.imgEditTCN));
        ShadowLooper.idleMainLooper();
        // The edit dialog is a DialogFragment in the profile's child fragment manager.
        View form = ((DialogFragment) profile.getChildFragmentManager().getFragments().get(0)).getView();
        ((EditText) form.findViewById(R.id.edtTCN)).setText(StandInServer.TCN_FREE);
        ((EditText) form.findViewById(R.id.edtMobileNumber)).setText(StandInServer.TCN_MOBILE);
        click(form.findViewById(R.id.btnSend));
        // The error appears inside the dialog, with no new screen opened.
        await(() -> form.findViewById(R.id.txtError).getVisibility() == View.VISIBLE);
        assertEquals("The mobile number does not match the traffic file", text(form, R.id.txtError));

        ((EditText) form.findViewById(R.id.edtMobileNumber)).setText(StandInServer.TCN_FREE_MOBILE);
        click(form.findViewById(R.id.btnSend));
        // A matching mobile starts verification from the home screen.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        RegisterationVerificationActivity verify = next(home, RegisterationVerificationActivity.class);
        type(verify, R.id.edtVerificationCode, code(server.lastSmsTo(StandInServer.TCN_FREE_MOBILE)));
        click(verify.findViewById(R.id.btnVerify));
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        confirmDialog();
        ShadowLooper.idleMainLooper();

        assertEquals(StandInServer.TCN_FREE, text(profile.getView(), R.id.profile_tcn_txt));
        // The Services tab shows the new number too.
        assertEquals(StandInServer.TCN_FREE, text(selectTab(R.id.navServices).getView(), R.id.txtTCN));
    }

    @Test
    public void profileShowsTheUserAndLogOutReturnsTheTabToLogin() {
        LoginActivity login = openLoginTab();
        logIn(login, StandInServer.USER_EMAIL, StandInServer.USER_PASSWORD);
        await(login::isFinishing);
        returnTo(home, login);
        Fragment profile = selectTab(R.id.navLogin);
        assertEquals(StandInServer.USER_EMAIL, text(profile.getView(), R.id.profile_email_txt));
        assertEquals(StandInServer.TCN, text(profile.getView(), R.id.profile_tcn_txt));

        // Logout asks for confirmation first, which confirmDialog accepts.
        click(profile.getView().findViewById(R.id.profile_logout_lyt));
        confirmDialog();
        assertEquals(0, PreferenceStore.getLong("UserId", home));
        assertNull(PreferenceStore.getString("UserName", home));
        assertEquals("", SaaedApplication.getAccessToken());
        assertEquals(home.getString(R.string.title_activity_login), loginTabTitle());
        // After logout the navigation goes back to the Home item.
        assertEquals(R.id.navHome, nav().getSelectedItemId());
        // next fails unless the tab opens the login screen again.
        openLoginTab();
    }

    @Test
    public void accountScreensOpenedOfflineWorkOnceTheConnectionIsBack() {
        // The screens are created while the app is offline and are used only after the connection
        // returns.
        OthersSteps.online(false);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<RegisterationActivity> registration = Robolectric.buildActivity(RegisterationActivity.class).setup();
        ActivityController<ChangePasswordActivity> change = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        OthersSteps.online(true);

        logIn(login.get(), StandInServer.USER_EMAIL, StandInServer.USER_PASSWORD);
        await(login.get()::isFinishing);
        fillIn(registration.get());
        click(registration.get().findViewById(R.id.btnRegister));
        await(registration.get()::isFinishing);
        type(change.get(), R.id.edtPassword, NEW_PASSWORD);
        // Confirmation differs by one extra character, so the mismatch error shows.
        type(change.get(), R.id.edtConfirmPassword, NEW_PASSWORD + "!");
        click(change.get().findViewById(R.id.btnSend));
        assertEquals(View.VISIBLE, change.get().findViewById(R.id.txtConfirmPaswordError).getVisibility());

        OthersSteps.online(false);
        // Built from the intent registration started, while offline again.
        ActivityController<RegisterationVerificationActivity> verify = Robolectric.buildActivity(
                RegisterationVerificationActivity.class, shadowOf(registration.get()).getNextStartedActivity()).setup();
        OthersSteps.online(true);
        type(verify.get(), R.id.edtVerificationCode, code(server.lastSmsTo(NEW_MOBILE)));
        click(verify.get().findViewById(R.id.btnVerify));
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        // Each screen is taken through pause, stop and destroy, so none is left running.
        for (ActivityController<?> screen : List.of(login, registration, change, verify))
            screen.pause().stop().destroy();
    }

    // ---- the screens as the user goes through them ----

    private LoginActivity openLoginTab() {
        // Selecting the tab starts LoginActivity from home, which next returns.
        nav().setSelectedItemId(R.id.navLogin);
        return next(home, LoginActivity.class);
    }

    /** Login → registration with a new account → the verification screen it opens. */
    private RegisterationVerificationActivity register() {
        LoginActivity login = openLoginTab();
        click(login.findViewById(R.id.btnOpenRegistaration));
        RegisterationActivity registration = next(login, RegisterationActivity.class);
        fillIn(registration);
        click(registration.findViewById(R.id.btnRegister));
        await(registration::isFinishing);
        // the login screen closes and hands the registration's result on to the home screen
        returnTo(login, registration);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        returnTo(home, login);
        // The verification screen is started by the registration screen, not by login.
        RegisterationVerificationActivity verify = next(registration, RegisterationVerificationActivity.class);
        ShadowLooper.idleMainLooper();
        return verify;
    }

    /**
     * Password and confirmation are equal, so registration passes its checks.
     */
    private static void fillIn(RegisterationActivity registration) {
        type(registration, R.id.edtEmail, NEW_EMAIL);
        type(registration, R.id.edtMobileNumber, NEW_MOBILE);
        type(registration, R.id.edtPassword, NEW_PASSWORD);
        type(registration, R.id.edtConfirmPassword, NEW_PASSWORD);
    }

    /**
     * The UAE PASS button, then the stand-in sign-in page as the WebView would show it: the link
     * of that identity is followed, which the activity's WebViewClient intercepts.
     */
    private void signInWithUaePass(Activity caller, String uaeId) throws Exception {
        click(caller.findViewById(R.id.btnUAEPassLogin));
        OpenUAEPassActivity page = next(caller, OpenUAEPassActivity.class);
        String html;
        // Fetches the sign-in page the WebView would load from the home URL.
        try (InputStream in = new URL(UrlHelper.getHomeUrl(page)).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Finds the anchor with id "uaeid-" plus the identity and captures its href.
        Matcher link = Pattern.compile("id=\"uaeid-" + uaeId + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        WebView web = page.findViewById(R.id.webPage);
        // An href in HTML escapes & as &amp;, so it is turned back before the URL is handed to the
        // client, as a WebView would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        assertTrue(page.isFinishing());
        // The page's result goes back to the caller.
        returnTo(caller, page);
    }

    private UAESAAEDLinkingActivity linkingScreen() throws Exception {
        LoginActivity login = openLoginTab();
        signInWithUaePass(login, StandInServer.UAE_PASS_NOT_LINKED);
        await(login::isFinishing);
        returnTo(home, login);
        // The linking screen is started by the login screen.
        return next(login, UAESAAEDLinkingActivity.class);
    }

    /**
     * Types and taps only; callers wait on the outcome they expect.
     */
    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        click(login.findViewById(R.id.btnLogin));
    }

    private Fragment selectTab(int item) {
        nav().setSelectedItemId(item);
        // Runs the fragment transaction so the container holds the selected tab's fragment.
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private BottomNavigationView nav() {
        return home.findViewById(R.id.bottom_navigation);
    }

    private String loginTabTitle() {
        return nav().getMenu().findItem(R.id.navLogin).getTitle().toString();
    }

    // ---- plumbing ----

    /** Hands the finished child's result to the activity that started it for a result. */
    private static void returnTo(Activity parent, Activity child) {
        // Uses the child's own starting intent so the shadow can match it to the request code the
        // parent started it with.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The code of an SMS the server sent ("<#> Your Verification Code is 1234\n<hash>"). */
    private static String code(String sms) {
        // Four digits followed directly by a newline, so "…is 1234\n" gives "1234", and digits on
        // the hash line are not taken.
        Matcher m = Pattern.compile("(\\d{4})\\n").matcher(sms);
        assertTrue(m.find());
        return m.group(1);
    }

    /** A tap; the next frame comes first, as ButterKnife drops a second tap within one frame. */
    private static void click(View view) {
        // Unlike RequestsSupport.click, the tap's effects stay queued until the next idle or
        // await.
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        // Casts, so the latest dialog must be a SweetAlertDialog.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    private static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Runs whatever the confirm button posted, such as finishing the screen.
        ShadowLooper.idleMainLooper();
    }
}
