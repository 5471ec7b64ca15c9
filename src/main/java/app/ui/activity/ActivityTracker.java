/*
 * Activity lifecycle callbacks that keep AppContextHolder's weak reference on the most recently
 * created or resumed activity and refresh toasts for it. When an activity is destroyed, they clear
 * that reference if it still points there, then take the activity's task list out of the registry
 * and dispose each task that is still pending. Pause, start, stop and save-state do nothing.
 */
package app.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.kuaishou.android.toast.KSToast;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation always overwrites the reference, even if another activity was current.
        AppContextHolder.activityRef = new WeakReference<>(activity);
        KSToast.relaunchOnActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {

        WeakReference<Activity> weakActivity = AppContextHolder.activityRef;
        // The reference is cleared only if it still points at the destroyed activity, so
        // destroying a background activity keeps the newer current one.
        boolean equalsActivity = weakActivity != null && weakActivity.get() == destroyed;
        if (equalsActivity) {
            AppContextHolder.activityRef = null;
        }

        // obtain and dispose pending tasks for the destroyed activity
        RegistryContract registry = ActivityBoundTask.registry;
        if (registry != null) {
            // remove() takes the list out of the map, so a later destroy callback for the same
            // activity finds nothing to dispose. The cast relies on the registry being the
            // ActivityListenerRegistry instance assigned in ActivityBoundTask.
            List<ActivityBoundTask> pending = ((ActivityListenerRegistry) registry).activityListeners.remove(destroyed);
            if (pending != null) {
                for (ActivityBoundTask task : pending) {
                    if (task.pending) {
                        task.dispose(0);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        WeakReference<Activity> weakActivity = AppContextHolder.activityRef;
        // The reference is replaced only when it is missing, has been cleared, or points at
        // another activity, so resuming the same activity allocates no new WeakReference.
        if (weakActivity == null || weakActivity.get() != activity) {
            AppContextHolder.activityRef = new WeakReference<>(activity);
        }
        KSToast.relaunchOnActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
