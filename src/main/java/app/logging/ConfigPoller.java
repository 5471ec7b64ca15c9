/*
 * Polls queued task items on a fixed interval taken from the shared logger configuration, and
 * restarts polling when that configuration changes. The constructor registers a ConfigReloader
 * under the check-interval key. Its onUpdate disposes the running subscription and calls
 * restartIfNeeded, which starts a new interval only when none is live. On each tick a
 * TaskQueueListener filter runs first; then RetryTaskMapper removes the head of pendingTasks and
 * taskConsumer receives it.
 */
package app.logging;

import app.debug.ErrorHandler;
import app.obiwan.TaskQueueListener;
import app.taskconfig.TaskSettings;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.internal.UploadListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class ConfigPoller {
  public final Set<UploadListener> uploadListeners = new HashSet<>();
  public final Queue<TaskSettings.TaskItem> pendingTasks = new ConcurrentLinkedQueue<>();
  public final Consumer<TaskSettings.TaskItem> taskConsumer = new ConsumerDispatcher(this);
  public boolean dirty;
  public volatile Disposable pollDisposable;

  public ConfigPoller() {
    BaseConfigurator.ConfigKey configKey = BaseConfigurator.ConfigKey.CHECK_INTERVAL;
    BaseConfigurator.ConfigUpdateListener configUpdateListener = new ConfigReloader(this);
    EnumMap<BaseConfigurator.ConfigKey, Set<BaseConfigurator.ConfigUpdateListener>> configListeners = BaseConfigurator.configListeners;
    Set<BaseConfigurator.ConfigUpdateListener> configListenerSet = configListeners.get(configKey);
    // The listener set for each key is created on first use; a copy-on-write set lets the set be
    // walked while listeners are still being added.
    if (configListenerSet == null) {
      configListenerSet = new CopyOnWriteArraySet<>();
      configListeners.put(configKey, configListenerSet);
    }
    configListenerSet.add(configUpdateListener);
  }

  public final void startPolling() {
    // The first tick fires at once. The interval is read only here, so a new value applies only
    // after a dispose and restart.
    pollDisposable = Observable.interval(0, BaseConfigurator.config.checkInterval, TimeUnit.SECONDS, Schedulers.newThread())
        .filter(new TaskQueueListener(this, 1))
        .map(new RetryTaskMapper(this))
        .subscribe(taskConsumer, ErrorHandler.LOGGER_INIT);
  }

  public synchronized void restartIfNeeded() {
    dirty = false;
    // A live subscription is left alone, so repeated calls never stack a second poller.
    if (pollDisposable == null || pollDisposable.isDisposed()) {
      startPolling();
    }
  }

  public static final class SingletonHolder {
    public static final ConfigPoller INSTANCE = new ConfigPoller();
  }
}
