package unnamed;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import international.softec.saaed.PullingService.PullingService;

import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.RequestStatusDTO;
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeRequestDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3, an accident request: the device code, the mobile verified with the code from the SMS
 * outbox and the request submitted through RequestPresenterImpl; then the operator changes its
 * status and writes a message, and PullingService's poll (AccidentPresenterImpl) reads both back.
 */
@RunWith(RobolectricTestRunner.class)
public class NetAccidentTest {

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
    public void submitAccidentThenPollItsStatusAndOperatorMessage() {
        String mobile = "00971501234567";
        NetServer.Accident view = new NetServer.Accident();
        RequestPresenter presenter = new RequestPresenterImpl(view);

        presenter.requestNewDeviceCode();
        // await removes the entry it returns, so a later await of the same name waits for a fresh
        // callback.
        GetNewDeviceCodeResponseDTO device = view.await("onNewDeviceCode");
        assertTrue(device.getMessage(), device.isSuccess());

        presenter.requestVerification(new VerificationServiceRequestDTO("en", mobile, "recaptcha-token"));
        VerificationServiceResponseDTO sent = view.await("onVerificationService");
        assertTrue(sent.getMessage(), sent.isSuccess());
        // The code is read from the server's SMS log, so this must follow the
        // onVerificationService callback; earlier there is no SMS and lastCode fails.
        presenter.verify(new VerifySMSCodeRequestDTO(NetServer.lastCode(server, mobile), "en", mobile));
        VerifySMSCodeResponseDTO verified = view.await("onSmsCodeVerified");
        assertTrue(verified.getMessage(), verified.isSuccess());

        AccidentMobileRequest request = new AccidentMobileRequest();
        request.setChannelId(2);
        request.setDeviceCode(device.getData());
        request.setPhoneNumber(mobile);
        request.setIncidentTypeID(1);
        request.setLatitude(25.2048);
        request.setLongitude(55.2708);
        request.setDescription("Two cars at the junction");
        request.setRequestStatus(RequestStatusType.Initial);
        presenter.submitAccidentRequest(request, "en", false);
        AccidentSubmitResponseDTO submitted = view.await("onAccidentSubmitted");
        assertTrue(submitted.getMessage(), submitted.isSuccess());
        // The number the server assigned to the request; the server-side status change and message
        // below are keyed by it.
        int requestNumber = submitted.getData();

        server.setRequestStatus(requestNumber, RequestStatusType.InProgress.getValue());
        server.addOperatorMessage(requestNumber, "A patrol is on its way");

        // what the app keeps after a submission; then PullingService polls as it does when started
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore.putString("DeviceCode", device.getData(), context);
        RequestStatusDTO stored = new RequestStatusDTO();
        stored.setRequestNumber(requestNumber);
        // Deliberately different from the InProgress set on the server, so the status assertion
        // below can only pass if the poll overwrote it.
        stored.setRequestStatus(RequestStatusType.NewRequest);
        RequestStatusStorage.putRequestStatus("AccidentRequestStatus", stored, context);
        // Creates the service and delivers one start command (flags 0, start id 1), which is what
        // starts its polling.
        ServiceController<PullingService> service = Robolectric.buildService(PullingService.class).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10_000;
        // LastMessageID stays 0 until the poll stores an operator message; idling runs main-looper
        // callbacks and yield lets background threads progress. After 10 s the loop just ends and
        // the assertion below reports the failure.
        while (RequestStatusStorage.getLong("LastMessageID", context) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Destroyed before the assertions so the service is stopped even when one of them fails.
        service.destroy();
        assertTrue("the poll read no operator message", RequestStatusStorage.getLong("LastMessageID", context) > 0);
        assertEquals(RequestStatusType.InProgress, RequestStatusStorage.getRequestStatus("AccidentRequestStatus", context).getRequestStatus());
        // Every showLoading the presenter issued during the flow must have been matched by a
        // hideLoading.
        assertEquals(view.shown, view.hidden);
    }
}
