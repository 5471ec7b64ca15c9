/*
 * Static holder for the application, the current activity (held weakly) and the album
 * dependencies. getContext prefers the live activity over the application.
 */
package app.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class AppContextHolder {
    public static Application application;

    public static WeakReference<Activity> activityRef;

    /** The album SDK's dependencies, set when the album is initialised. */
    public static app.album.AlbumDependencies configuration;

    @NonNull
    public static Context getContext() {
        WeakReference<Activity> ref = activityRef;
        // Falls back to the application when no activity was recorded or it has been collected. If
        // application was never assigned either, the returned value is null.
        Activity activity = ref != null ? ref.get() : null;
        if (activity != null) {
            return activity;
        }
        return AppContextHolder.application;
    }
}
