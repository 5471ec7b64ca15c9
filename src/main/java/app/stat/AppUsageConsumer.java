/*
 * Runs on each tick of the two interval streams that AppUsageStatHelper starts, with the action
 * chosen by kind. Kind 0 passes the current elapsed time to reportNow. Any other kind adds the
 * time since the helper's last snapshot to the stored usage total. It then writes the new total
 * and a Base64-encoded report event to DurationStore, and moves lastSnapshotTime forward so the
 * next tick counts only new time.
 */
package app.stat;

import android.os.SystemClock;
import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.page.PageRecord;
import com.kwai.middleware.azeroth.Azeroth2;

import io.reactivex.functions.Consumer;

import app.evmero.task.EvmeroEventBuilder;
import app.evmero.task.EvmeroManager;
import log.storage.DurationStore;

/**
 * Kind 0 reports the app usage duration, any other kind saves a snapshot of it.
 */
public final class AppUsageConsumer implements Consumer {
  public final AppUsageStatHelper helper;
  public final int kind;

  public AppUsageConsumer(AppUsageStatHelper helper, int kind) {
    this.helper = helper;
    this.kind = kind;
  }

  @Override
  public void accept(Object o) {
    switch (kind) {
      case 0:
        helper.reportNow(SystemClock.elapsedRealtime());
        return;
      default: {
        long now = SystemClock.elapsedRealtime();
        // This is the time since the previous snapshot or report, because reportNow also moves
        // lastSnapshotTime; e.g. a last mark of 10000 and now 25000 gives 15000.
        long duration = now - helper.lastSnapshotTime;
        final DurationStore durationStore = DurationStore.DurationStoreHolder.instance;
        long newSnapshotDuration = durationStore.getAppUsageDuration() + duration;
        helper.lastSnapshotTime = now;
        EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
        EvmeroEventBuilder eventBuilder = manager.eventBuilder;
        // The page record is read only while the manager is active; otherwise the URL package is
        // built from null.
        PageRecord pageRecord = !manager.isActive() ? null : manager.lifecycleCallbacks.getCurrentPageRecord();
        ClientLog.ReportEvent reportEvent = eventBuilder.buildCommonReportEvent();
        ClientStat.StatPackage statPackage = reportEvent.statPackage = new ClientStat.StatPackage();
        ClientStat.AppUsageStatEvent event = new ClientStat.AppUsageStatEvent();
        event.appUseDuration = Math.max(0, newSnapshotDuration);
        event.lastUrlPackage = eventBuilder.buildUrlPackage(pageRecord);
        statPackage.appUsageStatEvent = event;
        reportEvent.sessionId = eventBuilder.lifecycleCallbacks.sessionId;
        // The total is saved even when negative; only the event field is clamped to zero.
        durationStore.edit().putLong("app_usage_snapshot_duration", newSnapshotDuration)
          .putString("app_usage_snapshot", Base64.encodeToString(MessageNano.toByteArray(reportEvent), Base64.DEFAULT))
          .apply();
        Azeroth2.logger.debug("Evmero-AppUsageStatHelper", "snapshot duration: " + newSnapshotDuration
          + "， mLastSnapshotTime: " + helper.lastSnapshotTime, null);
        return;
      }
    }
  }
}
