package app.crash.monitor

import crashreport.CrashReport
import crashreport.ReportConfig
import java.io.File

/**
 * What the crash monitor asks of the app while it saves a crash or ANR report: log lines, the
 * recent logs, the report's fields, the folder it goes to and the files added to it.
 */
interface CrashMonitorListener {
    fun appendLog(tag: String, msg: String?)

    fun writeRecentLogs(file: File)

    fun fillMessage(e: Throwable?, message: CrashReport): CrashReport

    fun createReportFile(crashReport: CrashReport, reportConfig: ReportConfig): File

    fun processFile(file: File)
}
