/*
 * Defines the result methods through which the accident screens receive each server response as
 * its DTO. Because it extends LoadingView, ApiServiceImpl shows and hides this view's loading
 * indicator around each call. The loading, failure and empty defaults do nothing, so an
 * implementer overrides only the ones it needs and must still implement every result method.
 */
package unnamed;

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

/**
 * The view of RequestPresenterImpl: one result method per accident-area call. A failed call
 * delivers a response with Success false and the error text as Message, never null.
 */
public interface AccidentView extends LoadingView {

    void onAccidentSubmitted(AccidentSubmitResponseDTO response);

    void onCheckLatLogInfo(CheckLatLogInfoResponseDTO response);

    void onGetAllRequestMessages(GetAllRequestMessagesResponseDTO response);

    /**
     * A failure response of this type built by ApiServiceImpl.failure carries an empty Data list,
     * not null, so the list can be iterated without checking Success.
     */
    void onCountriesLoaded(GetCountriesResponseDTO response);

    void onLicenseSourceLoaded(GetLisceneSourceResponseDTO response);

    void onNewDeviceCode(GetNewDeviceCodeResponseDTO response);

    void onPlateClassLoaded(GetPlateClassResponseDTO response);

    void onPlateColorLoaded(GetPlateColorResponseDTO response);

    void onPlateSourceLoaded(GetPlateSourceResponseDTO response);

    void onPlateTypeLoaded(GetPlateTypeResponseDTO response);

    void onReportUrlLoaded(GetReportURLResponseDTO response);

    void onRequestDetailsLoaded(GetRequestDetailsResponseDTO response);

    void onRequestListLoaded(GetRequestListResponseDTO response);

    void onSharedRequestLoaded(GetSharedRequestResponseDTO response);

    void onSendCustomerSurvey(SendCustomerSurveryResponseDTO response);

    void onMessageSent(SendMessageResponseDTO response);

    void onVerificationService(VerificationServiceResponseDTO response);

    void onSmsCodeVerified(VerifySMSCodeResponseDTO response);

    /**
     * HTTP 401.
     */
    void showAuthorizationMessage();

    /**
     * ApiServiceImpl calls this on the calling thread before each call for any LoadingView target,
     * so a screen without an indicator can keep the no-op.
     */
    @Override
    default void showLoading() {
    }

    /**
     * ApiServiceImpl calls this on the main thread just before the result method. It is skipped
     * when the result is dropped because the view was cleared or is no longer alive.
     */
    @Override
    default void hideLoading() {
    }

    /**
     * A call failed without a usable response; its result method then gets a failure response.
     */
    default void onRequestFailed() {
    }

    default void onEmptyResponse() {
    }
}
