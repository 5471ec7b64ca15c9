package com.kwai.oversea.utility;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Follows whether the app is in front and how long it has been in the background.
 */
public class AppLifecycleListener implements ActivityContext.LifecycleListener {
    public static volatile boolean foreground;
    public static volatile long backgroundSince;

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
        foreground = true;
    }

    @Override
    public void onActivityStarted() {
    }

    @Override
    public void onBackground() {
        foreground = false;
        backgroundSince = SystemClock.elapsedRealtime();
    }

    @Override
    public void onForeground() {
        foreground = true;
        backgroundSince = 0;
    }

    /** Time spent in the background so far, 0 while in front. */
    public static long backgroundDuration() {
        return foreground || backgroundSince == 0 ? 0 : SystemClock.elapsedRealtime() - backgroundSince;
    }
}
