/*
 * An Rx consumer whose branch is chosen by kind, holding one object and one int captured at
 * construction. Kind 0 finishes a log task after its end notification, and kinds 1 and 2 report
 * crash-file upload outcomes. Any other kind records a successful LivePush status sync on a
 * LivePushClient, trimming its status log and scheduling another sync when the status has moved
 * on.
 */
package app.logupload;

import talvenix.chrome.base.TaskRunnable;

import android.text.TextUtils;

import app.util2.ValidationUtils;

import com.kwai.logger.KwaiLog;
import com.kwai.oversea.live.connect.LivePushClient;
import android.util.Log;

import app.crash.monitor.CrashLogMessage;

import app.logging.LogDispatcher;

import executor.GlobalExecutors;

import ui.util.DateFormats;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.anr.MonitorConstants;

import app.obiwan.ObiwanLogCollector;
import app.obiwan.TaskRecord;

import monitor.MonitorLogger;
import app.thread.AppContext;

public final class TaskCallback implements Consumer {
    public final int kind;
    /**
     * The int passed to the constructor; depending on kind it is read as progress, as a file type
     * or as the synced client status.
     */
    public final int syncStatus;

    public final Object target;

    public TaskCallback(LivePushClient livePushClient, int clientStatus) {
        kind = 3;
        target = livePushClient;
        syncStatus = clientStatus;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                String taskId = (String) target;
                int progress = syncStatus;
                KwaiLog.addLog(2, "notify end...", "LogTaskManager");
                ObiwanLogCollector collector = ObiwanLogCollector.StatsHubInstance.INSTANCE;
                collector.finishTask(taskId);
                // Only a completed task (progress 100) with uploads enabled can trigger the
                // follow-up TaskRunnable.
                if (progress == 100 && collector.isEnabled(collector.uploadEnabled)) {
                    TaskRecord record = collector.getRecord(taskId);
                    // The runnable is skipped only when the record shows both a non-zero status
                    // and an error message. For example, status 2 with "timeout" is skipped, while
                    // status 2 with an empty message still runs.
                    if (record != null && !(record.status != 0 && !TextUtils.isEmpty(record.errorMessage))) {
                        GlobalExecutors.execute(new TaskRunnable(collector, record));
                    }
                }
                return;
            case 1:
                String logUUid = (String) target;
                int fileType = syncStatus;
                Boolean success = (Boolean) value;
                // A null value would throw here when it is unboxed.
                if (success) {
                    // Only file type 1 logs a success event, and only if AppContext is ready;
                    // other types log nothing on success.
                    if (fileType == 1) {
                        String event = MonitorConstants.gson.toJson(new CrashLogMessage(logUUid, 1, 0, "", fileType));
                        if (AppContext.isReady()) {
                            AppContext.instance.getConfig().eventLogger.addCustomEvent("crash_file_upload_event", event, false);
                        }
                    }
                } else {
                    ValidationUtils.reportCrashUpload(logUUid, fileType, "file upload no allow by server", 2);
                }
                return;
            case 2:
                String uuid = (String) target;
                int uploadType = syncStatus;
                Throwable throwable = (Throwable) value;
                ValidationUtils.reportCrashUpload(uuid, uploadType, Log.getStackTraceString(throwable), 0);
                MonitorLogger.error("CrashFileManager", "CrashMonitor file upload fail: \n " + throwable);
                return;
            default:
                LivePushClient livePushClient = (LivePushClient) target;
                int clientStatus = syncStatus;
                String statusMessage = "client_status: " + livePushClient.clientStatus + " sync_status: " + clientStatus;
                KwaiLog.LogBuilder logBuilder = KwaiLog.newBuilder("LivePush");
                logBuilder.level = 1;
                logBuilder.message = statusMessage;
                logBuilder.status = "SUCCESS";
                logBuilder.args = new Object[0];
                LogDispatcher.dispatch(logBuilder);
                // The log is trimmed before the new entry is inserted at the front. A 21-entry log
                // drops its oldest entry and the new one brings it back to 21, so this path keeps
                // it at no more than 21 entries.
                if (livePushClient.statusLog.size() > 20) {
                    livePushClient.statusLog.remove(livePushClient.statusLog.size() - 1);
                }
                livePushClient.statusLog.add(0, DateFormats.format(System.currentTimeMillis()) + " SUCCESS " + statusMessage);
                Disposable disposable = livePushClient.syncDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    livePushClient.syncDisposable.dispose();
                }
                livePushClient.syncDisposable = null;
                livePushClient.lastSyncStatus = clientStatus;
                livePushClient.needsRestart = false;
                // If the client's current status differs from the one just synced, for example
                // synced 1 but now 2, scheduleSync is called with the current status.
                if (livePushClient.clientStatus != clientStatus) {
                    livePushClient.scheduleSync(0, livePushClient.clientStatus);
                    return;
                }
                return;
        }
    }

    public TaskCallback(String taskId, int progress, int index) {
        // kind is taken from index unchecked. Only 0, 1 and 2 suit a String target, because any
        // other value reaches the default branch and its LivePushClient cast.
        kind = index;
        if (index != 1) {
            target = taskId;
            syncStatus = progress;
            return;
        }
        target = taskId;
        syncStatus = progress;
    }
}
