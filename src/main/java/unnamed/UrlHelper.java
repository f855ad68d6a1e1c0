package unnamed;

import android.content.Context;

/**
 * The UAE PASS web sign-in: the page the WebView opens, and the addresses the UAE PASS app opens
 * to come back to the app (scheme SaaedMobileApp, handled by OpenUAEPassActivity, which treats an
 * address containing "success" as a successful sign-in).
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static String getHomeUrl(Context context) {
        // lang is the device language code, such as "en", so the sign-in page opens in the
        // device's language.
        return AppConfig.baseUrl + "UAEPass/Login?lang=" + context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getSuccessUrl(Context context) {
        // context is not used here. The address is fixed and must match what OpenUAEPassActivity
        // handles; failure uses the same scheme.
        return "SaaedMobileApp://uaepass/success";
    }

    public static String getFailureUrl(Context context) {
        return "SaaedMobileApp://uaepass/failure";
    }
}
