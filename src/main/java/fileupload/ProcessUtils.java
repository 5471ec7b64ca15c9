/*
 * Finds the current process's name by matching Process.myPid() against the running app processes.
 * The first match is cached in a volatile static field for later calls.
 */
package fileupload;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Name of the current process. */
public final class ProcessUtils {
    private static volatile String processName;

    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        return processName;
                    }
                }
            }
            // When nothing matches or there is no process list, the package name is returned but
            // not cached, so the next call searches again.
            return context.getPackageName();
        }
        return "";
    }
}
