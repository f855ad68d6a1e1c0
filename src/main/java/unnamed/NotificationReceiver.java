package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.parceler.Parcels;

/**
 * Registered for "softec.evg.action.NOTIFICATION", which PullingService sends after each status
 * poll; hands the message body (null when no new message came) and the request status to the
 * screen.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private final RequestStatusListener listener;

    public NotificationReceiver(RequestStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read by name, so these keys must match the ones the sender puts.
        listener.updateUI(intent.getStringExtra("MessageBody"), Parcels.unwrap(intent.getParcelableExtra("RequestStatus")));
    }
}
