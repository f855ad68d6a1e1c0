package unnamed;

/**
 * String checks shared by the screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Whitespace counts as content, so " " is not empty.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
