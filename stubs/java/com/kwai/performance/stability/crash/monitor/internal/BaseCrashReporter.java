// Stand-in for the crash monitor's base crash reporter (com.kwai.performance.stability.crash
// .monitor.internal): each reporter handles one kind of crash report, named by reportType().
package com.kwai.performance.stability.crash.monitor.internal;

public abstract class BaseCrashReporter {
    /** The kind of report this reporter handles, e.g. 1 for Java crashes. */
    public abstract int reportType();
}
