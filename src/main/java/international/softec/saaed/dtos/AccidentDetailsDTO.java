/*
 * Holds the accident and claim details for one accident, and orders instances by AccidentDate so
 * that a sorted list runs from the earliest accident onward.
 */
package international.softec.saaed.dtos;

import java.util.Date;

public class AccidentDetailsDTO implements Comparable<AccidentDetailsDTO> {
    private Date AccidentDate;
    private String AccidentNumber;
    private String ClaimNumber;
    /**
     * The boolean getters drop the Is prefix: isClaimOpen and isInsuranceCompanyWhiteList return
     * IsClaimOpen and IsInsuranceCompanyWhiteList.
     */
    private boolean IsClaimOpen;
    private boolean IsInsuranceCompanyWhiteList;
    private String Message;
    private String MotoriLink;

    public boolean isInsuranceCompanyWhiteList() {
        return IsInsuranceCompanyWhiteList;
    }

    public Date getAccidentDate() {
        return AccidentDate;
    }

    public String getAccidentNumber() {
        return AccidentNumber;
    }

    public String getClaimNumber() {
        return ClaimNumber;
    }

    public String getMessage() {
        return Message;
    }

    public String getMotoriLink() {
        return MotoriLink;
    }

    public boolean isClaimOpen() {
        return IsClaimOpen;
    }

    public void setAccidentDate(Date accidentDate) {
        AccidentDate = accidentDate;
    }

    public void setAccidentNumber(String accidentNumber) {
        AccidentNumber = accidentNumber;
    }

    public void setClaimNumber(String claimNumber) {
        ClaimNumber = claimNumber;
    }

    public void setClaimOpen(boolean claimOpen) {
        IsClaimOpen = claimOpen;
    }

    public void setInsuranceCompanyWhiteList(boolean insuranceCompanyWhiteList) {
        IsInsuranceCompanyWhiteList = insuranceCompanyWhiteList;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMotoriLink(String motoriLink) {
        MotoriLink = motoriLink;
    }

    /**
     * Oldest dates sort first when both are set; a missing date sorts before any date.
     */
    @Override
    public int compareTo(AccidentDetailsDTO o) {
        // When both dates exist, the result is Date.compareTo, so an earlier date compared against
        // a later one gives a negative value.
        if (AccidentDate != null && o.AccidentDate != null)
            return AccidentDate.compareTo(o.AccidentDate);
        // Reached when at least one date is null. Both null compare equal (0), a null on this side
        // gives -1, and a null on the other side gives 1.
        return AccidentDate == o.AccidentDate ? 0 : AccidentDate == null ? -1 : 1;

    }
}
