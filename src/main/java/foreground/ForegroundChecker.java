/*
 * Answers questions about the current process by finding it among the running app processes by
 * pid. The shared handler posts work to the main thread.
 */
package foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;

public final class ForegroundChecker {
    /** Posts to the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ForegroundChecker() {
    }

    /** Whether this process is the app's main process (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        ActivityManager.RunningAppProcessInfo info = currentProcess(context);
        // When the process cannot be found, including for a null context, the result is true.
        // Otherwise the process name must equal the package name exactly, so a name of the package
        // plus any suffix gives false.
        return info == null || context.getPackageName().equals(info.processName);
    }

    /** Whether this process currently shows a foreground UI. */
    public static boolean isForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = currentProcess(context);
        // A process that cannot be found counts as not in the foreground.
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private static ActivityManager.RunningAppProcessInfo currentProcess(Context context) {
        ActivityManager manager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Yields null when the context, the manager or the process list is missing, or when no
        // entry has this pid.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info;
                }
            }
        }
        return null;
    }
}
