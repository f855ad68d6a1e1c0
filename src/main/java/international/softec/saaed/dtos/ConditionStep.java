package international.softec.saaed.dtos;

/**
 * One numbered row of the reporting conditions shown before an accident report.
 */
public class ConditionStep {

    /**
     * Shown as the row's number; the constructor stores it as given, with no check on order or
     * duplicates.
     */
    private int stepNumber;
    private String text;

    public ConditionStep(int stepNumber, String text) {
        this.stepNumber = stepNumber;
        this.text = text;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public String getText() {
        return text;
    }
}
