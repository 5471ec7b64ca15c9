// Stand-in for the crash-monitor SDK's ABI helper (com.kwai.performance.stability.crash.monitor).
package com.kwai.performance.stability.crash.monitor.util;

import android.os.Process;

public final class AbiUtils {
    private AbiUtils() {
    }

    /** Whether this process runs a 64-bit ABI. */
    public static boolean is64Bit() {
        return Process.is64Bit();
    }
}
