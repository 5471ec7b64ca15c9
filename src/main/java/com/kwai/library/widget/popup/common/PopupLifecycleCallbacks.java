/*
 * Keeps PopupContext.activityRefs in step with the activity lifecycle. An activity is added on
 * create or resume and removed on pause or destroy. Each time it is added, KSToast.showOnActivity
 * may carry a residual toast over to it. On destroy, the popups recorded for that activity in the
 * PopupManager are dismissed if showing and discarded otherwise. PopupContext.activityRefs must be
 * non-null before these callbacks run, or the add throws.
 */
package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.kwai.library.widget.popup.toast.KSToast;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PopupLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // The presence check keeps a single entry per activity when both create and resume fire.
        if (PopupContext.findActivityRef(activity) == null) {
            PopupContext.activityRefs.add(new WeakReference<Activity>(activity));

            KSToast.showOnActivity(activity, false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Pause removes the entry, so a resumed activity is appended again. That puts it last,
        // where getContext's backward scan finds it first.
        if (PopupContext.findActivityRef(activity) == null) {
            PopupContext.activityRefs.add(new WeakReference<Activity>(activity));

            KSToast.showOnActivity(activity, false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PopupContext.removeActivityRef(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PopupContext.removeActivityRef(activity);

        // This cast assumes the registry is a PopupManager. Showing popups are
        // dismissed; the others are discarded.
        List<Popup> popups = ((PopupManager) PopupContext.registry).popupsByActivity.remove(activity);
        // remove returns null when no popups were recorded for this activity, so nothing is done.
        if (popups != null) {
            for (final Popup popup : popups) {
                if (popup.isShowing) {
                    popup.requestDismiss(0);
                } else {
                    popup.discard();
                }
            }
        }
    }
}
