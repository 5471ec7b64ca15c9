// Stand-in for the crash monitor's ExceptionReporter (com.kwai.performance.stability.crash.monitor
// .internal): the one reporter that uploads saved exception files; the app only names it.
package com.kwai.performance.stability.crash.monitor.internal;

public final class ExceptionReporter {
    public static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }
}
