package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import international.softec.saaed.dtos.CreateFakeAccountResponseDTO;
import international.softec.saaed.dtos.ForgetPasswordResponseDTO;
import international.softec.saaed.dtos.GetUAEPassUserDetailsResponseDTO;
import international.softec.saaed.dtos.LoginRequestDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import international.softec.saaed.dtos.RegisterResendCodeResponseDTO;
import international.softec.saaed.dtos.RegisterVerifyRequestDTO;
import international.softec.saaed.dtos.RegisterVerifyResponseDTO;
import international.softec.saaed.dtos.RegisterationRequestDTO;
import international.softec.saaed.dtos.RegisterationResponseDTO;
import international.softec.saaed.dtos.ResetPasswordResponseDTO;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 3, user accounts through the presenters against the stand-in server: register, verify
 * with the code from the SMS outbox, then sign in with the right and with a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class NetUserTest {

    private StandInServer server;

    @Before
    public void startServer() {
        server = NetServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerVerifyWithTheSmsCodeAndSignIn() {
        // The password mixes upper and lower case letters, digits and a symbol, the traits whose
        // absence the weak passwords in emailAndPasswordRules test.
        String email = "new.driver@example.com", mobile = "0501239876", password = "Strong#Pass1";

        Registration registration = new Registration();
        new RegisterationPresenterImpl(registration).register(new RegisterationRequestDTO(email, mobile, password), null, "en");
        RegisterationResponseDTO registered = registration.await("handleRegisterationResponse");
        assertTrue(registered.getMessage(), registered.isSuccess());
        // The userId of the registration response serves as the request number for verification
        // and must come back again as the signed-in user's id.
        long requestNumber = registered.getData().getUserId();

        // This is read only after registration has answered, so the outbox already holds the code
        // sent to this mobile.
        String code = NetServer.lastCode(server, mobile);
        Verification verification = new Verification();
        // VerificationType.Registeration's value selects the registration kind of verification for
        // this code.
        new VerificationPresenterImpl(verification).verifyCode(new RegisterVerifyRequestDTO(requestNumber, code), "en",
                VerificationType.Registeration.getValue());
        RegisterVerifyResponseDTO verified = verification.await("onVerifyResult");
        assertTrue(verified.getMessage(), verified.isSuccess());
        // Once VerifyKeyUtils.normalize has run, the verify key must read true_ followed by the
        // code, so a code of 1234 gives true_1234.
        assertEquals("true_" + code, VerifyKeyUtils.normalize(verified.getData().getVerifyKey()));

        Login login = new Login();
        // One presenter and one view serve both sign-ins, so the view's shown and hidden counts
        // add up over the two calls.
        UserManagementPresenter presenter = new UserManagementPresenterImpl(login);
        presenter.login(new LoginRequestDTO(email, password, null), null, "en");
        LoginResponseDTO right = login.await("onLoginResponse");
        assertTrue(right.getMessage(), right.isSuccess());
        // A successful response can still flag an unknown user or a wrong password in its data, so
        // both flags are checked.
        assertFalse(right.getData().isNoUserFound() || right.getData().isNotMatchedPassword());
        assertEquals(requestNumber, right.getData().getUserId());
        assertFalse(right.getData().getToken().isEmpty());

        presenter.login(new LoginRequestDTO(email, "Wrong#Pass1", null), null, "en");
        // This must yield the second onLoginResponse, since the asserts below expect the
        // wrong-password data.
        LoginResponseDTO wrong = login.await("onLoginResponse");
        // A wrong password arrives through onLoginResponse rather than a failure callback, marked
        // notMatchedPassword and with userId 0.
        assertTrue(wrong.getData().isNotMatchedPassword());
        assertEquals(0, wrong.getData().getUserId());
        // Every show of the view across both sign-ins must be matched by a hide.
        assertEquals(login.shown, login.hidden);
    }

    /** The local rules the sign-in, registration and password screens check before calling. */
    @Test
    public void emailAndPasswordRules() {
        UserManagementPresenter login = new UserManagementPresenterImpl(new Login());
        assertTrue(login.isValidEmail(StandInServer.USER_EMAIL));
        // An address with no dot after the at sign, as in driver@example, and one containing a
        // space must both be rejected.
        assertFalse(login.isValidEmail("driver@example"));
        assertFalse(login.isValidEmail("driver example.com"));

        RegisterationPresenter registration = new RegisterationPresenterImpl(new Registration());
        assertTrue(registration.isValidPassword(StandInServer.USER_PASSWORD));
        // Each weak string lacks one trait: Saa@202 has only seven characters, saaed@2024 has no
        // capital, SAAED@2024 has no small letter, Saaed@abcd has no digit and Saaed2024 has no
        // symbol. The string doubles as the assertion's failure message.
        for (String weak : new String[]{"Saa@202", "saaed@2024", "SAAED@2024", "Saaed@abcd", "Saaed2024"})
            assertFalse(weak, registration.isValidPassword(weak));
    }

    /**
     * Records every UserManagementView callback under its method name, with the response or null
     * as the value; the sign-in test awaits onLoginResponse.
     */
    static class Login extends NetServer.RecordingView implements UserManagementView {
        @Override public void onUnauthorized() { record("onUnauthorized", null); }
        @Override public void onRegisterationResponse(RegisterationResponseDTO r) { record("onRegisterationResponse", r); }
        @Override public void onRegisterVerifyResponse(RegisterVerifyResponseDTO r) { record("onRegisterVerifyResponse", r); }
        @Override public void onResendCodeResponse(RegisterResendCodeResponseDTO r) { record("onResendCodeResponse", r); }
        @Override public void onForgetPasswordResponse(ForgetPasswordResponseDTO r) { record("onForgetPasswordResponse", r); }
        @Override public void onResetPasswordResponse(ResetPasswordResponseDTO r) { record("onResetPasswordResponse", r); }
        @Override public void onLoginResponse(LoginResponseDTO r) { record("onLoginResponse", r); }
        @Override public void onUAEPassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO r) { record("onUAEPassUserDetailsResponse", r); }
        @Override public void onRegisterationConfirmed(RegisterationResponseDTO r) { record("onRegisterationConfirmed", r); }
        @Override public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO r) { record("onCreateFakeAccountResponse", r); }
    }

    /**
     * Records each RegisterationView callback under its own name; a register call's result is
     * awaited as handleRegisterationResponse, not onRegisterationResponse.
     */
    static class Registration extends NetServer.RecordingView implements RegisterationView {
        @Override public void showAuthorizationError() { record("showAuthorizationError", null); }
        @Override public void handleRegisterationResponse(RegisterationResponseDTO r) { record("handleRegisterationResponse", r); }
        @Override public void onRegisterationResponse(RegisterationResponseDTO r) { record("onRegisterationResponse", r); }
        @Override public void onResetPasswordResponse(ResetPasswordResponseDTO r) { record("onResetPasswordResponse", r); }
        @Override public void onRegisterVerifyResponse(RegisterVerifyResponseDTO r) { record("onRegisterVerifyResponse", r); }
        @Override public void onForgetPasswordResponse(ForgetPasswordResponseDTO r) { record("onForgetPasswordResponse", r); }
        @Override public void onLoginResponse(LoginResponseDTO r) { record("onLoginResponse", r); }
        @Override public void onResendCodeResponse(RegisterResendCodeResponseDTO r) { record("onResendCodeResponse", r); }
        @Override public void onCreateFakeAccountResponse(CreateFakeAccountResponseDTO r) { record("onCreateFakeAccountResponse", r); }
        @Override public void onUaePassUserDetailsResponse(GetUAEPassUserDetailsResponseDTO r) { record("onUaePassUserDetailsResponse", r); }
    }

    /**
     * Records each VerificationView callback under its own name; showError keeps the message
     * string, and the verify result is awaited as onVerifyResult.
     */
    static class Verification extends NetServer.RecordingView implements VerificationView {
        @Override public void showError(String message) { record("showError", message); }
        @Override public void showAuthorizationMessage() { record("showAuthorizationMessage", null); }
        @Override public void onRegisterResult(RegisterationResponseDTO r) { record("onRegisterResult", r); }
        @Override public void onLoginResult(LoginResponseDTO r) { record("onLoginResult", r); }
        @Override public void onResendResult(RegisterResendCodeResponseDTO r) { record("onResendResult", r); }
        @Override public void onVerifyResult(RegisterVerifyResponseDTO r) { record("onVerifyResult", r); }
        @Override public void onPasswordReset(ResetPasswordResponseDTO r) { record("onPasswordReset", r); }
        @Override public void onForgetPasswordResult(ForgetPasswordResponseDTO r) { record("onForgetPasswordResult", r); }
        @Override public void onUaePassDetails(GetUAEPassUserDetailsResponseDTO r) { record("onUaePassDetails", r); }
        @Override public void onFakeAccountCreated(CreateFakeAccountResponseDTO r) { record("onFakeAccountCreated", r); }
        @Override public void onNoAction() { record("onNoAction", null); }
        @Override public void onRegisterResponse(RegisterationResponseDTO r) { record("onRegisterResponse", r); }
    }
}
