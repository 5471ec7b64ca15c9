// Stand-in for the crash monitor's CrashMonitorState: whether crash monitoring is switched on by
// the live config.
package com.kwai.performance.stability.crash.monitor.internal;

public final class CrashMonitorState {
    public static final CrashMonitorState instance = new CrashMonitorState();

    public boolean enabled = true;

    private CrashMonitorState() {
    }
}
