package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources use the given locale; activities wrap their base context with it in
 * attachBaseContext.
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        // Also changes the process-wide default that the presenters read for their "lang"
        // parameter.
        Locale.setDefault(locale);
        // A copy, so the base context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // "ar" and "ur" give a right-to-left layout.
        configuration.setLayoutDirection(locale);
        return new LocaleContextWrapper(context.createConfigurationContext(configuration));
    }
}
