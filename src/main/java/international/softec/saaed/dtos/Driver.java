/*
 * Holds a driver's profile strings in English and Arabic forms and gives getters that choose the
 * form by locale direction; it is marked for parcel wrapping.
 */
package international.softec.saaed.dtos;

import international.softec.saaed.SaaedApplication;

import org.parceler.Parcel;

@Parcel
public class Driver
{
    /**
     * These public fields are read and written directly by the parcel wrapper.
     */
    public String Comments, DOB, Email, licenseIssueDate, MobileNumber, NameEN, ProfissionEN, NationalityEN;

    /**
     * These private fields are reached by the parcel wrapper through reflection by field name, so
     * renaming any of them needs matching string changes there.
     */
    private String licenseExpireDate, ProfissionAR, NationalityAR, NameAR;

    public String getComments()
    {
        return Comments;
    }

    public String getDOB()
    {
        return DOB;
    }

    public String getEmail()
    {
        return Email;
    }

    public String getLicenseExpireDate()
    {
        return licenseExpireDate;
    }

    public String getLicenseIssueDate()
    {
        return licenseIssueDate;
    }

    public String getMobileNumber()
    {
        return MobileNumber;
    }

    /**
     * Returns the Arabic name when the default locale is right-to-left and the English name
     * otherwise; a null in the chosen form is returned as is, with no fallback to the other.
     */
    public String getName()
    {
        return SaaedApplication.isDefaultLocaleRtl() ? getNameAR() : getNameEN();
    }

    public String getNameAR()
    {
        return NameAR;
    }

    public String getNameEN()
    {
        return NameEN;
    }

    /**
     * Uses the same locale rule as getName: Arabic when the locale is right-to-left, English
     * otherwise.
     */
    public String getNationality()
    {
        return SaaedApplication.isDefaultLocaleRtl() ? getNationalityAR() : getNationalityEN();
    }

    public String getNationalityAR()
    {
        return NationalityAR;
    }

    public String getNationalityEN()
    {
        return NationalityEN;
    }

    /**
     * Uses the same right-to-left choice as getName.
     */
    public String getProfission()
    {
        return SaaedApplication.isDefaultLocaleRtl() ? getProfissionAR() : getProfissionEN();
    }

    public String getProfissionAR()
    {
        return ProfissionAR;
    }

    public String getProfissionEN()
    {
        return ProfissionEN;
    }

    public void setComments(String comments)
    {
        Comments = comments;
    }

    public void setDOB(String dob)
    {
        DOB = dob;
    }

    public void setEmail(String email)
    {
        Email = email;
    }

    public void setLicenseExpireDate(String licenseExpireDate)
    {
        this.licenseExpireDate = licenseExpireDate;
    }

    public void setLicenseIssueDate(String licenseIssueDate)
    {
        this.licenseIssueDate = licenseIssueDate;
    }

    public void setMobileNumber(String mobileNumber)
    {
        MobileNumber = mobileNumber;
    }

    public void setNameAR(String nameAR)
    {
        NameAR = nameAR;
    }

    public void setNameEN(String nameEN)
    {
        NameEN = nameEN;
    }

    public void setNationalityAR(String nationalityAR)
    {
        NationalityAR = nationalityAR;
    }

    public void setNationalityEN(String nationalityEN)
    {
        NationalityEN = nationalityEN;
    }

    public void setProfissionAR(String profissionAR)
    {
        ProfissionAR = profissionAR;
    }

    public void setProfissionEN(String profissionEN)
    {
        ProfissionEN = profissionEN;
    }
}
