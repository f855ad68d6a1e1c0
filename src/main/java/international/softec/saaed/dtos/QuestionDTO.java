/*
 * Holds a question's id and text, plus an answer and a comment that are attached later.
 */
package international.softec.saaed.dtos;

public class QuestionDTO {


    private AnswerDTO answerDTO;

    private String comment;

    private String questionDescription;
    private int questionId;

    /**
     * Only the id and the description are set here; answerDTO and comment stay null until their
     * setters run.
     */
    public QuestionDTO(int questionId, String questionDescription) {
        setQuestionId(questionId);
        setQuestionDescription(questionDescription);
    }

    public AnswerDTO getAnswerDTO() {
        return answerDTO;
    }

    public String getComment() {
        return comment;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setAnswerDTO(AnswerDTO answerDTO) {
        this.answerDTO = answerDTO;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
