/*
 * Points ActivityHolder.current at an activity when it is created or resumed. It clears the holder
 * only when that same activity is destroyed; the other callbacks do nothing.
 */
package monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps ActivityHolder.current on the activity in front.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A weak reference, so the holder alone does not keep a finished activity in memory.
        ActivityHolder.current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The comparison keeps the destroy of an older activity from clearing the newer front one.
        if (ActivityHolder.get() == activity) {
            ActivityHolder.current = null;
        }
    }
}
