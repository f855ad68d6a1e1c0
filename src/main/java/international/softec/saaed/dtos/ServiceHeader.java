package international.softec.saaed.dtos;

/**
 * The type Service header.
 */
public class ServiceHeader {

    /**
     * The Pass word.
     */
    public String passWord;
    /**
     * The User name.
     */
    public String userName;

    /**
     * Service header.
     *
     * @param username the username
     * @param password the password
     */
    public void ServiceHeader(String username, String password) {
        this.userName = username;
        this.passWord = password;
    }


}
