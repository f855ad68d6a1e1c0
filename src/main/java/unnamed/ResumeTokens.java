package unnamed;

/**
 * Holds one shared token named "RESUME_TOKEN".
 */
public final class ResumeTokens {

	public static final ResumeToken resumeToken = new ResumeToken("RESUME_TOKEN");
}
