/*
 * Feeds task lists from config changes into the config poller's pending queue and also acts as a
 * predicate on the poller's dirty flag. onAction keeps the tasks that pass TaskIdPredicate.FIRST,
 * restarts the poller if needed, and may report receipt on a background executor. test marks the
 * poller dirty once its queue is empty and returns true only while it is not dirty.
 */
package app.obiwan;

import app.logging.ConfigPoller;
import app.logging.TaskIdPredicate;
import app.taskconfig.TaskSettings;
import executor.GlobalExecutors;
import app.obiwan.ObiwanLogCollector;

import com.kwai.logger.internal.TaskListener;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

public final class TaskQueueListener implements TaskListener, Predicate {
  public final ConfigPoller taskManager;

  public TaskQueueListener(ConfigPoller taskManager, int type) {
    this.taskManager = taskManager;
  }

  @Override
  public void onAction(List taskList) {
    ConfigPoller taskManager = this.taskManager;
    Objects.requireNonNull(taskManager);

    if (taskList == null || taskList.isEmpty()) {
      return;
    }

    // blockingGet gathers the filtered tasks synchronously, so they are queued before
    // restartIfNeeded runs.
    taskManager.pendingTasks.addAll((Collection) Observable.fromIterable(taskList)
        .filter(TaskIdPredicate.FIRST)
        .toList()
        .blockingGet());

    taskManager.restartIfNeeded();

    ObiwanLogCollector logCollector = ObiwanLogCollector.StatsHubInstance.INSTANCE;
    Queue<TaskSettings.TaskItem> pendingTasks = taskManager.pendingTasks;
    if (logCollector.isEnabled(logCollector.taskEnabled)) {
      // The collector gets the live queue, not a copy, so it sees whatever the queue holds when
      // the task runs.
      GlobalExecutors.execute(() -> logCollector.onTasksReceived(pendingTasks, taskList));
    }
  }

  @Override
  public boolean test(Object o) {
    ConfigPoller taskManager = this.taskManager;
    Long queueNum = (Long) o;
    if (taskManager.pendingTasks.isEmpty()) {
      taskManager.dirty = true;
    }
    return !taskManager.dirty;
  }
}
