package deviceinfo;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

public final class SystemUtils {
    /** Settings.Secure.ANDROID_ID, cached once read. */
    public static volatile String androidId;

    private SystemUtils() {
    }

    /** Current memory figures, or null without an activity manager. */
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }

    /** Total bytes of the files under dir; 0 for a missing dir. */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }
}
