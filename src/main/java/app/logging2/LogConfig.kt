/*
 * Computes the log folder path once, on the first read of logDir, and returns it as a string;
 * LazyThreadSafetyMode.NONE means concurrent first reads are not synchronized.
 */
package app.logging2

import android.annotation.SuppressLint
import android.os.Environment
import app.core3.AppInfo
import app.env.AppEnv
import app.storage2.StorageDirs
import app.storage2.StoragePaths
import app.util5.DebugFlags
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("ObiwanLogDetector")
internal object LogConfig {

  private val initialized = AtomicBoolean(false)

  val logDir by lazy(LazyThreadSafetyMode.NONE) {

    if (AppInfo.debugMode) {
      // Any exception while clearing the old external folder is swallowed, so the path is still
      // computed.
      try {
        val logFile = File(Environment.getExternalStorageDirectory().path + "/.caches/AcmeLog")
        if (logFile.exists()) {
          logFile.deleteRecursively()
        }
      } catch (e: Throwable) {
      }
    }

    var rootFolderPath = (AppInfo.getApplication().cacheDir
      ?: StoragePaths.tmpDir).absolutePath + "/.caches/AcmeLog"

    val envCode = AppEnv.envCode
    // For envCode 999999 or 888888, the cache-based path is replaced by one under the external
    // files dir.
    if (envCode == 999999 || envCode == 888888) {
      val debugPath = StorageDirs.getExternalFilesDirPath(".caches/AcmeLog").absolutePath
      if (DebugFlags.isTestEnv) {
        "obiwan test_env rootFolderPath::$debugPath"
        "obiwan online_env rootFolderPath::${rootFolderPath}"
      }
      rootFolderPath = debugPath
    }

    File(rootFolderPath)
    rootFolderPath
  }
}
