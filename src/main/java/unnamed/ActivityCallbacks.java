package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Each callback only hands its arguments, with their parameter names, to NullChecks.f and does
 * nothing more.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        NullChecks.f(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        NullChecks.f(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activities) {
        // Labelled "activity" like the other callbacks, whatever the parameter is called.
        NullChecks.f(activities, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        NullChecks.f(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        NullChecks.f(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        NullChecks.f(activity, "activity");
        NullChecks.f(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        NullChecks.f(activity, "activity");
    }
}
