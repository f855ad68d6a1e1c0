/*
 * Reports whether the device has an active network that is connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check without any UI, for the polling service and the dashboard.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline rather than throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives false, and so does one that exists but is not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
