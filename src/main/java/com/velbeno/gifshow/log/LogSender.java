/*
 * Uploads client log batches through a send filter and keeps the retry bookkeeping for events that
 * fail. The constructor binds a WeakLogHandler to one process-wide "log-sender" thread and starts
 * a private "delayed-log-sender" thread. After 10 s it starts a poll chain and a self-reposting
 * flush message loop. sendEvents makes the first attempt; on failure, sendBatch backs off
 * exponentially through RetrySendTask and, after the last attempt, either updates failure counts
 * in the log store or reports the events as failed. retryStoredLogs replays recommendation logs
 * from the separate reco store. The highest successfully sent client id is kept in memory and
 * persisted to shared preferences.
 */
package com.velbeno.gifshow.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.gifshow.log.db.greendao.LogRecord;
import com.velbeno.gifshow.log.service.ILogService.JobCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LogSender {

  /**
   * Retry types for sendEvents and sendBatch; only TYPE_HIGH_PRIORITY also parks the scheduled
   * retry in pendingRetry so that RemoveAndReportTask can remove it from the handler.
   */
  public static final int TYPE_NORMAL = 0, TYPE_HIGH_PRIORITY = 1;

  /**
   * On a successful send, the callback is finished only when the batch holds fewer than this many
   * events; a batch of 500 or more leaves it unfinished.
   */
  private static final int MAX_LIMIT = 500;

  /**
   * This is the only message code WeakLogHandler reacts to, and enqueue checks hasMessages on it
   * to collapse repeated flush requests.
   */
  private static final int MSG_FLUSH_EVENT = 0;

  /**
   * Created lazily under the class lock in the constructor, so every LogSender posts to the same
   * "log-sender" thread.
   */
  public static Handler sSenderHandler;

  public final logdb.LogStore logStore;
  public final logdb.RecoLogStore recoLogStore;
  public final NanoMessageFilter sendFilter;
  public final NanoMessageFilter recoSendFilter;
  public final Context context;
  public StatLoggerConfig config;
  public Handler handler;
  public HandlerThread delayedThread;
  public Handler delayedHandler;
  public policy.LogPolicy.UploadPolicy initialLogMode = policy.LogPolicy.UploadPolicy.NORMAL;

  /**
   * logMode starts equal to initialLogMode; while it is NONE, sendEvents drops every batch.
   */
  public policy.LogPolicy.UploadPolicy logMode = initialLogMode;
  /**
   * These fields are volatile because tasks read them on handler threads. getFlushDelay returns
   * flushIntervalMs, and retryIntervalMs spaces the NetworkPollTask runs.
   */
  public volatile long flushIntervalMs = TimeUnit.MINUTES.toMillis(2);
  public volatile long retryIntervalMs = TimeUnit.SECONDS.toMillis(10);

  /**
   * Holds the highest clientIncrementId from a successful batch. It is loaded from and written
   * back to the "lastMaxSuccessLogId" preference, and it is only raised under the instance lock.
   */
  public volatile long lastMaxSuccessId;
  public SharedPreferences prefs;
  /**
   * A stored record is dropped once it is older than maxRecordAgeMs (2 × 60 × 60 × 1000 =
   * 7,200,000 ms) and has failed at least maxFailedCount (20) times; both conditions must hold.
   */
  public final int maxFailedCount = 20;
  public final long maxRecordAgeMs = 2 * 60 * 60 * 1000L;

  /**
   * Created lazily by getManagerHandler on its own "log-manager" thread, separate from
   * sSenderHandler.
   */
  public static Handler sManagerHandler;
  public final List<ClientLog.ReportEvent> pendingEvents = new ArrayList<>();
  /**
   * Holds the latest retry task scheduled for a high-priority batch so RemoveAndReportTask can
   * cancel it; each new one replaces the previous.
   */
  public Runnable pendingRetry;
  /**
   * SaveFailedLogTask sets this so that at most one delayed replay of stored reco logs is queued
   * at a time.
   */
  public boolean retryScheduled = false;

  public LogSender(Context appContext, logdb.LogStore db, logdb.RecoLogStore recoLogDb,
      NanoMessageFilter filter, NanoMessageFilter recoSendFilter, StatLoggerConfig config) {
    this.logStore = db;
    this.recoLogStore = recoLogDb;
    this.sendFilter = filter;
    this.recoSendFilter = recoSendFilter;
    this.context = appContext;
    this.config = Objects.requireNonNull(config);
    prefs = appContext.getSharedPreferences("log_kwai_log_db", Context.MODE_PRIVATE);
    // Because the last success id is read from preferences here, ids from earlier process runs
    // still count when later batches are compared.
    lastMaxSuccessId = prefs.getLong("lastMaxSuccessLogId", 0L);
    Handler senderHandler;
    // The class lock makes the lazy creation happen once; without it, two instances built at the
    // same time could each start a thread.
    synchronized (LogSender.class) {
      if (sSenderHandler == null) {
        HandlerThread thread = new HandlerThread("log-sender", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        sSenderHandler = new Handler(thread.getLooper());
      }
      senderHandler = sSenderHandler;
    }
    // The handler holds this LogSender only weakly, so once the instance is collected, an arriving
    // flush message no longer reposts itself.
    handler = new WeakLogHandler(senderHandler.getLooper(), this);
    // After a 10,000 ms start-up delay, this starts the NetworkPollTask chain and the flush
    // message loop on the sender thread.
    handler.postDelayed(new tasks.Task() {
      @Override
      public void execute() {
        Handler h = handler;
        Objects.requireNonNull(LogSender.this.config);
        h.postDelayed(new NetworkPollTask(LogSender.this), retryIntervalMs);
        dispatchFlush(LogSender.this, null);
      }
    }, 10000L);

    // Each instance gets its own delayed thread, which FlushTask, NetworkPollStarter and
    // SaveFailedLogTask post to.
    delayedThread = new HandlerThread("delayed-log-sender", Process.THREAD_PRIORITY_BACKGROUND);
    delayedThread.start();
    delayedHandler = new Handler(delayedThread.getLooper());
  }

  /**
   * Replays the records returned by the reco store's newestRecords(100) through recoSendFilter,
   * removing each one that sends and incrementing the failure count of each one that doesn't. It
   * returns at once when the reco filter or store is absent, and a store read error leaves the
   * list null so nothing is sent.
   */
  public static void retryStoredLogs(LogSender manager) {
    Objects.requireNonNull(manager.config);
    if (manager.recoSendFilter == null || manager.recoLogStore == null) {
      return;
    }
    Map<String, String> extras = new HashMap<>();
    List<LogRecord> records = null;
    try {
      records = manager.recoLogStore.newestRecords(100);
    } catch (Exception ignored) {
    }
    // priorityType 2 tags these replays and matches neither TYPE_ constant.
    extras.put("priorityType", "2");
    if (records != null) {
      for (LogRecord record : records) {
        if (record == null) {
          continue;
        }
        // Example: a record first failing 3 hours ago with 20 failures is removed, while one 3
        // hours old with 19 failures is sent again.
        try {
          // Drop records that are both too old and have failed too often
          if (System.currentTimeMillis() - record.getFirstFailTimestamp() > manager.maxRecordAgeMs
              && record.getFailedCount() >= manager.maxFailedCount) {
            manager.recoLogStore.removeRecord(record.getId());
            continue;
          }
        } catch (Exception ignored) {
        }
        try {
          recolog.RecoLogEvent logEvent =
              MessageNano.mergeFrom(new recolog.RecoLogEvent(), record.getLogContent());
          boolean success = manager.recoSendFilter.matches(logEvent, extras, true);
          if (success) {
            manager.recoLogStore.removeRecord(record.getId());
          } else {
            manager.recoLogStore.incrementFailedCount(record.getId());
          }
        } catch (Exception e) {
          // Parse and send errors also count as a failure, and an error while counting is
          // swallowed so the remaining records are still processed.
          try {
            manager.recoLogStore.incrementFailedCount(record.getId());
          } catch (Exception ignored) {
          }
        }
      }
    }
  }

  public final long getFlushDelay() {
    // Throws NullPointerException if config is null; otherwise returns flushIntervalMs, which is
    // 120,000 ms unless changed.
    Objects.requireNonNull(config);
    return flushIntervalMs;
  }

  /**
   * Queues a flush only if none is pending, so repeated calls collapse into one message. When one
   * is already queued, this callback is not attached but finished straight away.
   */
  public void enqueue(final JobCallback callback) {
    final Handler h = handler;
    if (!h.hasMessages(MSG_FLUSH_EVENT)) {
      Message msg = Message.obtain();
      msg.what = MSG_FLUSH_EVENT;
      msg.obj = callback;
      // The callback travels as msg.obj; when the message fires, WeakLogHandler passes it to
      // dispatchFlush, which finishes it.
      h.sendMessageDelayed(msg, getFlushDelay());
    } else if (callback != null) {
      callback.finish();
    }
  }

  /**
   * Reposts the flush message without a callback, then finishes the given callback straight away.
   * WeakLogHandler calls back in here, so the loop repeats, and each callback is finished once.
   */
  public static void dispatchFlush(LogSender manager, final JobCallback finishHandler) {
    Handler h = manager.handler;

    Message message = Message.obtain();
    message.what = MSG_FLUSH_EVENT;
    message.obj = null;
    // The next message is posted before finish() is called, so the loop continues even if finish
    // throws.
    h.sendMessageDelayed(message, manager.getFlushDelay());
    if (finishHandler != null) {
      finishHandler.finish();
    }
  }

  /**
   * Makes the first upload attempt for a batch on the calling thread. On success it marks the
   * events sent, raises lastMaxSuccessId and finishes the callback when the batch has fewer than
   * 500 events. On failure it posts one retry 4,000 ms later that continues in sendBatch with
   * attempt 1 and then finishes the callback. A null or empty array just finishes the callback.
   */
  public final void sendEvents(final Handler targetHandler, final ClientLog.ReportEvent[] events,
      final Map<String, String> extras,
      final JobCallback callback,
      final int type) {
    // In mode NONE the method returns without finishing the callback.
    if (logMode == policy.LogPolicy.UploadPolicy.NONE) {
      return;
    }
    if (events != null && events.length > 0) {
      final ClientLog.BatchReportEvent batchReportEvent = new ClientLog.BatchReportEvent();
      batchReportEvent.event = events;
      boolean success = sendFilter.matches(batchReportEvent, extras, false);
      if (success) {
        logStore.onEventsSent(batchReportEvent.event);

        // The last element's id is the batch's high mark. For example, ids 41..45 give 45, which
        // replaces a stored 40 but not a stored 50.
        long lastId = events[events.length - 1].clientIncrementId;
        // This uses the instance monitor, the same one sendBatch locks, so the compare and the
        // write of the id are not interleaved.
        synchronized (LogSender.this) {
          if (lastId > lastMaxSuccessId) {
            lastMaxSuccessId = lastId;
            prefs.edit().putLong("lastMaxSuccessLogId", lastMaxSuccessId).apply();
          }
        }
        if (events.length < MAX_LIMIT && callback != null) {
          callback.finish();
        }
      } else {
        final tasks.Task retryTask = new tasks.Task() {

          @Override
          public void execute() {
            sendBatch(LogSender.this, targetHandler, batchReportEvent, 1, extras, type);
            if (callback != null) {
              callback.finish();
            }
          }
        };
        // All three branches use the same delay; only TYPE_HIGH_PRIORITY also keeps the task in
        // pendingRetry.
        int interval = 4000;
        if (type == TYPE_NORMAL) {
          targetHandler.postDelayed(retryTask, interval);
        } else if (type == TYPE_HIGH_PRIORITY) {
          pendingRetry = retryTask;
          targetHandler.postDelayed(retryTask, interval);
        } else {
          targetHandler.postDelayed(retryTask, interval);
        }
      }
    } else {
      if (callback != null) {
        callback.finish();
      }
    }
  }

  /**
   * Performs retry number attempt for a failed batch. At attempts 1 and 2 it sends again, and a
   * failure posts a RetrySendTask that calls back with attempt + 1. At attempt 3 nothing is sent:
   * normal batches pass each event to onEventFailed, and other types update the stored records'
   * failure data.
   */
  public static void sendBatch(final LogSender manager, final Handler targetHandler,
      final ClientLog.BatchReportEvent batchReportEvent, final int attempt,
      final Map extras, final int type) {
    // Full chain: the first send fails, attempt 1 after 4,000 ms fails, attempt 2 after 8,000 ms
    // fails, and attempt 3 after 16,000 ms lands here, so a batch is sent at most three times.
    if (attempt >= 3) {
      if (type != TYPE_NORMAL) {
        ClientLog.ReportEvent[] events = batchReportEvent.event;
        for (ClientLog.ReportEvent event : events) {
          // A null event or a missing store ends the whole loop, not just this event; a store that
          // is present is told through onInvalidEvent.
          if (event == null || manager.logStore == null) {
            if (manager.logStore != null) {
              manager.logStore.onInvalidEvent();
            }
            return;
          }
          long currentTime = System.currentTimeMillis();
          logdb.LogStore store = manager.logStore;
          // A missing record or one with no first-fail time yields 0, so the age test below
          // measures from the epoch and passes for any current clock.
          long firstFailMs = 0L;
          synchronized (store.lock) {
            if (store.isReady()) {
              LogRecord record = store.findRecord(event.clientIncrementId);
              if (record != null) {
                firstFailMs = record.getFirstFailTimestamp() == null ? 0L
                    : record.getFirstFailTimestamp().longValue();
              }
            }
          }
          // Removal needs an age over 2 hours and at least 20 failures. For example, 3 hours with
          // 12 failures falls through to the increment below.
          if (currentTime - firstFailMs > manager.maxRecordAgeMs) {
            int failCount = 0;
            synchronized (store.lock) {
              if (store.isReady()) {
                LogRecord record = store.findRecord(event.clientIncrementId);
                if (record != null) {
                  failCount = record.getFailedCount() == null ? 0
                      : record.getFailedCount().intValue();
                }
              }
            }
            if (failCount >= manager.maxFailedCount) {
              manager.logStore.removeRecord(event.clientIncrementId);
              continue;
            }
          }
          // Count this failure on the stored record
          synchronized (store.lock) {
            if (store.isReady()) {
              LogRecord record = store.findRecord(event.clientIncrementId);
              if (record != null) {
                // The first-fail time is set only when unset or 0, so a record's age is measured
                // from its first failure, not its latest.
                if (record.getFirstFailTimestamp() == null
                    || record.getFirstFailTimestamp().longValue() == 0L) {
                  record.setFirstFailTimestamp(System.currentTimeMillis());
                }
                record.setFailedCount((record.getFailedCount() == null ? 0
                    : record.getFailedCount().intValue()) + 1);
                store.updateRecord(record);
              }
            }
          }
        }
      } else {
        // Normal-type batches are not counted in the store; each non-null event goes to
        // onEventFailed instead.
        ClientLog.ReportEvent[] events = batchReportEvent.event;
        for (ClientLog.ReportEvent event : events) {
          if (event != null) {
            if (manager.logStore != null) {
              manager.logStore.onEventFailed(event);
            }
          }
        }
      }

      return;
    }
    boolean success = manager.sendFilter.matches(batchReportEvent, extras, false);
    if (success) {
      // A null event array skips the bookkeeping but still counts as success, so no retry is
      // posted.
      if (batchReportEvent.event != null) {
        manager.logStore.onEventsSent(batchReportEvent.event);
        long lastId = batchReportEvent.event[batchReportEvent.event.length - 1].clientIncrementId;
        synchronized (manager) {
          if (lastId > manager.lastMaxSuccessId) {
            manager.lastMaxSuccessId = lastId;
            manager.prefs.edit().putLong("lastMaxSuccessLogId", manager.lastMaxSuccessId).apply();
          }
        }
      }
    } else {
      // For attempt 1 the delay is 2^1 × 4000 = 8,000 ms, and for attempt 2 it is 16,000 ms. The
      // task carries attempt, and RetrySendTask adds one.
      final tasks.Task retryTask = new RetrySendTask(manager, targetHandler, batchReportEvent,
          attempt, extras, type);
      // Exponential backoff
      int interval = (int) (Math.pow(2, attempt) * 4000);
      if (type == TYPE_NORMAL) {
        targetHandler.postDelayed(retryTask, interval);
      } else if (type == TYPE_HIGH_PRIORITY) {
        // Replaces any earlier task held in pendingRetry.
        manager.pendingRetry = retryTask;
        targetHandler.postDelayed(retryTask, interval);
      } else {
        targetHandler.postDelayed(retryTask, interval);
      }
    }
  }

  /**
   * Creates the "log-manager" thread on the first call. The method is static synchronized, so
   * concurrent first calls share a single thread.
   */
  public static synchronized Handler getManagerHandler() {
    if (sManagerHandler == null) {
      HandlerThread thread = new HandlerThread("log-manager", Process.THREAD_PRIORITY_BACKGROUND);
      thread.start();
      sManagerHandler = new Handler(thread.getLooper());
    }
    return sManagerHandler;
  }

  /**
   * Runs on the shared sender looper and turns each MSG_FLUSH_EVENT into a dispatchFlush call,
   * which posts the next flush message. The weak reference lets that loop end once the LogSender
   * is collected.
   */
  public static class WeakLogHandler extends Handler {

    public WeakReference<LogSender> owner;

    public WeakLogHandler(Looper looper, LogSender manager) {
      super(looper);
      owner = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      try {
        if (msg.what == MSG_FLUSH_EVENT && owner != null) {
          LogSender manager = owner.get();
          if (manager != null) {
            dispatchFlush(manager, (JobCallback) msg.obj);
          }
        }
      } catch (Throwable t) {
        // The throwable is printed and swallowed so it does not propagate out of the looper
        // thread.
        t.printStackTrace();
      }
    }
  }
}
