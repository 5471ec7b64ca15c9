/*
 * Holds the logging state that LogService and LogJobService share: a worker handler, the event
 * store, the sender, the save and upload policies, and lists of key pages and start pages. Each
 * serialized event is parsed and stored on the worker handler. What happens next depends on the
 * caller's real-time flag, this instance's real-time mode and the current policies: the event is
 * sent at once as a one-event batch, kept in the sender's pending list, handed to the sender's
 * queue, or dropped. isReportable is computed from the key-page bookkeeping. init must run before
 * any report or upload, because every event path posts to workHandler. setPolicy pushes the save
 * policy into the store and the upload mode into the sender.
 */
package com.velbeno.gifshow.log.service;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.bugly.DoNotLogCheckedException;
import com.velbeno.gifshow.log.LogSender;
import com.velbeno.gifshow.log.HighPriorityReportTask;
import com.velbeno.gifshow.log.NetworkPollStarter;
import com.velbeno.gifshow.log.PageLogState;
import com.velbeno.gifshow.log.RemoveAndReportTask;
import com.velbeno.gifshow.log.StatLoggerConfig;

import java.util.ArrayList;
import java.util.List;

import app.log2.LogDbInitTask;
import policy.LogPolicy;
import policy.LogPolicyReceiver;
import store.EventStore;
import store.EventStoreImpl;

@DoNotLogCheckedException
public class LogOperate implements ILogService, LogPolicyReceiver {

    /**
     * The single instance that both services take, so they share one handler, one set of page
     * lists and one set of policies.
     */
    public static class InstanceHolder {
        public static LogOperate instance = new LogOperate();
    }

    public LogOperate() {
    }

    /**
     * Stays null until init. Tasks posted to it run one at a time on its looper thread, in queue
     * order.
     */
    public volatile Handler workHandler;
    public EventStore eventStore;
    public LogSender reporter;
    /**
     * setPolicy stores the same policy object in savePolicy and uploadPolicy. The save part is
     * read from savePolicy and the upload part from uploadPolicy.
     */
    public volatile LogPolicy savePolicy = LogPolicy.DEFAULT;
    public volatile LogPolicy uploadPolicy = LogPolicy.DEFAULT;
    /**
     * Set to true only by init, and only when a stat logger config is present. It decides which
     * branch a real-time report takes.
     */
    public volatile boolean realTime = false;
    /**
     * The key page added most recently; it is cleared when that same page is removed.
     */
    public String keyPage = null;
    /**
     * An ArrayList, so the same page can be added twice, and each remove takes away only one copy.
     */
    public final List<String> keyPages = new ArrayList<>();
    public final List<String> startPages = new ArrayList<>();
    /**
     * Set by enableBeforePageCreate or by a start intent, and cleared whenever a key page is
     * added.
     */
    public boolean beforePageCreate;

    @Override
    public IBinder asBinder() {
        // Returns null because this object is used in-process; LogService's stub is the binder
        // that remote clients see.
        return null;
    }

    @Override
    public boolean isReportable() {
        // True only outside the before-page-create state, and only when there is no key page or
        // the single key page is the current one. For example, ["a"] with keyPage "a" gives true,
        // while ["a","b"] gives false.
        return !beforePageCreate && (keyPages.isEmpty() || keyPages.size() == 1 && keyPages.contains(keyPage));
    }

    @Override
    public void enableBeforePageCreate() {
        beforePageCreate = true;
    }

    @Override
    public void uploadEvents(final int num) {
        // With upload policy NONE the call returns at once and nothing is queried.
        if (uploadPolicy.getUploadPolicy() == LogPolicy.UploadPolicy.NONE) {
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The store is queried on the worker thread, as reportEvent does for inserts,
                    // so store access stays in the order it was posted.
                    ClientLog.ReportEvent[] events = ((EventStoreImpl) eventStore).queryEvents(num);
                    ClientLog.BatchReportEvent batchReportEvent = new ClientLog.BatchReportEvent();
                    batchReportEvent.event = events;
                    LogSender sender = reporter;
                    // A non-null result is sent through RemoveAndReportTask on the sender's own
                    // handler. An exception during the query or the post is caught, and the call
                    // then does nothing more.
                    if (batchReportEvent.event != null) {
                        sender.handler.post(new RemoveAndReportTask(sender, batchReportEvent));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void addKeyPage(String page) {
        // Adding a key page also ends the before-page-create state, which lets isReportable turn
        // true.
        beforePageCreate = false;
        keyPage = page;
        keyPages.add(page);
    }

    @Override
    public void removeKeyPage(String page) {
        // A null or empty page is ignored.
        if (!TextUtils.isEmpty(page)) {
            keyPages.remove(page);
            // keyPage is cleared only when it names the page being removed.
            if (page.equals(keyPage)) {
                keyPage = null;
            }
        }
    }

    @Override
    public void addStartPage(String page) {
        // getStartPageCount in LogService reports the size of this list.
        startPages.add(page);
    }

    @Override
    public void removeStartPage(String page) {
        startPages.remove(page);
    }

    @Override
    public void reportEvent(boolean realTime, final byte[] data) {
        // A null payload is ignored.
        if (data != null) {
            if (realTime) {
                // Sent at once only when the instance is in real-time mode and upload is not NONE.
                // In real-time mode with upload NONE, the event is dropped without being stored.
                if (this.realTime && uploadPolicy.getUploadPolicy() != LogPolicy.UploadPolicy.NONE) {
                    workHandler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ClientLog.ReportEvent event = MessageNano.mergeFrom(new ClientLog.ReportEvent(), data);
                                // The id from the store becomes the event's clientIncrementId, so
                                // the sent batch and the stored row carry the same id.
                                long storeId = event.clientIncrementId = ((EventStoreImpl) eventStore).insert(event);
                                ((EventStoreImpl) eventStore).markReporting(storeId);
                                ClientLog.BatchReportEvent batchReportEvent = new ClientLog.BatchReportEvent();
                                batchReportEvent.event = new ClientLog.ReportEvent[1];
                                batchReportEvent.event[0] = event;
                                LogSender sender = reporter;
                                if (batchReportEvent.event != null) {
                                    // The one-event batch goes to the sender's handler as a
                                    // high-priority task.
                                    sender.handler.post(new HighPriorityReportTask(sender, batchReportEvent));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (!this.realTime && savePolicy.getSavePolicy() != LogPolicy.SavePolicy.DROP) {
                    workHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ClientLog.ReportEvent event = MessageNano.mergeFrom(new ClientLog.ReportEvent(), data);
                                long storeId = ((EventStoreImpl) eventStore).insert(event);

                                // savePolicy is read again when the task runs, so a policy change
                                // between post and run applies. Only with DEFAULT is the event
                                // stamped with its id and kept in the sender's pending list.
                                if (savePolicy.getSavePolicy() == LogPolicy.SavePolicy.DEFAULT) {
                                    event.clientIncrementId = storeId;
                                    reporter.pendingEvents.add(event);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            } else {
                // For a non-real-time report, the event is stored and the sender is nudged with no
                // job callback.
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ClientLog.ReportEvent event = MessageNano.mergeFrom(new ClientLog.ReportEvent(), data);
                            ((EventStoreImpl) eventStore).insert(event);
                            reporter.enqueue(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Decodes two hex digits into each byte and parses the bytes as a ReportEvent. For example,
     * "1f" gives top = 1 and bot = 15, so the byte is 16 + 15 = 31.
     */
    public static ClientLog.ReportEvent hexToReportEvent(LogOperate logOperate, String input) throws InvalidProtocolBufferNanoException {
        // Null or odd-length input is rejected before any decoding, because each byte needs a pair
        // of digits.
        if (input == null || (input.length() % 2 == 1))
            throw new IllegalArgumentException(
                    "hexBinary needs to be even-length: " + input);
        char[] hex = input.toCharArray();
        int length = hex.length / 2;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            int top = Character.digit(hex[i * 2], 16);
            int bot = Character.digit(hex[i * 2 + 1], 16);
            out[i] = (byte) ((top << 4) + bot);
        }
        // Throws InvalidProtocolBufferNanoException if the bytes are not a valid ReportEvent;
        // ReportTask and SaveTask catch this.
        return MessageNano.mergeFrom(new ClientLog.ReportEvent(), out);
    }

    public void init(Context context) {
        // Runs once, because later calls see workHandler set. Real-time mode and store setup
        // happen only when PageLogState.environment is a stat logger config.
        if (workHandler == null) {
            // Both services call init with the same instance, so they end up sharing this handler.
            workHandler = LogSender.getManagerHandler();
            StatLoggerConfig platformConfig = PageLogState.environment instanceof StatLoggerConfig
                    ? (StatLoggerConfig) PageLogState.environment : null;
            if (platformConfig != null) {
                this.realTime = true;
                // The database setup is posted to the worker handler, so it runs after earlier
                // posts and before later plain posts.
                workHandler.post(new LogDbInitTask(this, context, platformConfig));
            }
        }
    }

    public void setPolicy(LogPolicy policy) {
        // Identity comparison: handing in the current policy object changes nothing.
        if (uploadPolicy == policy) {
            return;
        }
        // The current policy's save part is compared through uploadPolicy, which holds the same
        // whole policy as savePolicy. The store must already be set, because it is cast and locked
        // here.
        if (policy.getSavePolicy() != uploadPolicy.getSavePolicy()) {
            EventStore eventStore = this.eventStore;
            LogPolicy.SavePolicy savePolicy = policy.getSavePolicy();
            EventStoreImpl eventStoreAsync = (EventStoreImpl) eventStore;
            // The store's savePolicy is written under the store's own lock.
            synchronized (eventStoreAsync.lock) {
                eventStoreAsync.savePolicy = savePolicy;
            }
        }
        if (uploadPolicy.getUploadPolicy() != policy.getUploadPolicy()) {
            LogSender sender = this.reporter;
            LogPolicy.UploadPolicy uploadPolicy = policy.getUploadPolicy();
            // The sender's mode changes only when it differs; the handler work below follows that
            // change.
            if (sender.logMode != uploadPolicy) {
                sender.logMode = uploadPolicy;
                if (uploadPolicy == LogPolicy.UploadPolicy.ALL) {
                    // Mode ALL starts a network poll after 10000 ms on the delayed handler.
                    sender.delayedHandler.postDelayed(new NetworkPollStarter(sender), 10000L);
                } else if (uploadPolicy == LogPolicy.UploadPolicy.NORMAL) {
                    sender.delayedHandler.removeCallbacksAndMessages(null);
                } else if (uploadPolicy == LogPolicy.UploadPolicy.NONE) {
                    // The sender's main queue is cleared only if the sender started in mode NONE;
                    // the delayed queue is cleared in either case.
                    if (sender.initialLogMode == LogPolicy.UploadPolicy.NONE) {
                        sender.handler.removeCallbacksAndMessages(null);
                    }
                    sender.delayedHandler.removeCallbacksAndMessages(null);
                }
            }
        }
        // Both fields are replaced only after the comparisons above, which read the old policy.
        this.savePolicy = policy;
        this.uploadPolicy = policy;
    }

    @Override
    public String toString() {
        return "LogOperate{" +
                "mWorkHandler=" + workHandler +
                '}';
    }
}
