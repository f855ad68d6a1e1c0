/*
 * Holds an error code and English and Arabic descriptions in public fields. Unlike
 * CustomErrorFinePublisher, it has no method to choose between them.
 */
package international.softec.saaed.dtos;

public class CustomErrorPublisher {
    public int errorCodeField;
    public String errorEnglishDescriptionField;
    public String errorArabicDescriptionField;

    public CustomErrorPublisher(int errorCodeField, String errorEnglishDescriptionField, String errorArabicDescriptionField) {
        this.errorCodeField = errorCodeField;
        this.errorEnglishDescriptionField = errorEnglishDescriptionField;
        this.errorArabicDescriptionField = errorArabicDescriptionField;
    }

    public CustomErrorPublisher() {
    }
}
