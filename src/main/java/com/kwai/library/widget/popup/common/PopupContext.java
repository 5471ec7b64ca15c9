/*
 * Holds process-wide static popup state: a state listener, the application, and a list of weak
 * references to activities. findActivityRef and removeActivityRef search that list by identity.
 * getContext returns the newest live activity in the list; if there is none, it returns the stored
 * application, or else the application found by reflection. The list starts null. Both lookups
 * treat null as empty, but PopupLifecycleCallbacks adds to the list directly.
 */
package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class PopupContext {
    public static PopupInterface.OnPopupStateListener registry;
    public static Application application;
    public static List<WeakReference<Activity>> activityRefs = null;

    /**
     * Returns the first entry whose referent is the very same object (==), or null. A null
     * argument matches the first entry whose activity has been collected.
     */
    public static WeakReference findActivityRef(Activity activity) {
        if (activityRefs != null) {
            for (final WeakReference<Activity> ref : activityRefs) {
                if (ref.get() == activity) {
                    return ref;
                }
            }
        }
        return null;
    }


    /**
     * Only the first matching entry is removed. Null entries are skipped, and collected entries
     * are left in place.
     */
    public static void removeActivityRef(Activity activity) {
        if (activityRefs != null) {
            for (final Iterator<WeakReference<Activity>> iterator = activityRefs.iterator(); iterator.hasNext(); ) {
                WeakReference<Activity> ref = iterator.next();
                if (ref != null && ref.get() == activity) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    public static Context getContext() {
        Activity activity = null;
        if (activityRefs != null) {
            int i = activityRefs.size();
            // Scans from the end, so the most recently added entry wins. For example, with [A, B]
            // where B has been collected, A is returned.
            while (--i >= 0) {
                WeakReference<Activity> ref = activityRefs.get(i);
                if (ref.get() != null) {
                    activity = ref.get();
                    break;
                }
            }
        }
        if (activity != null) {
            return activity;
        }

        // With no live activity and no stored application, ActivityThread.currentApplication is
        // invoked reflectively. Any failure yields null.
        if (application == null) {
            Context context = null;
            try {
                final Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getMethod("currentApplication");
                context = (Context) method.invoke(null);
            } catch (Exception e) {
                // The current application cannot be resolved; null is returned.
            }
            return context;
        } else {
            return application;
        }
    }

    public static class PopupRegistry {
        public PopupInterface.OnPopupStateListener popups;
    }

}
