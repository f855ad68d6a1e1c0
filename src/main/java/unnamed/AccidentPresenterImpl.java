/*
 * Forwards PullingService's two requests, a new device code and a request status, to ApiService
 * with itself as the callback. The two matching responses are routed back to the service.
 * onDestroy calls cancelAll and then drops the service reference. Every other
 * ApiService.ResponseCallback method, onError included, is empty.
 */
package unnamed;

import international.softec.saaed.PullingService.PullingService;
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
import international.softec.saaed.dtos.GetRequestStatusRequestDTO;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

/**
 * PullingService's presenter: a new device code goes to onSuccessGetNewDeviceCode, a status to
 * updateUI. A failed call is delivered as a response with Success false, which the service skips
 * until its next poll. The service has no loading indicator and no authorization callback.
 */
public class AccidentPresenterImpl implements AccidentPresenter, ApiService.ResponseCallback {

    /**
     * Not final because onDestroy sets it to null.
     */
    private PullingService service;
    /**
     * Every request made here passes this object as its callback, so responses arrive at the
     * methods below.
     */
    private final ApiService apiService;

    public AccidentPresenterImpl(PullingService service) {
        this.service = service;
        // The service is the ApiServiceImpl's first argument, and the empty lambda takes the place
        // where TrackingCodeActivity puts its authorization dialog.
        apiService = new ApiServiceImpl(service, () -> { });
    }

    @Override
    public void requestNewDeviceCode() {
        // The device code reply returns through onDeviceCode and from there to the service.
        apiService.getDeviceCode(this);
    }

    @Override
    public void requestRequestStatus(GetRequestStatusRequestDTO dto) {
        // The status reply returns through onRequestStatus, which hands it to updateUI.
        apiService.getRequestStatus(dto, this);
    }

    @Override
    public void onDestroy() {
        // Pending calls are cancelled before the service reference is dropped.
        apiService.cancelAll();
        service = null;
    }

    @Override
    public void onDeviceCode(GetNewDeviceCodeResponseDTO body) {
        // The body is passed on unchanged, and the service decides what to do with a failed one.
        service.onSuccessGetNewDeviceCode(body);
    }

    @Override
    public void onRequestStatus(GetRequestStatusResponseDTO body) {
        // The status body goes to the service unchanged, whether or not it reports success.
        service.updateUI(body);
    }

    /**
     * Errors reported through this callback are not passed to the service.
     */
    @Override
    public void onError(String error) {
    }

    // The poll makes no other call.

    @Override
    public void onVerificationService(VerificationServiceResponseDTO body) {
    }

    @Override
    public void onRequestList(GetRequestListResponseDTO body) {
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO body) {
    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO body) {
    }

    @Override
    public void onCountries(GetCountriesResponseDTO body) {
    }

    @Override
    public void onReportUrl(GetReportURLResponseDTO body) {
    }

    @Override
    public void onSurveySent(SendCustomerSurveryResponseDTO body) {
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO body) {
    }

    @Override
    public void onRequestDetails(GetRequestDetailsResponseDTO body) {
    }

    @Override
    public void onCheckLatLngInfo(CheckLatLogInfoResponseDTO body) {
    }

    @Override
    public void onPlateClass(GetPlateClassResponseDTO body) {
    }

    @Override
    public void onPlateColor(GetPlateColorResponseDTO body) {
    }

    @Override
    public void onPlateType(GetPlateTypeResponseDTO body) {
    }

    @Override
    public void onLicenseSource(GetLisceneSourceResponseDTO body) {
    }

    @Override
    public void onPlateSource(GetPlateSourceResponseDTO body) {
    }

    @Override
    public void onAllMessages(GetAllRequestMessagesResponseDTO body) {
    }

    @Override
    public void onSharedRequest(GetSharedRequestResponseDTO body) {
    }
}
