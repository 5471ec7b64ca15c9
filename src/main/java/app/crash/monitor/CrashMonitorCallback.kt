/*
 * Listener for the crash monitor that forwards internal logs to Logger, writes recent lifecycle
 * logs into a file, and enriches each crash report before it is saved. fillMessage first adds
 * exception and basic device info, then activity and foreground state, then the optional custom,
 * robust, launch and usage-time fields from the providers on the ElementPackage config. Creating
 * and processing report files is handed to CrashFileHelper, with this callback passed along.
 */
package app.crash.monitor

import crashreport.AnrCrashReport
import crashreport.CrashReport
import crashreport.JavaCrashReport
import crashreport.NativeCrashReport
import crashreport.ReportConfig
import app.thread.ActivityTracker
import app.thread.AppContext
import app.thread.Logger
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.kwai.performance.stability.crash.monitor.util.CrashMonitorUtils
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * 崩溃监控回调处理
 */
internal class CrashMonitorCallback(monitorConfig: ElementPackage) : CrashMonitorListener {
    private val config = monitorConfig

    /**
     * 记录内部日志
     */
    override fun appendLog(tag: String, msg: String?) {
        Logger.info(tag, msg ?: "")
    }

    override fun writeRecentLogs(file: File) {
        try {
            // FileOutputStream truncates any existing file, and any failure is only printed, so
            // nothing is rethrown to the caller.
            FileOutputStream(file).use { output ->
                // 写入最近的App生命周期日志
                output.write("RecentLifeCycleLogs: \n".toByteArray())
                // Entries are written back to back with no separator added, so each one must carry
                // its own line break.
                for (line in CrashMonitor.recentLifeCycleLogs) {
                    output.write(line.toByteArray())
                }
                output.write("\n".toByteArray())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun fillMessage(
        e: Throwable?,
        message: CrashReport,
    ): CrashReport {
        CrashMonitorUtils.fillExceptionInfo(e, message, AppContext.getContext())

        val extraInfo = config.extraInfoProvider?.invoke() ?: ""
        CrashMonitorUtils.fillBasicInfo(message, AppContext.getContext(), extraInfo)

        // When the app is in the foreground but no current activity is found, the name falls back
        // to "Unknown".
        message.mCurrentActivity =
            if (ActivityTracker.isAppOnForeground(AppContext.getContext())) {
                ActivityTracker.getCurrentActivity(AppContext.getContext())?.localClassName ?: "Unknown"
            } else {
                "App in background"
            }
        message.mIsAppOnForeground =
            if (ActivityTracker.isAppOnForeground(AppContext.getContext())) "Foreground" else "Background"

        val msgProvider = config.customMsgProvider
        if (msgProvider != null) {
            // 按异常类型区分上报类型
            val workType =
                when (message) {
                    is NativeCrashReport -> 4
                    is JavaCrashReport -> 1
                    is AnrCrashReport -> 3
                    else -> 0
                }
            val customMsg = msgProvider.invoke(workType)
            // A null map leaves mCustomMsg unchanged; otherwise each key/value pair becomes one
            // field of the JSON object.
            if (customMsg != null) {
                val jsonObj = JSONObject()
                for ((key, value) in customMsg) {
                    jsonObj.put(key, value)
                }
                message.mCustomMsg = jsonObj.toString()
            }
        }

        // Only non-null ids are added, so when no robust provider is set or all return null,
        // mRobustInfo is the string "{}".
        val robustJson = JSONObject()
        config.robustIdProvider?.invoke()?.let { robustJson.put("robust_id", it) }
        config.robustPatchIdProvider?.invoke()
            ?.let { robustJson.put("robust_patch_id", it) }
        config.robustPatchId2Provider?.invoke()
            ?.let { robustJson.put("robust_patch_id2", it) }
        message.mRobustInfo = robustJson.toString()

        // If the providers are missing, these fall back to "Unknown" and -1.
        message.mLaunched = config.launchedProvider?.invoke()?.toString() ?: "Unknown"
        message.mUsageTimeMills = config.usageTimeProvider?.invoke() ?: -1
        return message
    }

    override fun createReportFile(
        crashReport: CrashReport,
        reportConfig: ReportConfig,
    ): File {
        return CrashFileHelper.createReportFile(this, crashReport, reportConfig)
    }

    override fun processFile(file: File) {
        CrashFileHelper.processFile(this, file)
    }
}
