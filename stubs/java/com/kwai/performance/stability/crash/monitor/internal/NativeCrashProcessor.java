// Stand-in for the crash monitor's native crash processor (com.kwai.performance.stability.crash
// .monitor.internal). Native crashes do not happen on the JVM; it reads a saved report as is.
package com.kwai.performance.stability.crash.monitor.internal;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import crashreport.CrashReport;
import crashreport.NativeCrashReport;

public class NativeCrashProcessor extends BaseCrashReporter {
    @Override
    public int reportType() {
        return 4;
    }

    @Override
    public CrashReport parseReport(File path, File logFile, File dumpDirectory) {
        NativeCrashReport report = null;
        try {
            report = new Gson().fromJson(new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8),
                    NativeCrashReport.class);
        } catch (IOException | RuntimeException e) {
            errors += e + "\n";
        }
        return report != null ? report : new NativeCrashReport();
    }

    @Override
    public CrashReport createReport(File dumpFile, File jsonLogFile, File combinedTxtFile, File logDirectory,
            File sourceDir) {
        return parseReport(dumpFile, jsonLogFile, sourceDir);
    }

    @Override
    public File uploadDir() {
        File dir = new File(app.crash.monitor.PathConfig.getNativeCrashDir(), "upload");
        dir.mkdirs();
        return dir;
    }
}
