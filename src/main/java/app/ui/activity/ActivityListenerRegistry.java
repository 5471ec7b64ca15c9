/*
 * Singleton that maps each activity to its bound tasks. The weak keys let the map drop an activity
 * once nothing else strongly references it.
 */
package app.ui.activity;

import android.app.Activity;

import java.util.List;
import java.util.WeakHashMap;

public class ActivityListenerRegistry implements RegistryContract {
    public static final ActivityListenerRegistry INSTANCE = new ActivityListenerRegistry();
    public final WeakHashMap<Activity, List<ActivityBoundTask>> activityListeners = new WeakHashMap<>();
}
