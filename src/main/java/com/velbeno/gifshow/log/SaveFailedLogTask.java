/*
 * Sends one reco log event with priorityType 1 through recoSendFilter. On failure it saves the
 * serialized event in the reco store with a failure count of 1 and, if no replay is pending,
 * schedules retryStoredLogs 15,000 ms later on the delayed thread. On success it queues an
 * immediate replay of the stored records.
 */
package com.velbeno.gifshow.log;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.gifshow.log.db.greendao.LogRecord;

import java.util.HashMap;
import java.util.Map;

public class SaveFailedLogTask extends tasks.Task {
  public final LogSender manager;
  public final recolog.RecoLogEvent logRecord;

  public SaveFailedLogTask(LogSender manager, recolog.RecoLogEvent logRecord) {
    this.manager = manager;
    this.logRecord = logRecord;
  }

  @Override
  public void execute() {
    Map<String, String> extras = new HashMap<>();
    extras.put("priorityType", String.valueOf(LogSender.TYPE_HIGH_PRIORITY));
    boolean ret = manager.recoSendFilter.matches(logRecord, extras, true);
    if (!ret) {
      logdb.RecoLogStore store = manager.recoLogStore;
      // When the store is not ready, the event is not saved, but the replay below is still
      // scheduled.
      if (store.isReady()) {
        try {
          LogRecord record = new LogRecord();
          record.setFirstFailTimestamp(System.currentTimeMillis());
          record.setFailedCount(1);
          record.setLogContent(MessageNano.toByteArray(logRecord));
          store.insertRecord(record);
        } catch (Exception ignored) {
        }
      }
      // The flag collapses a burst of failures into one replay. It is cleared before the replay
      // runs, so a failure during that replay can queue the next one.
      if (!manager.retryScheduled) {
        manager.retryScheduled = true;
        manager.delayedHandler.postDelayed(new tasks.Task() {
          @Override
          public void execute() {
            manager.retryScheduled = false;
            LogSender.retryStoredLogs(manager);
          }
        }, 15000L);
      }
    } else {
      manager.delayedHandler.post(new tasks.Task() {
        @Override
        public void execute() {
          LogSender.retryStoredLogs(manager);
        }
      });
    }
  }
}
