/*
 * Holds one answer choice: an id, a description, and a selection flag that starts false until
 * setSelected changes it.
 */
package international.softec.saaed.dtos;

public class AnswerDTO {
    private int answerId;
    private String answerDescription;
    private boolean isSelected;

    /**
     * Only id and description are set here, with no checks, so a null description is stored as
     * given.
     */
    public AnswerDTO(int answerId, String answerDescription) {
        this.answerId = answerId;
        this.answerDescription = answerDescription;
    }

    public String getAnswerDescription() {
        return answerDescription;
    }

    public int getAnswerId() {
        return answerId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAnswerDescription(String answerDescription) {
        this.answerDescription = answerDescription;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
