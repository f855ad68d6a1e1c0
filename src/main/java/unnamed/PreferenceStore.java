package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (user, token, device code...). RequestStatusStorage keeps its values in
 * the same file, so a key written through one can be read or removed through the other.
 */
public final class PreferenceStore {

    private static final String FILE_NAME = "SaaedPreferences";

    private PreferenceStore() {
    }

    static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Absent gives null; a value stored as another type (e.g. the long "UserId") gives its
     * String.valueOf.
     */
    public static String getString(String key, Context context) {
        // Reads through getAll, because SharedPreferences.getString throws ClassCastException on a
        // non-String value.
        Object value = preferences(context).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static void putString(String key, String value, Context context) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static long getLong(String key, Context context) {
        // An absent key gives 0; a value of another type throws ClassCastException.
        return preferences(context).getLong(key, 0);
    }

    public static void putLong(String key, long value, Context context) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        // An absent key gives false.
        return preferences(context).getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(String key, Context context) {
        preferences(context).edit().remove(key).apply();
    }
}
