/*
 * Configures rotating file logging from KwaiLog.config and starts the MyLog and KwaiLogRouter back
 * ends. Fixed limits apply: 3 days of age (259,200,000 ms), 20 files, 5,242,880 bytes (5 MiB) per
 * file and an 8,192-byte buffer. Files are unencrypted, uncompressed and locked. Any Exception or
 * StackOverflowError during start-up is reported to the log collector with the stored start time
 * and stack trace instead of being thrown.
 */
package app.obiwan;

import android.util.Log;

import app.logger.MyLog;
import app.logger.RotatingLogConfig;
import app.logging.KwaiLogRouter;
import app.util2.CommonUtils;
import app.obiwan.ObiwanLogCollector;

import com.kwai.logger.KwaiLog;

import java.io.File;

public final class LogCleanupTask implements Runnable {

  public final long startTime;

  public LogCleanupTask(long startTime) {
    this.startTime = startTime;
  }

  @Override
  public final void run() {
    long startTime = this.startTime;
    LogConfig config = KwaiLog.config;
    String path = config.logDir;
    String tag = config.prefix;
    RotatingLogConfig builder = new RotatingLogConfig(new File(path), tag);
    builder.filterMask = config.levelMask;
    builder.maxFileAgeMs = 3 * 24 * 3600 * 1000L;
    builder.maxFileCount = 20;
    builder.maxFileSize = 5 * 1024 * 1024L;
    builder.bufferSize = 8 * 1024;
    builder.consoleEnabled = config.enabled;
    builder.fileEnabled = true;
    builder.encrypted = false;
    builder.compressed = false;
    builder.lockEnabled = true;
    builder.setTag(config.prefix);
    builder.fileSuffix = CommonUtils.logFileName(config.prefix, "");
    try {
      MyLog.init(builder);
      KwaiLogRouter.init(KwaiLog.context, builder);
      // The root folder is created only after both inits succeed, and if either throws this step
      // is skipped.
      if (!builder.rootFolder.exists()) {
        builder.rootFolder.mkdirs();
      }
    } catch (Exception e) {
      ObiwanLogCollector.StatsHubInstance.INSTANCE.reportError(startTime,
          3, Log.getStackTraceString(e));
    } catch (StackOverflowError e) {
      ObiwanLogCollector.StatsHubInstance.INSTANCE.reportError(startTime,
          3, Log.getStackTraceString(e));
    }
  }
}
