package util;

import android.app.Activity;
import android.view.View;

/**
 * Views of an activity's window.
 */
public final class ActivityViewUtils {
    private ActivityViewUtils() {
    }

    /** The content view (android.R.id.content), or null when the activity has no window yet. */
    public static View findContentView(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
