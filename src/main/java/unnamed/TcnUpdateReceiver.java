package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for "softec.saaed.action.TCNUPDATED" (sent after a TCN is verified); tells the
 * profile screen to show the new TCN.
 */
public class TcnUpdateReceiver extends BroadcastReceiver {
    /**
     * The view is held strongly, so unregister the receiver when the profile screen goes away.
     */
    private final ProfileView view;

    public TcnUpdateReceiver(ProfileView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are not read; only the broadcast's arrival matters.
        view.onProfileUpdated();
    }
}
