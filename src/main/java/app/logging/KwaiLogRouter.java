/*
 * Routes log entries to a console printer and to file writers, holding them in a queue until init
 * has supplied a context and config. dispatch echoes an entry to the console when that is enabled.
 * It then writes the entry directly through enrichAndLog, or, if older entries are still queued,
 * appends it and schedules drainPending on a background executor so the order is kept.
 * enrichAndLog stamps process, pid and thread details before handing the entry to LogService.
 */
package app.logging;

import android.content.Context;
import android.os.Process;

import app.logger.RotatingLogConfig;
import app.logger.LogFormatter;
import app.logger.LogWriter;
import app.logger.StringTracer;
import velvara.params.VelvaraParams;
import executor.GlobalExecutors;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.internal.LogService;

import fileupload.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

public class KwaiLogRouter {
  public static Context appContext;
  public static StringTracer printer;
  public static RotatingLogConfig config;
  public static final List<KwaiLog.LogInfo> pendingLogs = new ArrayList<>();

  public static void enqueue(final KwaiLog.LogInfo logInfo) {
    synchronized (pendingLogs) {
      pendingLogs.add(logInfo);
    }
  }

  public static void enrichAndLog(final KwaiLog.LogInfo logInfo) {
    logInfo.processName = ProcessUtils.getProcessName(VelvaraParams.SingletonHolder.instance.getContext());
    logInfo.pid = Process.myPid();
    // These are taken at write time, so entries written by drainPending carry the executor's
    // thread rather than the caller's.
    logInfo.threadName = Thread.currentThread().getName();
    logInfo.threadId = Thread.currentThread().getId();
    LogService.write(logInfo);
  }

  public static void init(Context context, RotatingLogConfig config) {
    appContext = context;
    printer = new StringTracer(config.filterMask, config.consoleEnabled, config.tag);
    KwaiLogRouter.config = config;
    LogService.writer = new LogWriter(config.filterMask, config.fileEnabled, LogFormatter.instance, config);
    // When either obiwan flag is set, a second writer gets a copy of the config whose file suffix
    // has .log swapped for .obiwan.log (app.log becomes app.obiwan.log). The copy's own obiwan
    // flags are cleared.
    if (config.obiwanEnabled || config.obiwanUploadEnabled) {
      RotatingLogConfig obiwanConfig = new RotatingLogConfig(LogService.writer.config);
      obiwanConfig.fileSuffix = obiwanConfig.fileSuffix.replace(".log", ".obiwan.log");
      obiwanConfig.obiwanEnabled = false;
      obiwanConfig.obiwanUploadEnabled = false;
      LogService.obiwanWriter = new LogWriter(obiwanConfig.filterMask, obiwanConfig.fileEnabled, LogFormatter.instance, obiwanConfig);
    }
    LogService.config = config;
  }

  public static void dispatch(final KwaiLog.LogInfo logInfo) {
    if (config != null && appContext != null) {
      if (config.consoleEnabled) {
        printer.logIfEnabled(logInfo.level, Thread.currentThread(), System.currentTimeMillis(), logInfo.tag, logInfo.message, logInfo.getDetails());
      }
      // The queue is checked under its lock, so a new entry cannot be written ahead of entries
      // that drainPending has not yet flushed.
      synchronized (pendingLogs) {
        if (pendingLogs.isEmpty()) {
          enrichAndLog(logInfo);
        } else {
          // Older logs are still queued, so this one waits behind them.
          enqueue(logInfo);
          GlobalExecutors.execute(KwaiLogRouter::drainPending);
        }
      }
    } else {
      if (config != null && config.consoleEnabled) {
        printer.logIfEnabled(logInfo.level, Thread.currentThread(), System.currentTimeMillis(), logInfo.tag, logInfo.message, logInfo.getDetails());
      }
      // Before init, entries are only queued. They are flushed only when a later dispatch, after
      // init, finds the queue non-empty.
      enqueue(logInfo);
    }
  }

  /** Writes the queued entries in order, once the router is initialised. */
  public static void drainPending() {
    synchronized (pendingLogs) {
      for (KwaiLog.LogInfo logInfo : pendingLogs) {
        enrichAndLog(logInfo);
      }
      pendingLogs.clear();
    }
  }
}
