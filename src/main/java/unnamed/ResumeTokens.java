/*
 * Exposes one shared coroutines Symbol named RESUME_TOKEN as a constant.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class ResumeTokens {

	public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
