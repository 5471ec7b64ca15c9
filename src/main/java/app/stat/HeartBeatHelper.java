/*
 * Sends numbered heart beat events while the app is in the foreground of its main process.
 * startHeartBeat queues a delayed HEART_BEAT message on handler, and HeartBeatHandler then calls
 * reportDuration and reschedules, so one message is in flight at a time. reportDuration adds the
 * stored duration to the time since the later of the two marks and logs an event through the
 * manager reached from listener. checkEnable and getReportInterval throw until initialized is set.
 */
package app.stat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.middleware.azeroth.Azeroth2;

import io.reactivex.disposables.Disposable;

import app.evmero.task.ClientCallback;
import app.evmero.task.EvmeroEventBuilder;
import app.evmero.task.EvmeroManager;
import log.storage.DurationStore;
import foreground.ForegroundChecker;

public final class HeartBeatHelper {
  private static final String TAG = "Evmero-HeartBeatHelper";
  // what of the delayed heart beat message
  static final int HEART_BEAT = 3;

  public static class HeartBeatHelperHolder {
    public static final HeartBeatHelper instance = new HeartBeatHelper();
  }

  public Context context;
  public volatile boolean enabled;
  public volatile long reportInterval;
  public long firstReportInterval;
  public volatile int beatCount = 0;
  public volatile boolean initialized = false;
  public volatile long lastReportTime = -1;
  public volatile long lastSnapshotTime = -1;
  public Disposable snapshotSubscription;
  public EvmeroEventBuilder statBuilder;
  public HeartBeatListener listener;
  public Handler handler;
  public LifecycleCallbacks lifecycleCallbacks;

  private HeartBeatHelper() {
  }

  public final void reportDuration(long now, long interval) {
    final DurationStore durationStore = DurationStore.DurationStoreHolder.instance;
    final long savedDuration = durationStore.getHeartBeatDuration();
    // e.g. saved 2000, marks at 8000 and 9000 and now 15000 gives 2000 + 15000 - 9000 = 8000.
    final long duration = savedDuration + now - Math.max(lastSnapshotTime, lastReportTime);
    lastReportTime = now;
    lastSnapshotTime = now;
    durationStore.clearHeartBeatDuration();
    Azeroth2.logger.info(TAG, "report duration: " + duration + "， savedDuration: " + savedDuration
      + "， mLastReportTime: " + lastReportTime
      + "， mLastSnapshotTime: " + lastSnapshotTime, null);

    if (duration > 0) {
      // Pre-increment, so the first beat after a reset is numbered 1.
      int count = ++beatCount;
      // listener must be a ClientCallback, or this cast throws ClassCastException.
      EvmeroManager manager = ((ClientCallback) listener).manager;
      EvmeroEventBuilder eventBuilder = manager.eventBuilder;
      if (eventBuilder != null) {
        manager.logEvent(eventBuilder.buildHeartBeatEvent(count, interval, duration), 3);
      }
    }
  }

  public boolean checkEnable() {
    boolean heartBeatEnabled = isHeartBeatEnabled();
    boolean result = false;
    boolean currentProcess = false;
    boolean foreground = false;
    // Short-circuits, so lifecycleCallbacks is read only when heart beat is enabled.
    if (heartBeatEnabled
      && (foreground = lifecycleCallbacks.foreground)
      && (currentProcess = ForegroundChecker.isMainProcess(context))) {
      result = true;
    }
    Azeroth2.logger.info(TAG, "checkEnableHeartBeat " + ", isHeartBeatEnabled: "
      + heartBeatEnabled + ", isForeground: "
      + foreground + ", isMainProcess: " + currentProcess, null);
    return result;
  }

  public long getReportInterval() {
    if (!initialized) {
      throw new IllegalStateException();
    }
    return reportInterval;
  }

  public final void scheduleHeartBeat(long delay) {
    // A zero or negative delay, or a failed check, schedules nothing and so ends the loop.
    if (checkEnable() && delay > 0) {
      Message msg = Message.obtain();
      msg.what = HEART_BEAT;
      // The delay is boxed into obj so the handler can pass it on as the beat interval.
      msg.obj = delay;
      handler.sendMessageDelayed(msg, delay);
    }
  }

  public final void startHeartBeat(long reportInterval, boolean reset) {
    if (!checkEnable()) {
      Azeroth2.logger.debug(TAG, "cannot startHeartBeat, checkEnableHeartBeat false", null);
      return;
    }
    if (reset) {
      beatCount = 0;
    }
    // An already queued beat means the loop is running, so a second one is not started.
    if (!handler.hasMessages(HEART_BEAT) && reportInterval > 0) {
      scheduleHeartBeat(reportInterval);
    } else {
      Azeroth2.logger.debug(TAG, "cannot startHeartBeat， hasMessages: " + handler.hasMessages(HEART_BEAT)
        + "， reportInterval: " + reportInterval, null);
    }
  }

  public final void setReportInterval(long reportInterval) {
    // Floor of 1000 ms, and firstReportInterval is pulled down to match when it is larger; e.g.
    // 300 gives 1000, and a first interval of 5000 also becomes 1000.
    this.reportInterval = Math.max(1000, reportInterval);
    if (this.reportInterval < this.firstReportInterval) {
      this.firstReportInterval = Math.min(this.reportInterval, this.firstReportInterval);
      this.firstReportInterval = Math.max(1000, this.firstReportInterval);
    }
  }

  public boolean isHeartBeatEnabled() {
    if (!initialized) {
      throw new IllegalStateException();
    }
    // reportInterval is 0 until it is set, which keeps heart beat off.
    return enabled && getReportInterval() > 0;
  }

  public final synchronized void stopScheduleSnapshot() {
    if (null != snapshotSubscription && !snapshotSubscription.isDisposed()) {
      Azeroth2.logger.info(TAG, "stopScheduleSnapshot", null);
      snapshotSubscription.dispose();
    }
    snapshotSubscription = null;
  }

  public interface HeartBeatListener {
  }
}
