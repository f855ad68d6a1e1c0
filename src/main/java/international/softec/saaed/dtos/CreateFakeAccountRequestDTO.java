/*
 * Holds five strings for an account creation request: UAEID, userName, Mobile, email and TCN. The
 * @Parcel annotation lets its wrapper move it through a Parcel. The full constructor takes email
 * before mobile and userName after it.
 */
package international.softec.saaed.dtos;

import org.parceler.Parcel;

@Parcel
public class CreateFakeAccountRequestDTO {
    private String UAEID;
    private String userName;
    private String Mobile;
    private String email;
    private String TCN;

    /**
     * The Parcelable wrapper's read calls this empty constructor before filling fields by
     * reflection.
     */
    public CreateFakeAccountRequestDTO() {
    }

    public CreateFakeAccountRequestDTO(String UAEID, String email, String mobile, String userName, String TCN) {
        setUAEID(UAEID);
        setEmail(email);
        setMobile(mobile);
        setUserName(userName);
        this.TCN = TCN;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getUAEID() {
        return UAEID;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setUAEID(String UAEID) {
        this.UAEID = UAEID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
