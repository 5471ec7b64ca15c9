/*
 * Runs SDK start-up work once the main message queue goes idle, then removes itself by returning
 * false. It first installs a logger factory and logger in Azeroth2, registers the shared upload
 * callback and a config change listener, and requests configs. Next it sets a log cleanup budget,
 * adds the log directory to the cleaner's roots and persists them, and sets the notify client's
 * app key. Finally it reports init cost if init stats are enabled. startTime must come from
 * SystemClock.elapsedRealtime for that cost to be meaningful.
 */
package app.obiwan;

import android.content.Context;
import android.os.MessageQueue;
import android.os.SystemClock;

import app.logging.ConfigPoller;
import app.logupload.NotifyClient;
import velvara.params.VelvaraParams;
import kotlin.jvm.internal.Intrinsics;
import configparams.ExtraParams;
import fileupload.ProcessUtils;
import logger.LogCleaner;
import app.obiwan.ObiwanLogCollector;

import com.kwai.logger.KwaiLog;
import com.kwai.middleware.azeroth.Azeroth2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class SdkInitIdleHandler implements MessageQueue.IdleHandler {
  public final LogConfig config;
  public final Context context;
  public final long startTime;

  public SdkInitIdleHandler(LogConfig config, Context context, long startTime) {
    this.config = config;
    this.context = context;
    this.startTime = startTime;
  }

  @Override
  public final boolean queueIdle() {
    LogConfig config = this.config;
    Context context = this.context;
    long startTime = this.startTime;
    VelvaraParams params = VelvaraParams.SingletonHolder.instance;
    LoggerFactory factory = new LoggerFactory();
    Objects.requireNonNull(params);
    Azeroth2 velvara = Azeroth2.INSTANCE;
    Intrinsics.checkNotNullParameter(factory, "factory");
    Azeroth2.loggerFactory = factory;
    app.log3.Logger logger = factory.createLogger();
    Intrinsics.checkNotNullExpressionValue(logger, "factory.create()");
    Azeroth2.logger = logger;

    ConfigPoller taskManager = ConfigPoller.SingletonHolder.INSTANCE;
    UploadCallback uploadCallback = UploadCallback.INSTANCE;
    taskManager.uploadListeners.add(uploadCallback);
    TaskQueueListener taskListener = new TaskQueueListener(taskManager, 0);
    ExtraParams configs = params.configs;
    ConfigChangeListener changeListener = new ConfigChangeListener(taskListener);
    // The listener is registered under "obiwan" before requestConfigs is called, so it is already
    // in place when that request is issued.
    configs.registerListener("obiwan", changeListener);
    velvara.requestConfigs();

    LogCleaner tidyUpLog = LogCleaner.INSTANCE;
    Objects.requireNonNull(config);
    // 10 * 10 * 1024 * 1024 = 104,857,600 bytes, which is 100 MiB.
    tidyUpLog.maxLogBytes = 10 * 10 * 1024 * 1024L;
    String logDir = tidyUpLog.logDirPath = config.logDir;
    if (tidyUpLog.rootDirs == null) {
      tidyUpLog.rootDirs = new HashSet<>();
    }
    // rootDirs is a set, so registering the same directory twice keeps a single entry.
    tidyUpLog.rootDirs.add(logDir);
    Set<String> rootDirs = tidyUpLog.rootDirs;
    // commit() writes synchronously, so the root list is stored before this returns.
    context.getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE).edit().putStringSet("KEY_LOG_ROOT_DIRS", rootDirs).commit();

    NotifyClient notifyClient = NotifyClient.ClientHolder.INSTANCE;
    Objects.requireNonNull(params.getCommonParams());
    Objects.requireNonNull(params.getCommonParams());
    notifyClient.appKey = "KWAI_PARTNER";

    ObiwanLogCollector logCollector = ObiwanLogCollector.StatsHubInstance.INSTANCE;
    if (logCollector.isEnabled(logCollector.initEnabled)) {
      HashMap<String, String> data = new HashMap<>();
      data.put("is_success", String.valueOf(true));
      // Example: a startTime of 1,000 and a current elapsed time of 1,250 report init_cost_ms as
      // 250.
      data.put("init_cost_ms", String.valueOf(SystemClock.elapsedRealtime() - startTime));
      data.put("process_name", ProcessUtils.getProcessName(KwaiLog.context));
      logCollector.report("obiwan_sdk_init", data);
    }
    return false;
  }
}
