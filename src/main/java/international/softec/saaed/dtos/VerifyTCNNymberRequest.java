/*
 * Holds a TCF number and mobile number from the constructor, which also sets language to "en"; all
 * three fields are public.
 */
package international.softec.saaed.dtos;

public class VerifyTCNNymberRequest {

    public long TCFNo;
    public String language;
    public String MobileNo;

    public VerifyTCNNymberRequest(long TCFNo , String MobileNo) {
        this.TCFNo = TCFNo;
        this.language = "en";
        this.MobileNo = MobileNo;
    }
}
