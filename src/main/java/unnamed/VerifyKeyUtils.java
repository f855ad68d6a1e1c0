package unnamed;

/**
 * The server's VerifyKey already has the form "<true|false>_<code>"; only surrounding blanks are
 * removed. Null stays null.
 */
public final class VerifyKeyUtils {

    private VerifyKeyUtils() {
    }

    /**
     * For example, "  false_12\n" gives "false_12"; nothing inside the key is changed.
     */
    public static String normalize(String verifyKey) {
        return verifyKey == null ? null : verifyKey.trim();
    }
}
