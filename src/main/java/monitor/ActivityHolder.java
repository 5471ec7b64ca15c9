package monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity most recently created or resumed in this process, kept by LifecycleCallbacks.
 */
public final class ActivityHolder {
    public static WeakReference<Activity> current;

    private ActivityHolder() {
    }

    public static Activity get() {
        return current == null ? null : current.get();
    }
}
