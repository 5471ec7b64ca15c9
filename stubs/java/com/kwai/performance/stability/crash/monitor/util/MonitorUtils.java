// Stand-in for the crash-monitor SDK's monitor helpers (com.kwai.performance.stability.crash.monitor).
package com.kwai.performance.stability.crash.monitor.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MonitorUtils {
    /** Extra key/values attached to the next crash or exception report. */
    public static final Map<String, Object> extraInfo = new ConcurrentHashMap<>();

    private MonitorUtils() {
    }
}
