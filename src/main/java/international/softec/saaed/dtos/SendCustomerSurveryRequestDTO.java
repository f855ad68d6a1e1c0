package international.softec.saaed.dtos;

import java.util.List;

/**
 * The type Send customer survery request dto.
 */
public class SendCustomerSurveryRequestDTO {
    private long requestNumber;
    private List<RequestQuestionsAnswersDTO> reqQuestionsAnswers;
    private String deviceCode;

    /**
     * Instantiates a new Send customer survery request dto.
     *
     * @param requestNumber       the request number
     * @param reqQuestionsAnswers the req questions answers
     * @param deviceCode          the device code
     */
    public SendCustomerSurveryRequestDTO(long requestNumber ,List<RequestQuestionsAnswersDTO> reqQuestionsAnswers, String deviceCode){
        this.requestNumber =requestNumber;
        this.reqQuestionsAnswers=reqQuestionsAnswers;
        this.deviceCode = deviceCode;
    }
}
