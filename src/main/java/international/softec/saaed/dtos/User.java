package international.softec.saaed.dtos;

/**
 * The type User.
 */
public class User {
    private int intTCN;
    private String strEmail;
    /**
     * Holds the password in plain text and exposes it through getPassword.
     */
    private String strPassword;

    /**
     * Instantiates a new User.
     *
     * @param intTCN    the int tcn
     * @param strEmail  the str email
     * @param strPassword the str password
     */
    public User(int intTCN, String strEmail, String strPassword) {
        this.intTCN = intTCN;
        this.strEmail = strEmail;
        this.strPassword = strPassword;
    }

    /**
     * Gets tcn.
     *
     * @return the tcn
     */
    public int getTCN() {
        return intTCN;
    }

    /**
     * Sets tcn.
     *
     * @param intTCN the int tcn
     */
    public void setTCN(int intTCN) {
        this.intTCN = intTCN;
    }

    /**
     * Gets email.
     *
     * @return the email
     */
    public String getEmail() {
        return strEmail;
    }

    /**
     * Sets email.
     *
     * @param strEmail the str email
     */
    public void setEmail(String strEmail) {
        this.strEmail = strEmail;
    }

    /**
     * Gets password.
     *
     * @return the password
     */
    public String getPassword() {
        return strPassword;
    }

    /**
     * Sets password.
     *
     * @param strPassword the str password
     */
    public void setPassword(String strPassword) {
        this.strPassword = strPassword;
    }
}
