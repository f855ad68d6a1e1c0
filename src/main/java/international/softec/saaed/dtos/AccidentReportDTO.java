/*
 * Carries one accident report: its number and date, two links to the report (one for a PDF) and an
 * expiry flag. Each field has a getter and setter, and no value is checked.
 */
package international.softec.saaed.dtos;

import java.util.Date;

public class AccidentReportDTO {
    private String AccidentNumber;
    private Date AccidentDate;
    private String ReportLink;
    private String PDFReportLink;
    //check if report link have been expired or not
    private boolean IsExpired;

    public Date getAccidentDate() {
        return AccidentDate;
    }

    public String getAccidentNumber() {
        return AccidentNumber;
    }

    public String getPDFReportLink() {
        return PDFReportLink;
    }

    public String getReportLink() {
        return ReportLink;
    }

    /**
     * Returns the IsExpired flag as last set through setExpired, and false if it was never set.
     */
    public boolean isExpired() {
        return IsExpired;
    }

    public void setAccidentDate(Date accidentDate) {
        AccidentDate = accidentDate;
    }

    public void setAccidentNumber(String accidentNumber) {
        AccidentNumber = accidentNumber;
    }

    public void setExpired(boolean isExpired) {
        IsExpired = isExpired;
    }

    public void setPDFReportLink(String PDFReportLink) {
        this.PDFReportLink = PDFReportLink;
    }

    public void setReportLink(String reportLink) {
        ReportLink = reportLink;
    }
}
