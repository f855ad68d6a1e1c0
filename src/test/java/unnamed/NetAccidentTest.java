package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.GetAllMessagesRequestDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetRequestListRequestDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.MessageDTO;
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeRequestDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 3, an accident request: the device code, the mobile verified with the code from the SMS
 * outbox and the request submitted through RequestPresenterImpl; then the operator changes its
 * status and writes a message, and the request list and the chat history read both back.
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
        GetNewDeviceCodeResponseDTO device = view.await("onNewDeviceCode");
        assertTrue(device.getMessage(), device.isSuccess());

        presenter.requestVerification(new VerificationServiceRequestDTO("en", mobile, "recaptcha-token"));
        VerificationServiceResponseDTO sent = view.await("onVerificationService");
        assertTrue(sent.getMessage(), sent.isSuccess());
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
        int requestNumber = submitted.getData();

        server.setRequestStatus(requestNumber, RequestStatusType.InProgress.getValue());
        server.addOperatorMessage(requestNumber, "A patrol is on its way");

        presenter.getRequestList(new GetRequestListRequestDTO("", device.getData(), "en"));
        GetRequestListResponseDTO list = view.await("onRequestListLoaded");
        assertTrue(list.getMessage(), list.isSuccess());
        assertEquals(requestNumber, list.getData().get(0).getRequestNumber());
        assertEquals(RequestStatusType.InProgress.getValue(), list.getData().get(0).getRequestStatusId());

        presenter.getAllMessages(new GetAllMessagesRequestDTO(requestNumber, "en", device.getData()));
        GetAllRequestMessagesResponseDTO messages = view.await("onGetAllRequestMessages");
        assertTrue(messages.getMessage(), messages.isSuccess());
        MessageDTO last = messages.getData().get(messages.getData().size() - 1);
        assertEquals("A patrol is on its way", last.getMessageBody());
        assertFalse(last.isMobileMessage());
        assertEquals(view.shown, view.hidden);
    }
}
