// Stand-in for the crash-monitor SDK's ANR handler (com.kwai.performance.stability.crash.monitor):
// recognises this process's traces in /data/anr and records them and the ANR reason. On the JVM
// there are no /data/anr traces: its watchdog thread posts to the main looper and reports a main
// thread that has not run the post within ANR_TIMEOUT_MS, once per hold.
package com.kwai.performance.stability.crash.monitor.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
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

    /** How long the main thread may leave a posted message unrun before it counts as an ANR. */
    public static final long ANR_TIMEOUT_MS = 5000L;
    private static final long POLL_MS = 100L;

    private Thread watchdog;

    private AnrHandler() {
    }

    /**
     * Starts the watchdog thread (once); onAnr runs on it when the main thread is held. Wall time
     * (System.nanoTime), as the main thread's clock may be a test's paused one.
     */
    public synchronized void startWatchdog(Runnable onAnr) {
        if (watchdog != null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        watchdog = new Thread(() -> {
            while (true) {
                AtomicBoolean ran = new AtomicBoolean();
                long posted = System.nanoTime();
                main.post(() -> ran.set(true));
                boolean reported = false;
                while (!ran.get()) {
                    try {
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (!reported && (System.nanoTime() - posted) / 1_000_000L >= ANR_TIMEOUT_MS) {
                        reported = true;
                        onAnr.run();
                    }
                }
            }
        }, "AnrWatchdog");
        watchdog.setDaemon(true);
        watchdog.start();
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
