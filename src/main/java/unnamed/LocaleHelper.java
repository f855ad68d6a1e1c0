package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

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
        return StringUtils.isNullOrEmpty(language) ? "en" : language;
    }

    /**
     * Saves the language and applies it to the context's resources; activities created afterwards
     * pick it up in attachBaseContext.
     */
    public static void setLanguage(String language, Context context) {
        RequestStatusStorage.saveString(LANGUAGE_KEY, language, context);
        updateLocale(context);
    }

    /**
     * Re-applies the saved language to the context's resources and the default locale (the camera
     * screens may have reset them).
     */
    public static void updateLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
