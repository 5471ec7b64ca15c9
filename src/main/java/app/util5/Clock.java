package app.util5;

import android.content.Context;

import app.net.httpdns.HttpDnsList;

import java.io.File;
import java.net.InetAddress;

/**
 * Device clock and CPU facts sent with reports, plus the image decoder's loader context.
 */
public final class Clock {
    /** Max CPU frequency in GHz, read once by the caller under the Clock class lock; 0 = unread. */
    public static double cachedCpuFreq;

    /** Set by the image init module: first the default dispatcher, then one bound to the app. */
    public static Object dispatcher;

    public static Context appContext;

    private Clock() {
    }

    /** Number of CPU cores listed under /sys/devices/system/cpu, else the JVM's processor count. */
    public static int getCpuCoreCount() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
        int count = 0;
        if (cpus != null) {
            for (File cpu : cpus) {
                if (cpu.getName().matches("cpu[0-9]+")) {
                    count++;
                }
            }
        }
        return count > 0 ? count : Runtime.getRuntime().availableProcessors();
    }

    /** The resolved addresses, comma separated, e.g. "10.0.0.1,10.0.0.2". */
    public static String dnsInfo(HttpDnsList<? extends InetAddress> addresses) {
        StringBuilder builder = new StringBuilder();
        for (InetAddress address : addresses) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(address.getHostAddress());
        }
        return builder.toString();
    }
}
