package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.CountryRequestDTO;
import international.softec.saaed.dtos.GetAccidentsByTCNResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.LoginRequestDTO;
import international.softec.saaed.dtos.LoginResponseDTO;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules every presenter call rests on: an unreachable server reaches the view as a failure
 * response, the signed-in user's token travels with each call, and HTTP 401 goes to the view's
 * authorization callback instead of its result method.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTransportTest {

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
    public void unreachableServerGivesTheViewAFailureResponse() throws Exception {
        // Binding port 0 gets a free ephemeral port, and the socket closes when the try block
        // ends, so the base URL names a local port with nothing listening and the request cannot
        // connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        NetServer.Accident view = new NetServer.Accident();
        new RequestPresenterImpl(view).requestCountries(new CountryRequestDTO("en"));

        GetCountriesResponseDTO countries = view.await("onCountriesLoaded");
        assertFalse(countries.isSuccess());
        // The failure response's message must equal the app's error_message string, read from the
        // Robolectric application's resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_message), countries.getMessage());
        assertTrue(countries.getData().isEmpty());
        assertNotNull(view.calls.get("onRequestFailed"));
        assertEquals(1, view.hidden);
    }

    @Test
    public void claimsNeedTheSignedInUsersToken() {
        Claims claims = new Claims();
        ClaimsPresenter presenter = new ClaimsPresenterImpl(claims);
        presenter.getClaims(String.valueOf(StandInServer.USER_ID), "en");
        claims.await("showAuthorizationError");
        assertFalse(claims.calls.containsKey("onClaimsLoaded"));

        NetUserTest.Login login = new NetUserTest.Login();
        new UserManagementPresenterImpl(login).login(new LoginRequestDTO(StandInServer.USER_EMAIL, StandInServer.USER_PASSWORD, null), null, "en");
        LoginResponseDTO signedIn = login.await("onLoginResponse");
        // Saving the token is what turns the second getClaims from an authorization error into a
        // loaded result; the user id sent next also comes from this sign-in.
        SaaedApplication.saveAccessToken(signedIn.getData().getToken(), RuntimeEnvironment.getApplication());

        presenter.getClaims(String.valueOf(signedIn.getData().getUserId()), "en");
        GetAccidentsByTCNResponseDTO loaded = claims.await("onClaimsLoaded");
        assertTrue(loaded.getMessage(), loaded.isSuccess());
        assertTrue(loaded.getData().getAccidents().stream().anyMatch(a -> StandInServer.CLAIM_NUMBER.equals(a.getClaimNumber())));
        // The list cannot be empty here, since anyMatch above passed, so get(0) cannot throw.
        assertNotNull(loaded.getData().getAccidents().get(0).getAccidentDate());
    }

    static class Claims extends NetServer.RecordingView implements ClaimsView {
        @Override public void showAuthorizationError() { record("showAuthorizationError", null); }
        @Override public void onClaimsLoaded(GetAccidentsByTCNResponseDTO r) { record("onClaimsLoaded", r); }
        @Override public void openClaimDetails(String motoriLink) { record("openClaimDetails", motoriLink); }
    }
}
