// Stand-in for the crash monitor's base crash reporter (com.kwai.performance.stability.crash
// .monitor.internal): each reporter handles one kind of crash report, named by reportType(); it
// reads and writes the report files and zips report folders into its upload folder.
package com.kwai.performance.stability.crash.monitor.internal;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import crashreport.CrashReport;
import crashreport.JavaBacktrace;
import crashreport.MemoryInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseCrashReporter extends CrashProcessor {
    /** Errors met while reading or writing a report, appended to its mErrorMessage. */
    public String errors = "";

    /** The kind of report this reporter handles, e.g. 1 for Java crashes. */
    public abstract int reportType();

    public abstract CrashReport createReport(File dumpFile, File jsonLogFile, File combinedTxtFile,
            File logDirectory, File sourceDir);

    public abstract File uploadDir();

    public void processFiles(File[] files, Function0<Unit> callback) {
        for (File file : files) {
            if (file != null) {
                processFile(file, callback);
            }
        }
    }

    /** Zips a report folder into the upload folder, then calls back. */
    public void processFile(File file, Function0<Unit> callback) {
        File zip = new File(uploadDir(), file.getName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            File[] children = file.isDirectory() ? file.listFiles() : new File[]{file};
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) {
                        out.putNextEntry(new ZipEntry(child.getName()));
                        try (FileInputStream in = new FileInputStream(child)) {
                            in.transferTo(out);
                        }
                        out.closeEntry();
                    }
                }
            }
        } catch (IOException e) {
            errors += e + "\n";
        }
        callback.invoke();
    }

    /** Sorts one line of a crash detail into the backtrace: a frame ("at ...") or an exception line. */
    public void parseLine(String line, JavaBacktrace backtrace, boolean java) {
        String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        if (trimmed.startsWith("at ")) {
            backtrace.mFrames.add(trimmed);
        } else {
            backtrace.mExceptions.add(trimmed);
        }
    }

    /** Writes the readable backtrace: the crash detail and, when known, the memory summary. */
    public void writeBacktrace(File file, CrashReport report, MemoryInfo memoryInfo) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(report.mCrashDetail.replace("##", "\n\t").replace("#", "\n"));
            writer.write("\n");
            if (memoryInfo != null) {
                writer.write("java heap: " + memoryInfo.mJavaHeapUsed + "/" + memoryInfo.mJavaHeapMax + "\n");
            }
        }
    }

    /** Writes the whole report as JSON into the log folder, named after its log UUID. */
    public void writeReport(File logDirectory, CrashReport report) throws IOException {
        try (FileWriter writer = new FileWriter(new File(logDirectory, report.mLogUUID + ".log"))) {
            writer.write(new Gson().toJson(report));
        }
    }
}
