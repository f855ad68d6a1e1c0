package international.softec.saaed.dtos;

public class UAEPassUserDetailsDTO {
	
	private String UAEID;
	private boolean IsLinkedByUser;
	private boolean IsUAIDAlreadyVerified;
	private LoginResult UserInfo;
	/**
	 * Its getter and setter names differ from the field names, so serialization by field name uses
	 * isSOP2_3 as written.
	 */
	private boolean isSOP2_3;

	/**
	 * UserInfo starts as an empty LoginResult, so getUserInfo is never null unless the setter
	 * passes null.
	 */
	public UAEPassUserDetailsDTO() {
		this.setUserInfo(new LoginResult());
	}


	/**
	 * Gets uaeid.
	 *
	 * @return the uaeid
	 */
	public String getUAEID() {
		return UAEID;
	}


	/**
	 * Gets user info.
	 *
	 * @return the user info
	 */
	public LoginResult getUserInfo() {
		return UserInfo;
	}


	/**
	 * Is linked by user boolean.
	 *
	 * @return the boolean
	 */
	public boolean isLinkedByUser() {
		return IsLinkedByUser;
	}


	/**
	 * Is sop 23 boolean.
	 *
	 * @return the boolean
	 */
	public boolean isSOP2_3() {
		return isSOP2_3;
	}


	/**
	 * Is uaid already verified boolean.
	 *
	 * @return the boolean
	 */
	public boolean isUAIDAlreadyVerified() {
		return IsUAIDAlreadyVerified;
	}


	/**
	 * Sets linked by user.
	 *
	 * @param isLinkedByUser the is linked by user
	 */
	public void setLinkedByUser(boolean isLinkedByUser) {
		IsLinkedByUser = isLinkedByUser;
	}


	/**
	 * Sets sop 23.
	 *
	 * @param isSOP2_3 the is sop 23
	 */
	public void setSOP2_3(boolean isSOP2_3) {
		this.isSOP2_3 = isSOP2_3;
	}


	/**
	 * Sets uaeid.
	 *
	 * @param uAEID the uaeid
	 */
	public void setUAEID(String uAEID) {
		UAEID = uAEID;
	}


	/**
	 * Sets uaid already verified.
	 *
	 * @param isUAIDAlreadyVerified the is uaid already verified
	 */
	public void setUAIDAlreadyVerified(boolean isUAIDAlreadyVerified) {
		IsUAIDAlreadyVerified = isUAIDAlreadyVerified;
	}


	/**
	 * Sets user info.
	 *
	 * @param userInfo the user info
	 */
	public void setUserInfo(LoginResult userInfo) {
		UserInfo = userInfo;
	}
	
}
