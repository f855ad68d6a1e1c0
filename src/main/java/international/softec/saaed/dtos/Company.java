/*
 * Describes one company entry: its id, name, logo string and final price as a double, with a
 * getter and setter for each and no validation.
 */
package international.softec.saaed.dtos;

public class Company {
    private int CompanyId;
    private String CompanyName;
    private String CompanyLogo;
    private double FinalPrice;

    public int getCompanyId() {
        return CompanyId;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    /**
     * Returned exactly as set; no rounding or currency is applied here.
     */
    public double getFinalPrice() {
        return FinalPrice;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setFinalPrice(double finalPrice) {
        FinalPrice = finalPrice;
    }


}
