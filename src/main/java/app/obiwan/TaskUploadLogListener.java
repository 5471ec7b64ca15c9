/*
 * Per-task upload listener where both outcomes log and call restartIfNeeded on the shared poller.
 * A failure is also reported to the log collector with the task id, code and message.
 */
package app.obiwan;

import app.logging.ConfigPoller;
import app.taskconfig.TaskSettings;
import app.obiwan.ObiwanLogCollector;

import com.kwai.logger.KwaiUploadLogListener;

public final class TaskUploadLogListener extends KwaiUploadLogListener {
  public final TaskSettings.TaskItem task;

  public TaskUploadLogListener(TaskSettings.TaskItem task) {
    this.task = task;
  }

  @Override
  public void onFailure(int code, String msg) {
    UploadLogs.logFailure(this, code, msg);
    ConfigPoller.SingletonHolder.INSTANCE.restartIfNeeded();
    ObiwanLogCollector.StatsHubInstance.INSTANCE.reportUploadFailure(task.taskId, code, msg);
  }

  @Override
  public void onSuccess() {
    UploadLogs.logSuccess(this);
    ConfigPoller.SingletonHolder.INSTANCE.restartIfNeeded();
  }

}
