// Stand-in for the crash monitor's CrashMonitorUtils (com.kwai.performance.stability.crash.monitor
// .util): a saved report's dump folder or zip is named after the report's log UUID; the exception
// and process fields of a report are filled in.
package com.kwai.performance.stability.crash.monitor.util;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.util.UUID;

import crashreport.CrashReport;

public final class CrashMonitorUtils {
    private CrashMonitorUtils() {
    }

    /** The log UUID a report file or folder is named after: its name without the extension. */
    public static String parseLogUuid(String name) {
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean deleteFile(File file) {
        return CrashFileUtils.deleteFile(file);
    }

    /**
     * The exception's class and its stack as the crash detail, one line a '#', a frame line
     * starting "##" (an ANR has no exception and keeps an empty detail).
     */
    public static void fillExceptionInfo(Throwable e, CrashReport report, Context context) {
        if (e == null) {
            return;
        }
        report.mExceptionName = e.getClass().getName();
        StringBuilder detail = new StringBuilder();
        for (String line : Log.getStackTraceString(e).split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            if (detail.length() > 0) {
                detail.append(line.startsWith("\t") ? "##" : "#");
            }
            detail.append(line.trim());
        }
        report.mCrashDetail = detail.toString();
    }

    /** The process fields of a report and a fresh log UUID. */
    public static void fillBasicInfo(CrashReport report, Context context, String extraInfo) {
        report.mLogUUID = UUID.randomUUID().toString();
        report.mPackageName = context.getPackageName();
        report.mPid = Process.myPid();
        report.mCrashTime = System.currentTimeMillis();
        report.mExtraInfo = extraInfo;
    }
}
