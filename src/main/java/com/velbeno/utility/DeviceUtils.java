/*
 * Answers questions about the device and the running process from Build, system services and files
 * under /proc and /sys. Reads that can fail are caught and turned into a neutral answer such as
 * false, 0, MIDDLE or the package name. Besides DEVICE_INFO, which is built once at class load,
 * this code keeps only the process name across calls.
 */
package com.velbeno.utility;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import app.core3.AppInfo;
import app.env.AppEnv;

/**
 * Device and process facts, read once and cached where they cannot change while the process runs.
 */
public final class DeviceUtils {
    public static final String TAG = "DeviceUtils";
    public static final String DEVICE_INFO = Build.MANUFACTURER + "(" + Build.MODEL + ")";
    public static final Object BOARD_PLATFORM_LOCK = new Object();

    public static long sTotalMemory;
    public static String sAndroidId;
    public static Boolean debuggableFlag;
    public static CachedValue<String> boardPlatformCache;
    private static String sProcessName;

    private DeviceUtils() {
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isHuiduBuild() {
        // Putting the constant first means a null AppEnv.env gives false instead of throwing.
        return "huidu".equals(AppEnv.env);
    }

    public static boolean isPackageInstalled(String packageName) {
        Application app = AppInfo.application;
        if (app == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Any lookup failure counts as not installed, not only an unknown package.
            return app.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The name of the running process: from /proc/self/cmdline, else from the activity manager.
     */
    public static String getProcessName() {
        // Only a non-null name is kept, so a null result is looked up again on the next call.
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        if (TextUtils.isEmpty(name)) try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cmdline"))) {
            String line = reader.readLine();
            if (line != null) {
                name = line.trim().replace("\0", "");
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name) && AppInfo.application != null) {
            ActivityManager am = (ActivityManager) AppInfo.application.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                // The loop does not stop at a match, so the last entry with this pid wins.
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        name = info.processName;
                    }
                }
            }
            if (TextUtils.isEmpty(name)) {
                // This is the last resort, and it matches the package name, so isMainProcess then
                // reports true.
                name = AppInfo.application.getPackageName();
            }
        }
        sProcessName = name;
        return name == null ? "" : name;
    }

    /** True in the app's main process, whose name is the package name. */
    public static boolean isMainProcess(Context context) {
        // A secondary process such as "pkg:remote" has a name different from the package name, so
        // it gives false.
        return context != null && context.getPackageName().equals(getProcessName());
    }

    /** The highest cpu frequency in GHz over all cores, 0 when unknown. */
    public static double getMaxCpuFreq() {
        long max = 0;
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
        if (cpus != null) {
            for (File cpu : cpus) {
                // Keeps only core directories such as cpu0 or cpu7 and skips entries like cpufreq.
                if (!cpu.getName().matches("cpu[0-9]+")) {
                    continue;
                }
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(cpu, "cpufreq/cpuinfo_max_freq")))) {
                    // A core whose file is missing or unreadable is skipped and does not lower
                    // max.
                    max = Math.max(max, Long.parseLong(reader.readLine().trim()));
                } catch (Exception ignored) {
                }
            }
        }
        // The file gives kHz, so 2,400,000 becomes 2.4. If no core could be read, max stays 0.
        return max / 1000000.0;
    }

    /** Share of cpu time used since boot, from /proc/stat, between 0 and 1. */
    public static double getCpuUsage() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            // The first line is the aggregate "cpu" line. parts[0] is its label and parts[4] is
            // the idle ticks.
            String[] parts = reader.readLine().trim().split("\\s+");
            long idle = Long.parseLong(parts[4]);
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            // Example: user 100, nice 0, system 50 and idle 850 give a total of 1000 and a usage
            // of 0.15. The counts are totals since boot, not a recent sample.
            return total == 0 ? 0 : (double) (total - idle) / total;
        } catch (Exception e) {
            return 0;
        }
    }

    public enum DeviceLevel {
        LOW(0), MIDDLE(1), HIGH(2);

        public final int value;

        DeviceLevel(int value) {
            this.value = value;
        }
    }

    /** Low below 3 GiB of memory, high from 6 GiB. */
    public static DeviceLevel getDeviceLevel(Context context) {
        // A null context or a missing service gives MIDDLE.
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return DeviceLevel.MIDDLE;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Shifting by 30 rounds down to whole GiB, so 5.8 GiB counts as 5 (MIDDLE) and 2.9 GiB
        // counts as 2 (LOW).
        long gib = info.totalMem >> 30;
        return gib < 3 ? DeviceLevel.LOW : gib >= 6 ? DeviceLevel.HIGH : DeviceLevel.MIDDLE;
    }
}
