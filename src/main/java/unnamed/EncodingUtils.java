package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding agreed with the server for the new password, the OTP and the road assistance
 * token: Base64 (no line breaks) of the UTF-8 bytes. It hides the value in transit logs; it is not
 * encryption.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static String encode(String value) {
        // Null passes through as null. Example: "abc" becomes "YWJj".
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
