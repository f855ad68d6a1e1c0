/*
 * Declares an asynchronous client for a remote service in which every request method returns
 * nothing and takes a ResponseCallback, so results arrive later through that callback instead of
 * as return values. Most calls also take a request DTO, while a few take plain values such as a
 * language string, an accident code or a request number. ResponseCallback has one success method
 * per request kind, each receiving that call's response DTO, plus one shared onError that reports
 * a failure as a string. Because one callback object may be handed to several calls, its
 * implementation must be ready for whichever success method fires. cancelAll takes no arguments
 * and stops outstanding work as a whole.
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
import international.softec.saaed.dtos.GetRequestStatusRequestDTO;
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

public interface ApiService {

    /**
     * Single listener type shared by every request method, with each success method named for the
     * call it answers; for example getCountries reports through onCountries. All of these methods
     * are abstract, so a concrete implementation must supply every one, even for calls it never
     * makes.
     */
    interface ResponseCallback extends ApiListener {

        void onDeviceCode(GetNewDeviceCodeResponseDTO body);

        void onVerificationService(VerificationServiceResponseDTO body);

        void onRequestList(GetRequestListResponseDTO body);

        void onMessageSent(SendMessageResponseDTO body);

        void onRequestStatus(GetRequestStatusResponseDTO body);

        void onAccidentSubmitted(AccidentSubmitResponseDTO body);

        void onCountries(GetCountriesResponseDTO body);

        void onReportUrl(GetReportURLResponseDTO body);

        void onSurveySent(SendCustomerSurveryResponseDTO body);

        void onSmsCodeVerified(VerifySMSCodeResponseDTO body);

        void onRequestDetails(GetRequestDetailsResponseDTO body);

        void onCheckLatLngInfo(CheckLatLogInfoResponseDTO body);

        void onPlateClass(GetPlateClassResponseDTO body);

        void onPlateColor(GetPlateColorResponseDTO body);

        void onPlateType(GetPlateTypeResponseDTO body);

        void onLicenseSource(GetLisceneSourceResponseDTO body);

        void onPlateSource(GetPlateSourceResponseDTO body);

        void onAllMessages(GetAllRequestMessagesResponseDTO body);

        void onSharedRequest(GetSharedRequestResponseDTO body);

         /**
          * Redeclared from ApiListener so that a failure of any request, whatever its kind,
          * arrives here as a plain string rather than as a typed DTO.
          */
         @Override
         void onError(String error);
     }

    /**
     * The only call with no input besides the callback; its result comes back through
     * onDeviceCode.
     */
    void getDeviceCode(ResponseCallback responseCallback);

    void verifyService(VerificationServiceRequestDTO item, ResponseCallback callback);

    void getRequestList(GetRequestListRequestDTO request, ResponseCallback callback);

    void sendMessage(SendMessageRequestDTO messageDTO, ResponseCallback callback);

    void getRequestStatus(GetRequestStatusRequestDTO item, ResponseCallback callback);

    /**
     * language and isSynced are passed beside the request object, not inside it.
     */
    void submitAccident(AccidentMobileRequest accidentDetails, String language, boolean isSynced, ResponseCallback callback);

    void getCountries(CountryRequestDTO item, ResponseCallback callback);

    /**
     * Takes the accident code as a bare string rather than a DTO; the answer arrives through
     * onReportUrl.
     */
    void getReportUrl(String accidentCode, ResponseCallback callback);

    void sendSurvey(SendCustomerSurveryRequestDTO item, ResponseCallback callback);

    void verifySmsCode(VerifySMSCodeRequestDTO item, ResponseCallback callback);

    void getRequestDetails(GetRequestDetailsRequestDTO item, ResponseCallback callback);

    void checkLatLngInfo(CheckLatLogInfoRequestDTO item, ResponseCallback callback);

    void getPlateClass(GetPlateClassRequestDTO requestDTO, ResponseCallback callback);

    void getPlateType(GetPlateTypeRequestDTO requestDTO, ResponseCallback callback);

    /**
     * Takes the language directly instead of a request DTO.
     */
    void getPlateSource(String language, ResponseCallback callback);

    /**
     * Needs a plate source id alongside the language, so plate colours are requested per plate
     * source; the result comes back through onPlateColor.
     */
    void getPlateColor(String language, int plateSourceId, ResponseCallback callback);

    /**
     * Like getPlateSource, it takes only the language, and its result is delivered to
     * onLicenseSource.
     */
    void getLicenseSource(String language, ResponseCallback callback);

    void getAllMessages(GetAllMessagesRequestDTO requestDTO, ResponseCallback callback);

    /**
     * Looked up by the request number and language alone.
     */
    void getSharedRequest(long requestNumber, String language, ResponseCallback callback);

    /**
     * Takes no callback, so it reports nothing about which calls, if any, were still outstanding;
     * whether cancelled calls still reach onError depends on the implementation.
     */
    void cancelAll();
}
