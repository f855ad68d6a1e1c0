/*
 * Sets AppConfig.baseUrl from the api_base_url resource; every request URL is built from it.
 */
package unnamed;

import android.app.Application;

import international.softec.saaed.R;

/**
 * Process-wide setup run first in SaaedApplication.onCreate.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application app) {
        AppConfig.baseUrl = app.getString(R.string.api_base_url);
    }
}
