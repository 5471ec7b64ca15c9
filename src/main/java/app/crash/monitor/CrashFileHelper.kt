package app.crash.monitor

import crashreport.CrashReport
import crashreport.ReportConfig
import java.io.File

/**
 * The report files of the crash monitor callback: each report gets its own folder, named after its
 * log UUID, under the folder of its kind (PathConfig); processFile adds the memory state to it.
 */
object CrashFileHelper {
    @JvmStatic
    fun createReportFile(listener: CrashMonitorListener, crashReport: CrashReport, reportConfig: ReportConfig): File {
        val root = when (reportConfig.reportType) {
            3 -> PathConfig.getAnrCrashDir()
            4 -> PathConfig.getNativeCrashDir()
            else -> PathConfig.getJavaCrashDir()
        }
        val dir = File(root, crashReport.mLogUUID)
        dir.mkdirs()
        listener.appendLog("CrashFileHelper", "report folder $dir")
        return dir
    }

    /** Writes the memory state into the report folder's "meminfo", read back as the report's dumpsys. */
    @JvmStatic
    fun processFile(listener: CrashMonitorListener, file: File) {
        val runtime = Runtime.getRuntime()
        File(file, "meminfo").writeText(
            "java heap used: ${runtime.totalMemory() - runtime.freeMemory()}\njava heap max: ${runtime.maxMemory()}\n"
        )
    }
}
