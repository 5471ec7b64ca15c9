package app.crash.monitor

import app.core3.AppInfo
import java.io.File

/**
 * Where the crash monitor keeps its files: one folder per kind of crash under a common root in the
 * app's files dir, each crash in its own sub-folder.
 */
object PathConfig {
  @JvmStatic
  val mRootDir: File by lazy { File(AppInfo.getApplication().filesDir, "crash_monitor") }

  @JvmStatic
  fun getJavaCrashDir(): File = File(mRootDir, "java_crash_log")

  @JvmStatic
  fun getAnrCrashDir(): File = File(mRootDir, "anr_log")

  @JvmStatic
  fun getNativeCrashDir(): File = File(mRootDir, "native_crash_log")

  /** A saved crash archive queued for upload, with its extra info (JSON) and report type. */
  class UploadTask(
    @JvmField val file: File,
    @JvmField val extraInfo: String,
    @JvmField val reportType: Int
  )

  @JvmStatic
  fun createUploadTask(file: File, extraInfo: String, reportType: Int): UploadTask =
    UploadTask(file, extraInfo, reportType)
}
