/*
 * Holds the result of a verification: a token, the user id, a verified flag and a verify key.
 */
package international.softec.saaed.dtos;

public class RegisterVerifyResult {

    private String Token;
    private long UserId;
    /**
     * Its accessors are isVerified and setVerified, without the Is prefix of the field name, and
     * the flag reads as false until set.
     */
    private boolean IsVerified;
    private String VerifyKey;

    public String getToken() {
        return Token;
    }

    public long getUserId() {
        return UserId;
    }

    public String getVerifyKey() {
        return VerifyKey;
    }

    public boolean isVerified() {
        return IsVerified;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setVerified(boolean verified) {
        IsVerified = verified;
    }

    public void setVerifyKey(String verifyKey) {
        VerifyKey = verifyKey;
    }
}
