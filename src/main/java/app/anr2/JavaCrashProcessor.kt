/*
 * Turns a Java crash's JSON log into a JavaCrashReport along two paths, parseReport and
 * createReport. Both paths read the log, parse it with the shared Gson, and fall back to an empty
 * report that holds the raw text. They then fill in a missing log UUID and split the crash detail
 * into a JavaBacktrace. createReport also writes the backtrace and report files and attaches
 * meminfo text. Failures at each stage are caught and appended to the inherited errors text, which
 * is then added to the report's error message.
 */
package app.anr2

import app.anr.MonitorConstants
import app.crash.monitor.PathConfig
import app.thread.Logger
import app.util2.FileUtils
import com.google.gson.JsonSyntaxException
import com.kwai.performance.stability.crash.monitor.internal.BaseCrashReporter
import com.kwai.performance.stability.crash.monitor.util.CrashMonitorUtils
import crashreport.CrashReport
import crashreport.JavaBacktrace
import crashreport.JavaCrashReport
import crashreport.MemoryInfo
import java.io.File
import java.io.IOException

/**
 * Processor for Java crashes
 */
class JavaCrashProcessor : BaseCrashReporter() {

    override fun reportType(): Int = 1 // Java crash type

    /**
     * I/O and JSON syntax failures are caught stage by stage, so an unreadable or malformed log
     * still yields a report, possibly holding only the raw text or defaults.
     */
    override fun parseReport(path: File, logFile: File, dumpDirectory: File?): CrashReport {
        val jsonLog = try {
            logFile.readText()
        } catch (e: IOException) {
            e.printStackTrace()
            errors += "$e\n"
            null
        }

        var reportV2: JavaCrashReport? = null
        if (jsonLog != null) {
            try {
                // Gson returns null for empty input, which also lands in the fallback below.
                reportV2 = MonitorConstants.gson.fromJson(jsonLog, JavaCrashReport::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                errors += "$e\n"
            }
        }

        // Fall back to an empty report that keeps the raw log as crash detail
        if (reportV2 == null) {
            reportV2 = JavaCrashReport()
            // An empty log leaves mCrashDetail at its default, so the backtrace below is built
            // from that default.
            if (jsonLog != null && jsonLog.isNotEmpty()) {
                reportV2.mCrashDetail = jsonLog
            }
        }

        try {
            // Replace an unknown log UUID with one derived from the dump directory name
            if ("Unknown" == reportV2.mLogUUID && dumpDirectory != null) {
                val logUUID = CrashMonitorUtils.parseLogUuid(dumpDirectory.name)
                reportV2.mLogUUID = logUUID
            }

            // Parse Java backtrace
            val crashDetail = reportV2.mCrashDetail
                .replace("##", "\n\t")
                .replace("#", "\n")
            // '##' is expanded before '#' so a pair isn't read as two single marks: "Boom#at a##b"
            // becomes "Boom\nat a\n\tb", giving the lines "Boom", "at a" and "\tb".
            val splitLines = Regex("\n").split(crashDetail)
            val javaBacktrace = JavaBacktrace()
            
            for (line in splitLines) {
                parseLine(line, javaBacktrace, true)
            }
            
            // The backtrace is stored as a JSON string, not as an object.
            reportV2.mJavaBacktrace = MonitorConstants.gson.toJson(javaBacktrace)
        } catch (e: Exception) {
            e.printStackTrace()
            errors += "$e\n"
        }
        
        // Append any errors to the error message
        if (errors.isNotEmpty()) {
            // mErrorMessage keeps whatever the parsed log put there, and the collected errors are
            // appended after it.
            reportV2.mErrorMessage += errors
        }
        
        return reportV2
    }

    /**
     * Follows the same parse path as parseReport, but the UUID fallback always uses sourceDir, and
     * the result is also written to sourceDir and logDirectory.
     */
    override fun createReport(
        dumpFile: File,
        jsonLogFile: File,
        combinedTxtFile: File,
        logDirectory: File,
        sourceDir: File
    ): CrashReport {
        // Parse JSON log file
        val javaCrashLog = try {
            jsonLogFile.readText()
        } catch (e: IOException) {
            e.printStackTrace()
            errors += "$e\n"
            null
        }

        var javaCrashReport: JavaCrashReport? = null
        if (javaCrashLog != null) {
            try {
                javaCrashReport = MonitorConstants.gson.fromJson(javaCrashLog, JavaCrashReport::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                errors += "$e\n"
            }
        }

        if (javaCrashReport == null) {
            javaCrashReport = JavaCrashReport()
            if (javaCrashLog != null && javaCrashLog.isNotEmpty()) {
                javaCrashReport.mCrashDetail = javaCrashLog
            }
        }

        try {
            // Replace an unknown log UUID with one derived from the dump directory name
            if ("Unknown" == javaCrashReport.mLogUUID) {
                val logUUID = CrashMonitorUtils.parseLogUuid(sourceDir.name)
                javaCrashReport.mLogUUID = logUUID
            }

            // Parse crash details and create backtrace
            val crashDetail = javaCrashReport.mCrashDetail
                .replace("##", "\n\t")
                .replace("#", "\n")
            val lineValues = Regex("\n").split(crashDetail)
            val javaBacktrace = JavaBacktrace()
            
            for (line in lineValues) {
                parseLine(line, javaBacktrace, true)
            }
            
            javaCrashReport.mJavaBacktrace = MonitorConstants.gson.toJson(javaBacktrace)

            // Write backtrace and report
            val txtReportFile = File(sourceDir, "all_java_backtrace")
            // If mMemoryInfo is malformed, the exception jumps to the catch below, so neither file
            // is written and meminfo is not read.
            val memoryInfo = MonitorConstants.gson.fromJson<MemoryInfo>(
                javaCrashReport.mMemoryInfo,
                MemoryInfo::class.java
            )
            writeBacktrace(txtReportFile, javaCrashReport, memoryInfo)
            // mDumpsys is set only after both writes, so it is on the returned object but was not
            // there when these calls ran.
            writeReport(logDirectory, javaCrashReport)

            Logger.d("JavaCrashReporter", "------ Java Crash Report Begin ------\n" + javaCrashReport.mCrashDetail)

            // Read dumpsys if available
            val dumpsysFile = File(sourceDir, "meminfo")
            // A missing meminfo file just leaves mDumpsys unset.
            if (dumpsysFile.exists()) {
                javaCrashReport.mDumpsys = dumpsysFile.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errors += "$e\n"
        }
        
        // Append any errors to the error message
        if (errors.isNotEmpty()) {
            javaCrashReport.mErrorMessage += errors
        }
        
        return javaCrashReport
    }

    /**
     * The directory is created on every call if it is absent, so callers can write into the
     * returned directory directly.
     */
    override fun uploadDir(): File {
        val dir = File(
            PathConfig.mRootDir,
            "java_crash_log/upload"
        )
        FileUtils.ensureDirectory(dir)
        return dir
    }

    /**
     * Null slots are skipped, and each remaining file goes through the inherited processFile with
     * the same callback.
     */
    override fun processFiles(fileList: Array<File?>, callback: () -> Unit) {
        for (file in fileList) {
            if (file == null) continue
            processFile(file, callback)
        }
    }
}
