// Stand-in for the crash-monitor SDK's ANR handler (com.kwai.performance.stability.crash.monitor):
// recognises this process's traces in /data/anr and records them and the ANR reason.
package com.kwai.performance.stability.crash.monitor.internal;

import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class AnrHandler {
    public static final AnrHandler INSTANCE = new AnrHandler();
    public static final AnrHandler o = INSTANCE;

    private static volatile boolean stackTraceCrashOccured;

    /** The header line of a process's section in an ANR trace: "----- pid N at TIME -----". */
    public final Pattern r = Pattern.compile("^-----\\s+pid\\s+\\d+\\s+at\\s+.*-----\\s*$");
    /** This process's pid. */
    public final int q = Process.myPid();
    /** Counts the ANR traces recorded. */
    public final AtomicInteger b = new AtomicInteger();
    /** Paths of the traces recorded for this process. */
    public final List<String> traces = new CopyOnWriteArrayList<>();

    private AnrHandler() {
    }

    /** Whether reading a thread's stack has ever crashed in this process. */
    public static boolean getStackTraceCrashOccured() {
        return stackTraceCrashOccured;
    }

    /** Records the trace file of ANR number index. */
    public void b(String path, int index) {
        traces.add(path);
    }

    /** Writes the ANR reason (the main thread's stack) to reasonFile. */
    public void e(Object extra, File reasonFile) {
        StringBuilder builder = new StringBuilder();
        if (extra != null) {
            builder.append(extra).append('\n');
        }
        try {
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                builder.append("at ").append(element).append('\n');
            }
        } catch (Throwable t) {
            stackTraceCrashOccured = true;
        }
        try (FileWriter writer = new FileWriter(reasonFile)) {
            writer.write(builder.toString());
        } catch (IOException ignored) {
            // the reason is optional
        }
    }
}
