/*
 * Turns an ANR dump folder into a report. parseReport reads the JSON log with Gson, adds the text
 * of the anr_reason file when it exists, and appends any collected errors to the report's error
 * message. createReport then writes that report into the log directory, and uploadDir gives the
 * upload folder under the crash root, creating it if needed.
 */
package app.anr2

import app.anr.MonitorConstants
import app.crash.monitor.PathConfig
import app.util2.FileUtils
import com.kwai.performance.stability.crash.monitor.internal.BaseCrashReporter
import crashreport.AnrCrashReport
import crashreport.CrashReport
import java.io.File

/**
 * Processor for ANR reports: the saved message plus the ANR reason (the main thread's stack) that
 * AnrReasonWriter wrote into the report folder.
 */
class AnrCrashProcessor : BaseCrashReporter() {

    override fun reportType(): Int = 3 // ANR type

    override fun parseReport(path: File, logFile: File, dumpDirectory: File?): CrashReport {
        var report: AnrCrashReport? = null
        try {
            // A missing or malformed log does not stop the report. The exception text is kept in
            // errors and an empty report is used instead.
            report = MonitorConstants.gson.fromJson(logFile.readText(), AnrCrashReport::class.java)
        } catch (e: Exception) {
            errors += "$e\n"
        }
        val anrReport = report ?: AnrCrashReport()
        // Without a dump directory, the reason file is looked for beside the log file.
        val reasonFile = File(dumpDirectory ?: logFile.parentFile, "anr_reason")
        if (reasonFile.exists()) {
            anrReport.mReason = reasonFile.readText()
        }
        if (errors.isNotEmpty()) {
            anrReport.mErrorMessage += errors
        }
        return anrReport
    }

    override fun createReport(
        dumpFile: File,
        jsonLogFile: File,
        combinedTxtFile: File,
        logDirectory: File,
        sourceDir: File
    ): CrashReport {
        val report = parseReport(dumpFile, jsonLogFile, sourceDir)
        try {
            writeReport(logDirectory, report)
        } catch (e: Exception) {
            errors += "$e\n"
        }
        return report
    }

    override fun uploadDir(): File {
        val dir = File(PathConfig.mRootDir, "anr_log/upload")
        FileUtils.ensureDirectory(dir)
        return dir
    }
}
