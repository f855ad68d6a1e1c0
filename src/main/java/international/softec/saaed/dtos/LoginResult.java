/*
 * Holds the result of a login: the user's id, username, email, mobile number, TCN and a token
 * string, plus three flags. The flags are NoUserFound, NotMatchedPassword and IsUAEPass, and each
 * starts false until set.
 */
package international.softec.saaed.dtos;

public class LoginResult {

    private String Email;

    private boolean IsUAEPass;

    private String MobileNumber;

    /**
     * NoUserFound and NotMatchedPassword are separate flags set independently. This class neither
     * ties them together nor clears the other fields when either is true, so callers must check
     * both themselves.
     */
    private boolean NoUserFound;

    private boolean NotMatchedPassword;

    private String TCN;

    /**
     * Token is stored as a plain String, exactly as set; this class neither checks nor changes it.
     */
    private String Token;

    /**
     * UserId is a long that reads 0 until set, so 0 cannot be told apart from an id that was never
     * filled.
     */
    private long UserId;

    private String Username;

    public String getEmail() {
        return Email;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getTCN() {
        return TCN;
    }

    public String getToken() {
        return Token;
    }

    public long getUserId() {
        return UserId;
    }

    public String getUsername() {
        return Username;
    }

    public boolean isNoUserFound() {
        return NoUserFound;
    }

    public boolean isNotMatchedPassword() {
        return NotMatchedPassword;
    }

    /**
     * isUAEPass and setUAEPass read and write the IsUAEPass field.
     */
    public boolean isUAEPass() {
        return IsUAEPass;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setNoUserFound(boolean noUserFound) {
        NoUserFound = noUserFound;
    }

    public void setNotMatchedPassword(boolean notMatchedPassword) {
        NotMatchedPassword = notMatchedPassword;
    }

    public void setTCN(String TCN) {
        this.TCN = TCN;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUAEPass(boolean UAEPass) {
        IsUAEPass = UAEPass;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
