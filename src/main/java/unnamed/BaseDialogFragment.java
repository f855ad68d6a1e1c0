/*
 * Gives each dialog the same connectivity check, run against the Context of the dialog's host.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }
}
