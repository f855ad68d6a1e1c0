/*
 * Turns each RequestPresenter call into one ApiService request with this object as the
 * ResponseCallback, then relays every callback to the matching AccidentView method. Request
 * methods pass their arguments through unchanged and keep no state besides the view and the
 * service. The view field is shared by both halves: onDestroy cancels the service's calls and
 * clears it, and the callbacks and the authorization handler read it at the moment they run.
 */
package unnamed;

import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoRequestDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.CountryRequestDTO;
import international.softec.saaed.dtos.GetAllMessagesRequestDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPlateClassRequestDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeRequestDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsRequestDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListRequestDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryRequestDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageRequestDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeRequestDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;

/**
 * Sends the accident area's calls through ApiService and hands each result to its AccidentView
 * method. Built with the view only, so it may be created in a constructor or field initializer.
 */
public class RequestPresenterImpl implements RequestPresenter, ApiService.ResponseCallback {

    /**
     * Not final because onDestroy sets it to null.
     */
    private AccidentView view;
    private final ApiService apiService;

    public RequestPresenterImpl(AccidentView view) {
        this.view = view;
        // The handler reads the view field when it fires instead of capturing the constructor
        // argument, so it uses whatever view the presenter holds at that moment. An authorization
        // failure reported by the service becomes the view's authorization message.
        apiService = new ApiServiceImpl(view, () -> this.view.showAuthorizationMessage());
    }

    @Override
    public void requestNewDeviceCode() {
        // Passing this as the callback routes the answer to onDeviceCode below; every request
        // method follows the same pattern.
        apiService.getDeviceCode(this);
    }

    @Override
    public void submitAccidentRequest(AccidentMobileRequest request, String language, boolean isSynced) {
        // isSynced is handed to the service as is; the presenter never interprets it.
        apiService.submitAccident(request, language, isSynced, this);
    }

    @Override
    public void checkLatLng(CheckLatLogInfoRequestDTO dto) {
        apiService.checkLatLngInfo(dto, this);
    }

    @Override
    public void requestCountries(CountryRequestDTO dto) {
        apiService.getCountries(dto, this);
    }

    @Override
    public void requestVerification(VerificationServiceRequestDTO dto) {
        apiService.verifyService(dto, this);
    }

    @Override
    public void verify(VerifySMSCodeRequestDTO dto) {
        apiService.verifySmsCode(dto, this);
    }

    @Override
    public void getRequestList(GetRequestListRequestDTO dto) {
        apiService.getRequestList(dto, this);
    }

    @Override
    public void getRequestDetails(GetRequestDetailsRequestDTO dto) {
        apiService.getRequestDetails(dto, this);
    }

    @Override
    public void getReportURL(String reportNumber) {
        apiService.getReportUrl(reportNumber, this);
    }

    @Override
    public void getAllMessages(GetAllMessagesRequestDTO dto) {
        apiService.getAllMessages(dto, this);
    }

    @Override
    public void sendMessage(SendMessageRequestDTO dto) {
        apiService.sendMessage(dto, this);
    }

    @Override
    public void getSharedRequest(long requestNumber, String language) {
        apiService.getSharedRequest(requestNumber, language, this);
    }

    @Override
    public void sendSurvey(SendCustomerSurveryRequestDTO dto) {
        apiService.sendSurvey(dto, this);
    }

    @Override
    public void loadPlateSources(String language) {
        apiService.getPlateSource(language, this);
    }

    @Override
    public void loadLicenseSources(String language) {
        apiService.getLicenseSource(language, this);
    }

    @Override
    public void loadPlateColors(String language, int plateSourceId) {
        apiService.getPlateColor(language, plateSourceId, this);
    }

    @Override
    public void loadPlateTypes(GetPlateTypeRequestDTO dto) {
        apiService.getPlateType(dto, this);
    }

    @Override
    public void loadPlateClasses(GetPlateClassRequestDTO dto) {
        apiService.getPlateClass(dto, this);
    }

    @Override
    public void onDestroy() {
        apiService.cancelAll();
        view = null;
    }

    @Override
    public void onDeviceCode(GetNewDeviceCodeResponseDTO body) {
        // Callback and view names often differ: onDeviceCode feeds onNewDeviceCode, and most
        // callbacks below are renamed in the same way, so trace a screen's result by the view
        // method name.
        view.onNewDeviceCode(body);
    }

    @Override
    public void onVerificationService(VerificationServiceResponseDTO body) {
        // The verification service answer keeps its name on the view.
        view.onVerificationService(body);
    }

    @Override
    public void onRequestList(GetRequestListResponseDTO body) {
        // A request list answer arrives on the view as onRequestListLoaded.
        view.onRequestListLoaded(body);
    }

    @Override
    public void onMessageSent(SendMessageResponseDTO body) {
        view.onMessageSent(body);
    }

    /**
     * The status is polled by AccidentPresenterImpl; this presenter never asks for it.
     */
    @Override
    public void onRequestStatus(GetRequestStatusResponseDTO body) {
    }

    @Override
    public void onAccidentSubmitted(AccidentSubmitResponseDTO body) {
        // Both the location-only step and the full request go through submitAccident, so their
        // answers both come back here.
        view.onAccidentSubmitted(body);
    }

    @Override
    public void onCountries(GetCountriesResponseDTO body) {
        // Countries arrive as onCountriesLoaded.
        view.onCountriesLoaded(body);
    }

    @Override
    public void onReportUrl(GetReportURLResponseDTO body) {
        view.onReportUrlLoaded(body);
    }

    @Override
    public void onSurveySent(SendCustomerSurveryResponseDTO body) {
        // The survey answer is delivered as onSendCustomerSurvey, not as a name ending in Sent.
        view.onSendCustomerSurvey(body);
    }

    @Override
    public void onSmsCodeVerified(VerifySMSCodeResponseDTO body) {
        view.onSmsCodeVerified(body);
    }

    @Override
    public void onRequestDetails(GetRequestDetailsResponseDTO body) {
        // Details of one request go to onRequestDetailsLoaded.
        view.onRequestDetailsLoaded(body);
    }

    @Override
    public void onCheckLatLngInfo(CheckLatLogInfoResponseDTO body) {
        // The location check answer keeps the Log spelling of its DTO on the view side.
        view.onCheckLatLogInfo(body);
    }

    @Override
    public void onPlateClass(GetPlateClassResponseDTO body) {
        // Each of the five lookup answers (plate class, colour, type, licence source and plate
        // source) goes to a view method ending in Loaded.
        view.onPlateClassLoaded(body);
    }

    @Override
    public void onPlateColor(GetPlateColorResponseDTO body) {
        view.onPlateColorLoaded(body);
    }

    @Override
    public void onPlateType(GetPlateTypeResponseDTO body) {
        view.onPlateTypeLoaded(body);
    }

    @Override
    public void onLicenseSource(GetLisceneSourceResponseDTO body) {
        view.onLicenseSourceLoaded(body);
    }

    @Override
    public void onPlateSource(GetPlateSourceResponseDTO body) {
        view.onPlateSourceLoaded(body);
    }

    @Override
    public void onAllMessages(GetAllRequestMessagesResponseDTO body) {
        // All messages of a request arrive as onGetAllRequestMessages.
        view.onGetAllRequestMessages(body);
    }

    @Override
    public void onSharedRequest(GetSharedRequestResponseDTO body) {
        view.onSharedRequestLoaded(body);
    }

    @Override
    public void onError(String error) {
        // The error text is not passed on. The view learns only that a request failed, with no
        // indication of which one.
        view.onRequestFailed();
    }
}
