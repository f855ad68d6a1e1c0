package unnamed;

/**
 * App-wide settings: the server's base URL (set once from R.string.api_base_url by
 * AppInitializer; runs and tests point it at the stand-in server) and the UAE PASS environment.
 */
public final class AppConfig {

    /**
     * Selects the UAE PASS environment; false unless something sets it.
     */
    public static boolean isProduction = false;

    /** Ends with "/"; request paths such as "Tracking/GetTrackingUrl" are relative to it. */
    public static String baseUrl;

    private AppConfig() {
    }
}
