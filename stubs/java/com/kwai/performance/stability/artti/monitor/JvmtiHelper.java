// Stand-in for the maker's JVM-TI bridge of the ART runtime-hook monitor
// (com.kwai.performance.stability.artti.monitor). The native agent does not load on the JVM; the
// settings it is handed are kept.
package com.kwai.performance.stability.artti.monitor;

import monitorconfig.MonitorConfig;

public final class JvmtiHelper {
    public static volatile MonitorConfig config;

    private JvmtiHelper() {
    }

    public static void setArttiMonitorConfig(MonitorConfig monitorConfig) {
        config = monitorConfig;
    }
}
