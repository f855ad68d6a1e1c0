package international.softec.saaed.dtos;

/**
 * The type Reset verify tcn nymber request.
 */
public class ResetVerifyTCNNymberRequest {

	/**
	 * The Tcf no.
	 */
	public long TCFNo;
	/**
	 * The Language.
	 */
	public String language;
	
	/**
	 * Instantiates a new Reset verify tcn nymber request.
	 *
	 * @param tcn the tcn
	 */
	public ResetVerifyTCNNymberRequest(long tcn)
	{
		// Language is always "en" for this request.
		this.TCFNo = tcn;
		this.language = "en";
	}
}
