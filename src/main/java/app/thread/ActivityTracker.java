/*
 * Reports the app as in the foreground only when this process's own entry in the running-process
 * list has foreground importance.
 */
package app.thread;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

import monitor.ActivityHolder;

/** Whether the app is in front, and its current activity, for the crash reports. */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static Activity getCurrentActivity(Context context) {
        // Answers from ActivityHolder; the context argument is not used.
        return ActivityHolder.get();
    }
}
