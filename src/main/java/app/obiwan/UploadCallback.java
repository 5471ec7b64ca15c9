/*
 * Starts a log upload for each task handed over by the config poller. It first marks the poller
 * dirty, then records upload timing per task id in the log collector, creating the record map and
 * the record on demand. The upload runs as an Rx observable built from UploadTask, and a
 * TaskUploadLogListener receives its result. Under the KwaiLog class lock, a still-running upload
 * makes the new one fail with FREQUENCE_EXCEED. Missing config or context makes it fail with
 * NOT_INIT.
 */
package app.obiwan;

import android.os.SystemClock;
import android.text.TextUtils;

import app.logger.MyLog;
import app.logging.ConfigPoller;
import app.taskconfig.TaskSettings;
import app.evmero.task.EventConsumer;
import app.report.UploadTask;
import app.util2.ValidationUtils;
import fileupload.ErrorCode;
import app.obiwan.ObiwanLogCollector;
import app.obiwan.TaskRecord;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.internal.UploadListener;

import io.reactivex.Observable;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadCallback implements UploadListener {
  public static final UploadCallback INSTANCE = new UploadCallback();

  @Override
  public final void onUpload(TaskSettings.TaskItem task) {
    MyLog.verbose("KwaiLog", "upload taks:" + task.taskId);
    ConfigPoller taskManager = ConfigPoller.SingletonHolder.INSTANCE;
    synchronized (taskManager) {
      taskManager.dirty = true;
    }

    ObiwanLogCollector logCollector = ObiwanLogCollector.StatsHubInstance.INSTANCE;
    String taskId = task.taskId;
    Objects.requireNonNull(logCollector);
    if (!TextUtils.isEmpty(taskId)) {
      // Double-checked creation: the second null test inside the lock stops two threads from each
      // installing a map.
      if (logCollector.taskRecords == null) {
        synchronized (logCollector) {
          if (logCollector.taskRecords == null) {
            logCollector.taskRecords = new ConcurrentHashMap<String, TaskRecord>();
          }
        }
      }
      TaskRecord record = logCollector.getRecord(taskId);
      if (record == null) {
        record = new TaskRecord(taskId);
        logCollector.taskRecords.put(taskId, record);
      }
      // Uses the record's startTime, whether the record is older or was just created above.
      record.uploadCostMs = SystemClock.elapsedRealtime() - record.startTime;
      record.uploadTime = SystemClock.elapsedRealtime();
    }

    String uploadTaskId = task.taskId;
    String extraInfo = task.extraInfo;
    TaskUploadLogListener uploadListener = new TaskUploadLogListener(task);
    synchronized (KwaiLog.class) {
      // Only one upload may run at a time.
      if (KwaiLog.uploadDisposable != null && !KwaiLog.uploadDisposable.isDisposed()) {
        ErrorCode errorCode = ErrorCode.FREQUENCE_EXCEED;
        KwaiLog.dispatchFailure(uploadListener, errorCode.getErrCode(), errorCode.getErrMsg());
      } else {
        ValidationUtils.requireNonNullOrLog(KwaiLog.config, "please call init()");
        ValidationUtils.requireNonNullOrLog(KwaiLog.context, "please call init()");
        if (KwaiLog.config != null && KwaiLog.context != null) {
          // The disposable is stored inside the lock, so the next call's in-flight check sees it.
          // VoidConsumer ignores onNext values, errors go to EventConsumer, and completion goes to
          // KwaiLog.onUploadComplete.
          KwaiLog.uploadDisposable = Observable.create(new UploadTask(uploadTaskId, extraInfo, uploadListener))
              .subscribe(VoidConsumer.INSTANCE, new EventConsumer(uploadListener), KwaiLog::onUploadComplete);
        } else {
          ErrorCode errorCode = ErrorCode.NOT_INIT;
          KwaiLog.dispatchFailure(uploadListener, errorCode.getErrCode(), errorCode.getErrMsg());
        }
      }
    }
  }
}
