/*
 * Declares the server calls of the accident screens. Each method only starts a request and returns
 * nothing. The answer is delivered later to the view the implementation was built with, and a
 * caller should call onDestroy when its screen goes away.
 */
package unnamed;

import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.CheckLatLogInfoRequestDTO;
import international.softec.saaed.dtos.CountryRequestDTO;
import international.softec.saaed.dtos.GetAllMessagesRequestDTO;
import international.softec.saaed.dtos.GetPlateClassRequestDTO;
import international.softec.saaed.dtos.GetPlateTypeRequestDTO;
import international.softec.saaed.dtos.GetRequestDetailsRequestDTO;
import international.softec.saaed.dtos.GetRequestListRequestDTO;
import international.softec.saaed.dtos.SendCustomerSurveryRequestDTO;
import international.softec.saaed.dtos.SendMessageRequestDTO;
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerifySMSCodeRequestDTO;

/**
 * The accident area's server calls; each result goes to the matching AccidentView method.
 */
public interface RequestPresenter {

    void requestNewDeviceCode();

    /**
     * isSynced is true for the location-only first step (MapFragment), false for a full submission.
     */
    void submitAccidentRequest(AccidentMobileRequest request, String language, boolean isSynced);

    void checkLatLng(CheckLatLogInfoRequestDTO dto);

    void requestCountries(CountryRequestDTO dto);

    void requestVerification(VerificationServiceRequestDTO dto);

    void verify(VerifySMSCodeRequestDTO dto);

    void getRequestList(GetRequestListRequestDTO dto);

    void getRequestDetails(GetRequestDetailsRequestDTO dto);

    /**
     * The report is identified by its report number as text.
     */
    void getReportURL(String reportNumber);

    void getAllMessages(GetAllMessagesRequestDTO dto);

    void sendMessage(SendMessageRequestDTO dto);

    /**
     * Unlike the DTO-based calls, the shared request is asked for by its request number and
     * language directly.
     */
    void getSharedRequest(long requestNumber, String language);

    void sendSurvey(SendCustomerSurveryRequestDTO dto);

    /**
     * The lookups below take the language the answers should be in.
     */
    void loadPlateSources(String language);

    void loadLicenseSources(String language);

    /**
     * Colours are requested for a single plate source, given by its id.
     */
    void loadPlateColors(String language, int plateSourceId);

    void loadPlateTypes(GetPlateTypeRequestDTO dto);

    void loadPlateClasses(GetPlateClassRequestDTO dto);

    /**
     * Cancels the calls in flight and drops the view.
     */
    void onDestroy();
}
