// Stand-in for the maker's crash monitor entry point: keeps the recent lifecycle log lines and
// the messages of exceptions handed to it, and logs those exceptions. Once init, it does what the
// SDK does through plain JVM means: an uncaught exception on any thread (default handler, chained
// to the one before) and a main thread held past the ANR threshold (AnrHandler's watchdog) are
// saved as reports through the app's listener, processors and ANR reason writer.
package com.kwai.performance.stability.crash.monitor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.kwai.performance.stability.crash.monitor.internal.AnrHandler;
import com.kwai.performance.stability.crash.monitor.internal.BaseCrashReporter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.LinkedList;
import java.util.List;

import app.anr2.AnrCrashProcessor;
import app.anr2.AnrReasonWriter;
import app.anr2.JavaCrashProcessor;
import app.crash.monitor.CrashMonitorListener;
import app.crash.monitor.PathConfig;
import app.crash.monitor.SafeModeDirSaver;
import crashreport.AnrCrashReport;
import crashreport.CrashReport;
import crashreport.JavaCrashReport;
import crashreport.ReportConfig;

public final class CrashMonitor {
    private static final int MAX_ENTRIES = 50;

    /** Recent activity lifecycle lines, oldest first. */
    public static final List<String> recentLifeCycleLogs = Collections.synchronizedList(new LinkedList<>());
    private static final List<String> exceptionMessages = Collections.synchronizedList(new LinkedList<>());

    private static volatile CrashMonitorListener listener;
    private static boolean installed;

    private CrashMonitor() {
    }

    /**
     * Starts crash and ANR monitoring for the process (once; a later call only replaces the
     * listener) and saves the crash folder for safe mode.
     */
    public static synchronized void init(Context context, CrashMonitorListener crashListener) {
        listener = crashListener;
        if (installed) {
            return;
        }
        installed = true;
        new SafeModeDirSaver(context, PathConfig.getMRootDir().getPath()).invoke();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                onJavaCrash(thread, throwable);
            } catch (Throwable t) {
                Log.e("CrashMonitor", "saving the crash report failed", t);
            } finally {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
        AnrHandler.INSTANCE.startWatchdog(CrashMonitor::onAnr);
    }

    private static void onJavaCrash(Thread thread, Throwable throwable) throws IOException {
        add(exceptionMessages, String.valueOf(throwable));
        JavaCrashReport report = new JavaCrashReport();
        report.mThreadName = thread.getName();
        File dir = save(report, throwable, new ReportConfig(1));
        write(new File(dir, "dump"), Log.getStackTraceString(throwable));
        process(new JavaCrashProcessor(), dir);
    }

    private static void onAnr() {
        try {
            File dir = save(new AnrCrashReport(), null, new ReportConfig(3));
            new AnrReasonWriter(new File(dir, "anr_reason")).invoke();
            process(new AnrCrashProcessor(), dir);
        } catch (IOException e) {
            Log.e("CrashMonitor", "saving the ANR report failed", e);
        }
    }

    /** Has the listener fill the report, and saves it as the "message" of its own folder. */
    private static File save(CrashReport report, Throwable throwable, ReportConfig config) throws IOException {
        CrashMonitorListener callback = listener;
        callback.fillMessage(throwable, report);
        File dir = callback.createReportFile(report, config);
        write(new File(dir, "message"), new Gson().toJson(report));
        callback.writeRecentLogs(new File(dir, "logs"));
        callback.processFile(dir);
        return dir;
    }

    private static void process(BaseCrashReporter processor, File dir) {
        processor.createReport(new File(dir, "dump"), new File(dir, "message"), new File(dir, "all.txt"), dir, dir);
        listener.appendLog("CrashMonitor", "report type " + processor.reportType() + " saved in " + dir);
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    public static void addLifeCycleLog(String line) {
        add(recentLifeCycleLogs, line);
    }

    /** Records a caught exception; it does not crash the app. */
    public static void handleCaughtException(Throwable throwable) {
        Log.w("CrashMonitor", "caught exception", throwable);
        add(exceptionMessages, String.valueOf(throwable));
    }

    /** Type of the exceptions handed to handleCaughtException in the safe-mode map. */
    public static final int TYPE_JAVA = 1;

    /**
     * Messages of the exceptions recorded in this process and of the Java crashes saved under the
     * crash folder kept for safe mode, by exception type.
     */
    public static Map<Integer, List<String>> getSafeModeExceptionMessages(Context context) {
        List<String> found;
        synchronized (exceptionMessages) {
            found = new ArrayList<>(exceptionMessages);
        }
        String root = context.getSharedPreferences("crash_monitor_safe_mode", Context.MODE_PRIVATE)
                .getString("crash_file_root_dir", null);
        File[] reports = root == null ? null : new File(root, "java_crash_log").listFiles();
        if (reports != null) {
            for (File report : reports) {
                File dump = new File(report, "dump");
                try {
                    String first = dump.isFile()
                            ? Files.readAllLines(dump.toPath(), StandardCharsets.UTF_8).get(0) : null;
                    if (first != null && !found.contains(first)) {
                        found.add(first);
                    }
                } catch (IOException | IndexOutOfBoundsException ignored) {
                    // an unreadable report adds no message
                }
            }
        }
        Map<Integer, List<String>> messages = new HashMap<>();
        if (!found.isEmpty()) {
            messages.put(TYPE_JAVA, found);
        }
        return messages;
    }

    private static void add(List<String> list, String entry) {
        synchronized (list) {
            list.add(entry);
            while (list.size() > MAX_ENTRIES) {
                list.remove(0);
            }
        }
    }
}
