/*
 * Tracks foreground app usage time in the main process and reports it on a schedule. Two RxJava
 * interval streams run side by side. The report stream calls reportNow, which turns the stored
 * time plus the time since the latest mark into an app usage event. The snapshot stream saves a
 * running total so time is kept between reports. lastReportTime and lastSnapshotTime are shared
 * marks that both paths move to the current time, and each stream stops by itself once checkEnable
 * turns false and must be started again.
 */
package app.stat;

import android.content.Context;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.kanas.page.PageRecord;
import com.kwai.middleware.azeroth.Azeroth2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.evmero.task.EvmeroEventBuilder;
import app.evmero.task.EvmeroManager;
import log.storage.DurationStore;
import util.AssertUtils;
import foreground.ForegroundChecker;

public final class AppUsageStatHelper {
  private static final String TAG = "Evmero-AppUsageStatHelper";

  public static class AppUsageStatHelperHolder {
    public static final AppUsageStatHelper instance = new AppUsageStatHelper();
  }

  public Context context;
  public LifecycleCallbacks lifecycleCallbacks;
  public long reportInterval;
  public long snapshotInterval;
  public long firstReportInterval;
  /**
   * The marks start at -1, meaning no report or snapshot has happened yet.
   */
  public volatile boolean initialized = false;
  public volatile long lastReportTime = -1;
  public volatile long lastSnapshotTime = -1;
  public Disposable reportSubscription;
  public Disposable snapshotSubscription;

  private AppUsageStatHelper() {
  }

  public boolean checkEnable() {
    boolean foreground = false;
    boolean currentProcess = false;
    boolean isAutoAdd = EvmeroManager.Holder.INSTANCE.config.isAutoAddAppUsageEvent();
    // The conditions short-circuit, so lifecycleCallbacks is read only when config enables the
    // event, and the logged foreground and process flags stay false when they are not evaluated.
    boolean result = initialized && isAutoAdd
      && (foreground = lifecycleCallbacks.foreground)
      && (currentProcess = ForegroundChecker.isMainProcess(context));
    Azeroth2.logger.info(TAG, "checkEnableAppUsageStat " + result
      + ", mInit: " + initialized + ", isAutoAdd: " + isAutoAdd
      + ", isForeground: " + foreground + ", isMainProcess: " + currentProcess, null);
    return result;
  }

  public void reportNow(long now) {
    Azeroth2.logger.debug(TAG, "report now: " + now + "， mLastReportTime: " + lastReportTime
      + "， mLastSnapshotTime: " + lastSnapshotTime, null);
    // With neither mark set there is no start point to measure from, so nothing is reported.
    if (lastReportTime < 0 && lastSnapshotTime < 0) {
      return;
    }

    final DurationStore durationStore = DurationStore.DurationStoreHolder.instance;
    final long savedDuration = durationStore.getAppUsageDuration();
    // Measures from the later mark, so time already saved by a snapshot is not counted twice; e.g.
    // saved 5000, snapshot at 12000, report at 10000 and now 20000 gives 5000 + 20000 - 12000 =
    // 13000.
    final long duration = savedDuration + now - Math.max(lastSnapshotTime, lastReportTime);
    lastReportTime = now;
    lastSnapshotTime = now;
    // The stored total is cleared before the event is sent, so it is dropped if the manager is
    // inactive or has no event builder.
    durationStore.clearAppUsageDuration();
    Azeroth2.logger.debug(TAG, "report duration: " + duration + "， savedDuration: "
      + savedDuration + "， now: " + now + "， mLastReportTime: " + lastReportTime
      + "， mLastSnapshotTime: " + lastSnapshotTime, null);
    if (duration > 0) {
      EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
      if (manager.isActive()) {
        boolean[] conditions = new boolean[1];
        conditions[0] = duration > 0;
        for (int i = 0; i < conditions.length; i++) {
          AssertUtils.assertTrue(conditions[i], "");
        }
        PageRecord pageRecord = manager.lifecycleCallbacks.getCurrentPageRecord();
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        EvmeroEventBuilder eventBuilder = manager.eventBuilder;
        if (eventBuilder != null) {
          ClientStat.AppUsageStatEvent event = new ClientStat.AppUsageStatEvent();
          event.appUseDuration = Math.max(0, duration);
          event.lastUrlPackage = eventBuilder.buildUrlPackage(pageRecord);
          statPackage.appUsageStatEvent = event;
          manager.report(statPackage, null, null, 4);
        }
      }
    }
  }

  public synchronized void startScheduleReport() {
    if (!checkEnable()) {
      return;
    }

    long localReportInterval = this.reportInterval;
    if (localReportInterval <= 0) {
      Azeroth2.logger.warn(TAG, "cannot startScheduleReport， reportInterval: " + localReportInterval, null);
      return;
    }
    // The first tick never waits longer than the regular period.
    long firstReportInterval = Math.min(this.firstReportInterval, localReportInterval);
    // Cancels any running report stream so only one exists at a time.
    stopScheduleReport();
    Azeroth2.logger.debug(TAG, "startScheduleReport firstInterval: "
      + firstReportInterval + " , reportInterval: "
      + localReportInterval, null);
    // Ticks are timed on the computation scheduler but delivered on the main thread. takeWhile
    // ends the stream at the first tick where checkEnable fails, and the empty consumer ignores
    // stream errors.
    reportSubscription = Observable.interval(firstReportInterval, localReportInterval, TimeUnit.MILLISECONDS)
                                   .takeWhile(new EnablePredicate(this))
                                   .subscribeOn(Schedulers.computation())
      .              observeOn(AndroidSchedulers.mainThread())
      .              subscribe(new AppUsageConsumer(this, 0), Functions.emptyConsumer());
  }

  public void setReportInterval(long interval) {
    // Intervals have a floor of 1000 ms, and the snapshot and first report intervals are lowered
    // to the report interval when they are larger; e.g. 500 becomes 1000, and a snapshot interval
    // of 3000 then drops to 1000.
    this.reportInterval = Math.max(1000, interval);
    if (this.reportInterval < this.snapshotInterval) {
      this.snapshotInterval = Math.min(this.reportInterval, this.snapshotInterval);
      this.snapshotInterval = Math.max(1000, snapshotInterval);
    }
    if (this.reportInterval < this.firstReportInterval) {
      this.firstReportInterval = Math.min(this.reportInterval, this.firstReportInterval);
      this.firstReportInterval = Math.max(1000, this.firstReportInterval);
    }
  }

  public synchronized void startScheduleSnapshot() {
    if (!checkEnable()) {
      return;
    }

    long localSnapshotInterval = this.snapshotInterval;
    if (localSnapshotInterval <= 0) {
      Azeroth2.logger.warn(TAG, "cannot startScheduleSnapshot， snapshotInterval: " + localSnapshotInterval, null);
      return;
    }
    stopScheduleSnapshot();
    Azeroth2.logger.debug(TAG, "startScheduleSnapshot snapshotInterval: " + localSnapshotInterval, null);
    // The first snapshot waits a full interval, unlike the report stream.
    snapshotSubscription = Observable.interval(localSnapshotInterval, localSnapshotInterval, TimeUnit.MILLISECONDS)
                                     .takeWhile(new EnablePredicate(this))
                                     .subscribeOn(Schedulers.computation())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(new AppUsageConsumer(this, 1), Functions.emptyConsumer());
  }

  public synchronized void stopScheduleReport() {
    if (null != reportSubscription && !reportSubscription.isDisposed()) {
      Azeroth2.logger.debug(TAG, "stopScheduleReport", null);
      reportSubscription.dispose();
    }
    // The field is nulled in every case, so it never holds a disposed subscription.
    reportSubscription = null;
  }

  public synchronized void stopScheduleSnapshot() {
    if (null != snapshotSubscription && !snapshotSubscription.isDisposed()) {
      snapshotSubscription.dispose();
    }
    snapshotSubscription = null;
  }
}
