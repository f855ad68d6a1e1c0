package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import international.softec.saaed.R;

/**
 * The connectivity gate the screens run in onCreate: offline, the user is told so and the caller
 * stops.
 */
public final class ConnectionCheck {

    private ConnectionCheck() {
    }

    /**
     * True when the active network is connected; otherwise shows connection_error and returns
     * false.
     */
    public static boolean isConnected(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        }
        // Only an Activity can host the dialog. Other contexts, such as a service, get a toast
        // instead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // finishOnOk is false, so the screen stays open and the caller decides what to do
            // after false.
            DialogUtils.showMessageDialog(activity, null, activity.getString(R.string.app_name),
                    activity.getString(R.string.connection_error), false);
        } else {
            Toast.makeText(context, R.string.connection_error, Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
