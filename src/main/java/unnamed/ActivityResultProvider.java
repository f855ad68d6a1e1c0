/*
 * Exposes an ActivityResultRegistry so callers can register activity-result launchers against it.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultProvider {
    ActivityResultRegistry getActivityResultRegistry();
}
