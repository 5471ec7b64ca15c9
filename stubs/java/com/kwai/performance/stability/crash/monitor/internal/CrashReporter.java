// Stand-in for the crash-monitor SDK's crash reporter (com.kwai.performance.stability.crash.monitor):
// the process-wide reporter instance the SDK's file filters refer to.
package com.kwai.performance.stability.crash.monitor.internal;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }
}
