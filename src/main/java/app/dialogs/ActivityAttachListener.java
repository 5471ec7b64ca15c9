package app.dialogs;

import android.app.Activity;

/**
 * {@link ActivityCallbacks} extension that exposes onActivityAttached
 * callback
 *
 */
public abstract class ActivityAttachListener extends ActivityCallbacks{
    /**
     * Does nothing by default, so subclasses override only the callbacks they need.
     */
    public void onActivityAttached(Activity activity) {}
}
