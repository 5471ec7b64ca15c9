/*
 * Small standalone helpers: ASCII encoding, hidden log file names, argument checks, reading an
 * annotation from the service method behind a Retrofit request, comparing byte ranges, checking
 * for a 64-bit ARM ABI, and loading a native library through the configured soLoader, where
 * failures are logged and reported rather than thrown.
 */
package app.util2;


import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.regex.Pattern;

import app.thread.AppContext;
import app.thread.Logger;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;


import retrofit2.Invocation;

import okhttp3.Request;

public class CommonUtils {
    public static Pattern pattern;
    public static Pattern altPattern;

    public static byte[] getAsciiBytes(String input) {
        try {
            return input.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * The name starts with a dot. Tag "net" with name "a" gives ".net.a.log", and a null or empty
     * name gives ".net.log".
     */
    public static String logFileName(String tagName, String name) {
        return "." + tagName + (TextUtils.isEmpty(name) ? "" : "." + name) + ".log";
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns null when the request carries no retrofit Invocation tag.
     */
    public static final <T extends Annotation> T getRequestAnnotation(Request request, Class<T> clz) {
        // Retrofit tags a request with the Invocation of the interface method that built it, and
        // the annotation is read from that method.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            return invocation.method().getAnnotation(clz);
        }
        return null;
    }

    /**
     * Example: buffer {1,2,3,4} with bytes {3,4} at start 2 passes the bound check (4 is not above
     * 4) and both bytes match, so the result is true. Start 3 fails the bound check (5 > 4) before
     * any indexing.
     */
    public static boolean regionMatches(byte[] buffer, byte[] bytes, int start) {
        Objects.requireNonNull(buffer);
        Objects.requireNonNull(bytes);
        if (bytes.length + start > buffer.length) {
            return false;
        }
        int i = 0;
        while (i < bytes.length) {
            if (buffer[start + i] != bytes[i]) {
                return false;
            }
            ++i;
        }
        return true;
    }

    /**
     * Uses Build.SUPPORTED_ABIS when it is non-empty. Otherwise it checks CPU_ABI, plus CPU_ABI2
     * when that is non-empty. Only the exact entry "arm64-v8a" counts.
     */
    public static final boolean supportsArm64() {
        String[] abis;
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        Intrinsics.checkNotNullExpressionValue(supportedAbis, "Build.SUPPORTED_ABIS");
        boolean noSupportedAbis = supportedAbis.length == 0;
        if (noSupportedAbis) {
            String cpuAbi2 = Build.CPU_ABI2;
            boolean noCpuAbi2 = cpuAbi2 == null || cpuAbi2.length() == 0;
            abis = noCpuAbi2 ? new String[]{Build.CPU_ABI} : new String[]{Build.CPU_ABI, cpuAbi2};
        } else {
            Intrinsics.checkNotNullExpressionValue(supportedAbis, "Build.SUPPORTED_ABIS");
            abis = supportedAbis;
        }
        return Arrays.asList(abis).contains("arm64-v8a");
    }

    /**
     * Any Throwable from the loader, errors included, is printed and logged under "MonitorSo" with
     * its stack trace, and reported as false.
     */
    public static final boolean loadSoMonitored(String soName) {
        Intrinsics.checkNotNullParameter(soName, "soName");
        try {
            AppContext.instance.getConfig().soLoader.invoke(soName);
            return true;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.log("MonitorSo", throwable.getMessage() + "\n" + Log.getStackTraceString(throwable));
            return false;
        }
    }
}
