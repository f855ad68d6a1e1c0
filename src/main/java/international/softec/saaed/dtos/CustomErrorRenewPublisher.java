/*
 * Holds an error code with English and Arabic texts, which getErrorDescription chooses between
 * using the default locale's direction.
 */
package international.softec.saaed.dtos;

import international.softec.saaed.SaaedApplication;

public class CustomErrorRenewPublisher {
    public int ErrorCode;
    public String ErrorEnglishDesc;
    public String ErrorArabicDesc;

    public CustomErrorRenewPublisher(int errorCode, String englishDes, String arabicDes) {
        ErrorCode = errorCode;
        ErrorEnglishDesc = englishDes;
        ErrorArabicDesc = arabicDes;
    }

    public CustomErrorRenewPublisher() {
    }

    /**
     * A null text in the chosen language is returned as null, with no fallback to the other
     * language.
     */
    public String getErrorDescription() {
        return SaaedApplication.isDefaultLocaleRtl() ? ErrorArabicDesc : ErrorEnglishDesc;
    }

}
