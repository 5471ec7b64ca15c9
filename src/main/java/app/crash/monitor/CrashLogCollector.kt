/*
 * Gathers saved crash reports of one kind (ANR, Java or native) as JSON strings. The processor's
 * type picks the root directory, and each entry the filter accepts is parsed from its dump and
 * message files and serialized with the shared Gson instance. If any step throws, the error is
 * logged and an empty list is returned, so results gathered so far are dropped. In both cases the
 * root directory is deleted afterwards.
 */
package app.crash.monitor

import app.anr.MonitorConstants
import app.anr2.AnrCrashProcessor
import app.anr2.JavaCrashProcessor
import app.thread.Logger
import com.kwai.performance.stability.crash.monitor.internal.CrashProcessor
import com.kwai.performance.stability.crash.monitor.internal.NativeCrashProcessor
import com.kwai.performance.stability.crash.monitor.util.CrashMonitorUtils
import java.io.File

object CrashLogCollector {
  fun collectExceptionInfos(processor: CrashProcessor): List<String> {
    val rootDir =
      when (processor) {
        is AnrCrashProcessor -> PathConfig.getAnrCrashDir()
        is JavaCrashProcessor -> PathConfig.getJavaCrashDir()
        is NativeCrashProcessor -> PathConfig.getNativeCrashDir()
        else -> return emptyList()
      }
    try {
      val errorInfos = mutableListOf<String>()
      val listFiles = rootDir.listFiles(CrashFileFilter.INSTANCE)
      listFiles?.forEach {
        val crashReport =
          processor.parseReport(
            File(it, "dump"),
            File(it, "message"),
            it
          )
        val json = MonitorConstants.gson.toJson(crashReport)
        errorInfos.add(json)
      }
      return errorInfos
    } catch (e: Throwable) {
      Logger.error("SafeModeHandler", "failed to getSimpleExceptionInfo $rootDir $e")
    } finally {
      CrashMonitorUtils.deleteFile(rootDir)
    }
    return emptyList()
  }
}
