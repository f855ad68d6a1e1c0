/*
 * Holds an error code with English and Arabic descriptions in public fields. The empty constructor
 * leaves the code 0 and both texts null.
 */
package international.softec.saaed.dtos;

public class CustomErrorRegiterPublisher {
    public int ErrorCode;
    public String ErrorEnglishDescription;
    public String ErrorArabicDescription;

    public CustomErrorRegiterPublisher(int errorCode, String englishDescription, String arabicDescription) {
        ErrorCode = errorCode;
        ErrorEnglishDescription = englishDescription;
        ErrorArabicDescription = arabicDescription;
    }

    public CustomErrorRegiterPublisher() {

    }
}
