/*
 * Holds process-wide monitor constants: size limits chosen by ABI and API level, data-path
 * patterns, the heap ceiling, and one shared Gson that AnrEnvUtils uses to turn report maps into
 * JSON.
 */
package app.anr;

import android.os.Build;

import com.google.gson.Gson;

import java.io.File;
import java.util.regex.Pattern;

public final class MonitorConstants {

    /**
     * 4096 on a 64-bit ABI, 3072 otherwise.
     */
    public static final long dumpLimit =
            com.kwai.performance.stability.crash.monitor.util.AbiUtils.is64Bit() ? 4096L : 3072L;

    /** 80% of the file descriptor limit assumed for the running API level. */
    public static final int fdLimit;
    static {
        new File("/proc/self/fd");
        // Below API 28 this is 1024 * 0.8 = 819.2, cast down to 819; from API 28 it is 32768 *
        // 0.8, giving 26214.
        fdLimit = (int) ((Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? 1024 : 32768) * 0.8d);
    }

    public static final Pattern userDataPattern;
    public static final Pattern dataPattern;
    public static final Pattern dataAppPattern;
    public static final Pattern userPackagePattern;

    public static final double maxHeapBytes = Runtime.getRuntime().maxMemory();
    public static final Gson gson;
    static {
        userDataPattern = Pattern.compile("/data/user");
        dataPattern = Pattern.compile("/data");
        dataAppPattern = Pattern.compile("/data/data/(.*)/data/.*");
        userPackagePattern = Pattern.compile("/data/user/.*/(.*)/data/.*");
        gson = new Gson();
    }
}
