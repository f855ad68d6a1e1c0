package unnamed;

import android.content.ContextWrapper;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the Net* tests: the stand-in server the app is pointed at, the code of its last SMS, and a
 * view base that records what the presenters deliver (a Context, as the app's views are).
 */
final class NetServer {

    private NetServer() {
    }

    static StandInServer start() {
        // Port 0 is passed in; the address actually used is taken from baseUrl() rather than
        // assumed.
        StandInServer server = StandInServer.start(0);
        // AppConfig.baseUrl is static, so every presenter created after this call talks to this
        // server.
        AppConfig.baseUrl = server.baseUrl();
        return server;
    }

    /** The code in the last SMS the server sent to that number. */
    static String lastCode(StandInServer server, String mobile) {
        String text = server.lastSmsTo(mobile);
        assertNotNull("no SMS to " + mobile, text);
        // Takes the first run of four or more digits, so shorter numbers earlier in the text are
        // skipped: in "Code 4821 valid 10 min" it returns 4821.
        Matcher m = Pattern.compile("(\\d{4,})").matcher(text);
        assertTrue(text, m.find());
        return m.group(1);
    }

    static class RecordingView extends ContextWrapper {
        /**
         * Keyed by callback name; a second call of the same callback before it is awaited
         * overwrites the first value.
         */
        final Map<String, Object> calls = new HashMap<>();
        /**
         * Counted by showLoading and hideLoading; a test compares them to see that each shown
         * indicator was hidden again.
         */
        int shown, hidden;

        RecordingView() {
            // Wraps the Robolectric application so the view can be handed to presenters wherever
            // they expect a Context.
            super(RuntimeEnvironment.getApplication());
        }

        void record(String name, Object value) {
            // A null argument is stored as the string "null", so every recorded callback leaves a
            // non-null entry for await to return.
            calls.put(name, value == null ? "null" : value);
        }

        public void showLoading() {
            shown++;
        }

        public void hideLoading() {
            hidden++;
        }

        /** Runs the main looper until the callback arrives (10 s at most). */
        @SuppressWarnings("unchecked")
        <T> T await(String name) {
            // Each round first checks the deadline, then idles the main looper so posted callbacks
            // run, then sleeps 5 ms to let background threads answer. The message on timeout lists
            // the callbacks that did arrive.
            long end = System.currentTimeMillis() + 10_000;
            while (!calls.containsKey(name)) {
                assertTrue("no " + name + " within 10 s; got " + calls.keySet(), System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // The cast is unchecked: the caller's target type must match the recorded value, or
            // the ClassCastException appears at the caller's assignment.
            return (T) calls.remove(name);
        }
    }

    /** A view of the accident area that records every result. */
    static class Accident extends RecordingView implements AccidentView {
        /**
         * Each override records under its own method name, which is the string the tests pass to
         * await.
         */
        @Override public void onAccidentSubmitted(AccidentSubmitResponseDTO r) { record("onAccidentSubmitted", r); }
        @Override public void onCheckLatLogInfo(CheckLatLogInfoResponseDTO r) { record("onCheckLatLogInfo", r); }
        @Override public void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO r) { record("onGetAllRequestMessages", r); }
        @Override public void onCountriesLoaded(GetCountriesResponseDTO r) { record("onCountriesLoaded", r); }
        @Override public void onLicenseSourceLoaded(GetLisceneSourceResponseDTO r) { record("onLicenseSourceLoaded", r); }
        @Override public void onNewDeviceCode(GetNewDeviceCodeResponseDTO r) { record("onNewDeviceCode", r); }
        @Override public void onPlateClassLoaded(GetPlateClassResponseDTO r) { record("onPlateClassLoaded", r); }
        @Override public void onPlateColorLoaded(GetPlateColorResponseDTO r) { record("onPlateColorLoaded", r); }
        @Override public void onPlateSourceLoaded(GetPlateSourceResponseDTO r) { record("onPlateSourceLoaded", r); }
        @Override public void onPlateTypeLoaded(GetPlateTypeResponseDTO r) { record("onPlateTypeLoaded", r); }
        @Override public void onReportUrlLoaded(GetReportURLResponseDTO r) { record("onReportUrlLoaded", r); }
        @Override public void onRequestDetailsLoaded(GetRequestDetailsResponseDTO r) { record("onRequestDetailsLoaded", r); }
        @Override public void onRequestListLoaded(GetRequestListResponseDTO r) { record("onRequestListLoaded", r); }
        @Override public void onSharedRequestLoaded(GetSharedRequestResponseDTO r) { record("onSharedRequestLoaded", r); }
        @Override public void onSendCustomerSurvey(SendCustomerSurveryResponseDTO r) { record("onSendCustomerSurvey", r); }
        @Override public void onMessageSent(SendMessageResponseDTO r) { record("onMessageSent", r); }
        @Override public void onVerificationService(VerificationServiceResponseDTO r) { record("onVerificationService", r); }
        @Override public void onSmsCodeVerified(VerifySMSCodeResponseDTO r) { record("onSmsCodeVerified", r); }
        /**
         * The argument-less callbacks record null, which arrives through await as the string
         * "null".
         */
        @Override public void showAuthorizationMessage() { record("showAuthorizationMessage", null); }
        @Override public void onRequestFailed() { record("onRequestFailed", null); }
    }
}
