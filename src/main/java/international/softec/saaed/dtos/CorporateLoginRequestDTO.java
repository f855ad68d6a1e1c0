/*
 * Carries corporate login values in public fields. Note the constructor's order: companyTcfNo,
 * tcfNo, password, language.
 */
package international.softec.saaed.dtos;

public class CorporateLoginRequestDTO {
    public long CompanyTcfNo;
    public String language;
    public String password;
    public long TcfNo;


    public CorporateLoginRequestDTO(long companyTcfNo, long tcfNo, String password, String language) {
        CompanyTcfNo = companyTcfNo;
        TcfNo = tcfNo;
        this.password = password;
        this.language = language;
    }

    public void LoginRequestDTO() {
    }


}
