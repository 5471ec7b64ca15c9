package forward;

import android.graphics.drawable.Drawable;

/**
 * An app that can take shared text: the activity to start and how it shows in the share panel.
 */
public class ForwardTarget {
    public String packageName;
    public String activityName;
    public String label;
    public Drawable icon;
}
