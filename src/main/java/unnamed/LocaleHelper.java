package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * The app language ("en", "ar" or "ur"), saved under "Language" in RequestStatusStorage, where the
 * polling service reads it for its requests.
 */
public final class LocaleHelper {

    private static final String LANGUAGE_KEY = "Language";

    private LocaleHelper() {
    }

    /**
     * Nothing saved yet gives "en".
     */
    public static String getLanguage(Context context) {
        String language = RequestStatusStorage.getString(LANGUAGE_KEY, context);
        // Both null and an empty value fall back to "en".
        return StringUtils.isNullOrEmpty(language) ? "en" : language;
    }

    /**
     * Saves the language and makes it the default locale; activities created afterwards pick it up
     * in attachBaseContext.
     */
    public static void setLanguage(String language, Context context) {
        // Saved first, because updateLocale reads the language back through getLanguage.
        RequestStatusStorage.saveString(LANGUAGE_KEY, language, context);
        updateLocale(context);
    }

    /**
     * Re-applies the saved language to the default locale (the camera screens may have reset it).
     * The screens' resources keep the language attachBaseContext gave them: updating them in place
     * would change the resources other screens share.
     */
    public static void updateLocale(Context context) {
        // Only the language part is set; the country is left empty.
        Locale.setDefault(new Locale(getLanguage(context)));
    }
}
