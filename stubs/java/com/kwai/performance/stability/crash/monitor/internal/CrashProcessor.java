// Stand-in for the crash monitor's CrashProcessor (com.kwai.performance.stability.crash.monitor
// .internal): reads one saved report folder (its dump and message files) back into a report.
package com.kwai.performance.stability.crash.monitor.internal;

import java.io.File;

import crashreport.CrashReport;

public abstract class CrashProcessor {
    public abstract CrashReport parseReport(File path, File logFile, File dumpDirectory);
}
