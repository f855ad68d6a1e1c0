/*
 * Carries one answered question: the question id, the chosen answer lookup id and the user's
 * comment, set once by the constructor and not exposed through accessors.
 */
package international.softec.saaed.dtos;

public class RequestQuestionsAnswersDTO {
    private int QuestionId;
    private int AnswerLookupId;
    private String UserComment;


    public RequestQuestionsAnswersDTO(int questionId, int answerLookupId, String userComment) {
        this.QuestionId = questionId;
        this.AnswerLookupId = answerLookupId;
        this.UserComment = userComment;
    }


}
