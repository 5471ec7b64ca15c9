/*
 * Bundles a target object, a payload and an integer kind so that one Runnable class can carry many
 * different deferred calls to a handler, executor or scheduler. Each constructor fixes the kind
 * from its parameter types. run() switches on that kind, casts target and payload back to the
 * types that constructor accepted, and makes the matching call. The three fields are final and set
 * once, so an instance performs the same action each time it runs. Most branches forward to a
 * single method; the larger ones merge server configuration into usage and heartbeat helpers, sync
 * time over HTTP, finish ANR dumps and record log file sizes.
 */
package talvenix.chrome.base;

import talvenix.chrome.base.task.AsyncTask;
import talvenix.chrome.base.task.DispatchTask;
import talvenix.chrome.net.ProxyChangeListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;

import livedata.AnnouncementConfig;

import anr.AnrLogger;
import anr.DumpQueue;

import app.config2.AppConfig;


import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.dalrario.oversea.framework.proxy.ProxyListener;
import com.dalrario.oversea.framework.proxy.tools.UiDispatchListener;
import com.kuaishou.aegon.AegonLogSink;
import com.kuaishou.aegon.AegonLoggerDispatcher;
import com.kuaishou.aegon.AegonRequestFinishedInfo;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kanas.interfaces.CustomStatEvent;
import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.oversea.live.connect.PushErrorEvent;
import com.kwai.video.ksmedialivekit.LivePushClient;
import com.velbeno.gifshow.album.preview.MediaPreviewGenerateCoverManager;
import com.velbeno.gifshow.log.PageLogState;
import com.velbeno.gifshow.widget.ExpandEmojiTextView;
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener;
import com.velbeno.livestream.longconnection.exception.BootstrapClientException;
import com.velbeno.livestream.longconnection.exception.ServerException;
import com.velbeno.livestream.longconnection.pk.LivePKMessageListener;

import live.comment.LiveCommentPresenter;

import common.SampleDecider;
import common.StringChecks;

import app.executor.TaskExecutor;
import config.ExecutorTask;

import consumer.ConsumerTask;

import event.AnnouncementEvent;

import filelog.FileRecord;
import filelog.LogFileRecorder;
import filelog.LogSampler;

import files.FileKeys;

import image.DrawableCallback;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.evmero.task.EventConsumer;
import app.evmero.task.EvmeroEventBuilder;
import app.evmero.task.EvmeroManager;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

import leakfix.HwLeakFixer;
import leakfix.InstanceMapCleaner;
import leakfix.LeakFixHelper;

import app.livestream.LivePushConnectPresenter;

import app.live.LiveContext;

import app.logger.MyLog;

import app.thread.Logger;

import app.livestream.dispatch.LiveConnectTask;

import memcache.RecordCache;

import report.AnrInfo;
import report.QualityStatistics;

import app.ntp.NtpClient;

import okhttp3.Request;

import pk.PKMessageDispatcher;

import reflect.ReflectUtils;

import eventreport.EventReporter;

import app.stat.AppUsageStatHelper;
import app.stat.HeartBeatHelper;

import log.storage.DurationStore;
import storage.FileInfoStorage;

import support.JsonUtils;
import support.SuccessCallback;

import app.util5.MainHandler;

import upload.DelayedDbTask;
import upload.LogUploader;

/**
 * Runs one of several deferred actions; {@link #kind} selects which one.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(). Each constructor assigns its own value, and any value without a
     * case of its own falls to the default branch, which handles the punish-end PK message.
     */
    public final int kind;
    /**
     * Argument for the action, cast back in run() to the type the constructor accepted. It may be
     * null, as the ProxyListener constructor sets it.
     */
    public final Object payload;
    /**
     * Object the action works on. run() casts it according to kind, so a kind paired with the
     * wrong target type fails with ClassCastException when the runnable runs, not when it is
     * built.
     */
    public final Object target;

    /**
     * Kind 0: run() passes the payload to Callback.onResult through invokeCallback().
     */
    public DispatchRunnable(Callback callback, Object payload) {
        this.kind = 0;
        this.target = callback;
        this.payload = payload;
    }

    /**
     * Kind 1: run() hands the task and payload to the static AsyncTask.deliverResult.
     */
    public DispatchRunnable(AsyncTask asyncTask, Object payload) {
        this.kind = 1;
        this.target = asyncTask;
        this.payload = payload;
    }

    /**
     * Kind 2: run() forwards the intent to ProxyChangeListener.handleIntent.
     */
    public DispatchRunnable(ProxyChangeListener proxyChangeListener, Intent intent) {
        this.kind = 2;
        this.target = proxyChangeListener;
        this.payload = intent;
    }

    /**
     * Kind 15: run() tries each NTP host in turn on the calling thread, then reports to the
     * callback through MainHandler.
     */
    public DispatchRunnable(NtpClient ntpClient, NtpClient.Callback2 syncCallback) {
        this.kind = 15;
        this.target = ntpClient;
        this.payload = syncCallback;
    }

    /**
     * Kind 11: run() unregisters the toast listener from this manager's fragment lifecycle
     * callbacks.
     */
    public DispatchRunnable(FragmentManager fragmentManager, KSToast.FragmentToastListener fragmentToastListener) {
        this.kind = 11;
        this.target = fragmentManager;
        this.payload = fragmentToastListener;
    }

    /**
     * Kind 13: run() turns the server exception into a PushErrorEvent on the presenter's live
     * context.
     */
    public DispatchRunnable(LivePushConnectPresenter livePushConnectPresenter, ServerException serverException) {
        this.kind = 13;
        this.target = livePushConnectPresenter;
        this.payload = serverException;
    }

    /**
     * Kind 12: works like kind 0, but the payload goes to SuccessCallback.onSuccess.
     */
    public DispatchRunnable(SuccessCallback callback, Object payload) {
        this.kind = 12;
        this.target = callback;
        this.payload = payload;
    }

    /**
     * Kind 3 carries no payload. run() only notifies that the proxy session closed.
     */
    public DispatchRunnable(ProxyListener proxyListener) {
        this.kind = 3;
        this.target = proxyListener;
        this.payload = null;
    }

    /**
     * Kind 4: run() dispatches the finished-request info to the log sink.
     */
    public DispatchRunnable(AegonLogSink talvenixLogSink, AegonRequestFinishedInfo talvenixRequestFinishedInfo) {
        this.kind = 4;
        this.target = talvenixLogSink;
        this.payload = talvenixRequestFinishedInfo;
    }

    /**
     * Kind 19: run() passes the message string to the client's message listener.
     */
    public DispatchRunnable(LivePushClient livePushClient, String message) {
        this.kind = 19;
        this.target = livePushClient;
        this.payload = message;
    }

    /**
     * Kind 20: run() finishes the cover task and starts the next pending one.
     */
    public DispatchRunnable(MediaPreviewGenerateCoverManager mediaPreviewGenerateCoverManager, MediaPreviewGenerateCoverManager.CoverTask coverTask) {
        this.kind = 20;
        this.target = mediaPreviewGenerateCoverManager;
        this.payload = coverTask;
    }

    /**
     * Kind 22: run() wraps the exception event in an event package and sends it through the page
     * log state.
     */
    public DispatchRunnable(PageLogState pageLogState, ClientEvent.ExceptionEvent exceptionEvent) {
        this.kind = 22;
        this.target = pageLogState;
        this.payload = exceptionEvent;
    }

    /**
     * Kind 23: run() sets the text as the view's expand text.
     */
    public DispatchRunnable(ExpandEmojiTextView expandEmojiTextView, CharSequence charSequence) {
        this.kind = 23;
        this.target = expandEmojiTextView;
        this.payload = charSequence;
    }

    /**
     * Kind 9: run() opens the log database if needed, schedules a delayed database task and
     * reapplies any stored log control config.
     */
    public DispatchRunnable(EventReporter eventReporter, Context context) {
        this.kind = 9;
        this.target = eventReporter;
        this.payload = context;
    }

    /**
     * Kind 26. The same target type with a Throwable payload selects kind 25 instead, so the
     * overload chosen at the call site decides the branch.
     */
    public DispatchRunnable(LiveConnectTask liveConnectTask, LiveStreamProto.KtLiveScActionSignal ktLiveScActionSignal) {
        this.kind = 26;
        this.target = liveConnectTask;
        this.payload = ktLiveScActionSignal;
    }

    /**
     * Kind 25: run() wraps the throwable in a BootstrapClientException for the connection's
     * exception listener.
     */
    public DispatchRunnable(LiveConnectTask liveConnectTask, Throwable throwable) {
        this.kind = 25;
        this.target = liveConnectTask;
        this.payload = throwable;
    }

    /**
     * Kinds 27 to 29 share a PKMessageDispatcher target, and the payload's message type picks the
     * listener method; this one calls onPKMatching.
     */
    public DispatchRunnable(PKMessageDispatcher pKMessageDispatcher, LiveStreamProto.SCPKMatch sCPKMatch) {
        this.kind = 27;
        this.target = pKMessageDispatcher;
        this.payload = sCPKMatch;
    }

    /**
     * Kind 28: delivered to onPKPunish.
     */
    public DispatchRunnable(PKMessageDispatcher pKMessageDispatcher, LiveStreamProto.SCPKPunish sCPKPunish) {
        this.kind = 28;
        this.target = pKMessageDispatcher;
        this.payload = sCPKPunish;
    }

    /**
     * Kind 29: delivered to onPKPunishEnd through the default branch of run().
     */
    public DispatchRunnable(PKMessageDispatcher pKMessageDispatcher, LiveStreamProto.SCPKPunishEnd sCPKPunishEnd) {
        this.kind = 29;
        this.target = pKMessageDispatcher;
        this.payload = sCPKPunishEnd;
    }

    /**
     * Kind 14: run() feeds the payload to the task's consumer and swallows any exception it
     * throws.
     */
    public DispatchRunnable(ConsumerTask consumerTask, Object payload) {
        this.kind = 14;
        this.target = consumerTask;
        this.payload = payload;
    }

    /**
     * Kind 18: run() records the finished file's size and cost, may insert the record into the
     * database, and clears the pending record.
     */
    public DispatchRunnable(LogFileRecorder logFileRecorder, File file) {
        this.kind = 18;
        this.target = logFileRecorder;
        this.payload = file;
    }

    /**
     * Kind 16: run() completes the ANR record's dump, gathers the queued records and reports them.
     */
    public DispatchRunnable(AnrLogger anrLogger, DumpQueue.Record record) {
        this.kind = 16;
        this.target = anrLogger;
        this.payload = record;
    }

    /**
     * Kinds 5 to 8 all target EvmeroManager and differ only by payload type. This one, kind 7,
     * posts a report event that arrives already built.
     */
    public DispatchRunnable(EvmeroManager evmeroManager, ClientLog.ReportEvent reportEvent) {
        this.kind = 7;
        this.target = evmeroManager;
        this.payload = reportEvent;
    }

    /**
     * Kind 6: run() fills in the OAID, copies the launch event and sends it inside a common report
     * event.
     */
    public DispatchRunnable(EvmeroManager evmeroManager, ClientStat.LaunchEvent launchEvent) {
        this.kind = 6;
        this.target = evmeroManager;
        this.payload = launchEvent;
    }

    /**
     * Kind 5: run() samples the custom stat event, then either sends it or logs that it was
     * dropped.
     */
    public DispatchRunnable(EvmeroManager evmeroManager, CustomStatEvent customStatEvent) {
        this.kind = 5;
        this.target = evmeroManager;
        this.payload = customStatEvent;
    }

    /**
     * Kind 8: run() merges the app config into the usage stats, heartbeat, upload hosts and log
     * control settings. A null config does nothing.
     */
    public DispatchRunnable(EvmeroManager evmeroManager, AppConfig appConfig) {
        this.kind = 8;
        this.target = evmeroManager;
        this.payload = appConfig;
    }

    /**
     * Kind 21: here the config is the target and the presenter is the payload. run() builds an
     * announcement event from the config and shows it through the presenter.
     */
    public DispatchRunnable(AnnouncementConfig announcementConfig, LiveCommentPresenter liveCommentPresenter) {
        this.kind = 21;
        this.target = announcementConfig;
        this.payload = liveCommentPresenter;
    }

    /**
     * Kind 24: run() hands the drawable to the callback and skips the call when the callback is
     * null.
     */
    public DispatchRunnable(DrawableCallback drawableCallback, Drawable drawable) {
        this.kind = 24;
        this.target = drawableCallback;
        this.payload = drawable;
    }

    /**
     * Used only by kind 0. The cast assumes the target came from the Callback constructor.
     */
    private final void invokeCallback() {
        ((Callback) this.target).onResult(this.payload);
    }

    /**
     * Dispatches on kind. Every branch returns right after its own action, so one call never runs
     * two actions, and each run repeats the same action with the same target and payload.
     */
    @Override
    public final void run() {
        // Only case 13 assigns this. It stays null when the presenter has no live context, and
        // that skips the error event.
        LiveContext.LiveValue<PushErrorEvent> floatCallback = null;
        switch (this.kind) {
            case 0:
                invokeCallback();
                return;
            case 1:
                AsyncTask.deliverResult((AsyncTask) this.target, this.payload);
                return;
            case 2:
                ProxyChangeListener.handleIntent((ProxyChangeListener) this.target, (Intent) this.payload);
                return;
            case 3:
                ProxyListener proxyListener = (ProxyListener) this.target;
                // If the target is null, this throws NullPointerException before the notification
                // is made.
                Objects.requireNonNull(proxyListener);
                UiDispatchListener.notifySessionClosed(proxyListener);
                return;
            case 4:
                AegonLoggerDispatcher.dispatchRequestFinished((AegonLogSink) this.target, (AegonRequestFinishedInfo) this.payload);
                return;
            case 5:
                EvmeroManager evmeroManager = (EvmeroManager) this.target;
                CustomStatEvent customStatEvent = (CustomStatEvent) this.payload;
                Objects.requireNonNull(evmeroManager);
                // The event's own sample ratio decides whether it is kept. A rejected event skips
                // building the report and goes to the drop log below.
                if (SampleDecider.shouldSample(customStatEvent.commonParams().sampleRatio())) {
                    ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
                    ClientStat.CustomStatEvent statEvent = new ClientStat.CustomStatEvent();
                    statEvent.key = customStatEvent.key();
                    // A null value is stored as an empty string, so the proto field is not left
                    // null.
                    statEvent.value = StringChecks.nullToEmpty(customStatEvent.value());
                    statPackage.customStatEvent = statEvent;
                    EvmeroEventBuilder evmeroEventBuilder = evmeroManager.eventBuilder;
                    // Without an event builder, a sampled event is dropped silently, with no drop
                    // log.
                    if (evmeroEventBuilder != null) {
                        ClientLog.ReportEvent reportEvent = evmeroEventBuilder.buildReportEvent(customStatEvent.commonParams());
                        reportEvent.eventId = StringChecks.nullToEmpty(customStatEvent.eventId());
                        reportEvent.statPackage = statPackage;
                        // Realtime events are sent with 1 and others with 0. For comparison, case
                        // 6 sends launch events with 4 and case 7 posts with 1.
                        evmeroManager.sendEvent(reportEvent, customStatEvent.commonParams().realtime() ? 1 : 0);
                        return;
                    }
                    return;
                }
                // Reached only when sampling rejects the event. It logs the key and the ratio at
                // info level.
                StringBuilder dropMessage = new StringBuilder();
                dropMessage.append("Drop a CustomStatEvent log, key: ");
                dropMessage.append(customStatEvent.key());
                dropMessage.append(", sampleRatio: ");
                dropMessage.append(customStatEvent.commonParams().sampleRatio());
                Azeroth2.logger.info("Evmero", dropMessage.toString(), null);
                return;
            case 6:
                EvmeroManager launchEvmeroManager = (EvmeroManager) this.target;
                ClientStat.LaunchEvent launchEvent = (ClientStat.LaunchEvent) this.payload;
                // The OAID is read from the manager's config when the event is sent, and a null
                // becomes an empty string.
                launchEvent.oaid = StringChecks.nullToEmpty((String) launchEvmeroManager.config.getOaid().get());
                // Serializing and then merging into a new LaunchEvent gives a separate message
                // with the same fields, so the report does not hold the caller's object.
                byte[] toByteArray = MessageNano.toByteArray(launchEvent);
                try {
                    // If parsing fails, the empty catch leaves launchEvent pointing at the
                    // original payload, and that object is sent instead.
                    launchEvent = MessageNano.mergeFrom(new ClientStat.LaunchEvent(), toByteArray);
                } catch (InvalidProtocolBufferNanoException invalidProtocolBufferNanoException) {
                }
                EvmeroEventBuilder launchEventBuilder = launchEvmeroManager.eventBuilder;
                // As in case 5, a missing event builder ends the branch without sending anything.
                if (launchEventBuilder != null) {
                    ClientLog.ReportEvent launchReportEvent = launchEventBuilder.buildCommonReportEvent();
                    launchReportEvent.statPackage = new ClientStat.StatPackage();
                    launchReportEvent.statPackage.launchEvent = launchEvent;
                    launchEvmeroManager.sendEvent(launchReportEvent, 4);
                    return;
                }
                return;
            case 7:
                ((EvmeroManager) this.target).postEvent((ClientLog.ReportEvent) this.payload, 1);
                return;
            case 8:
                EvmeroManager configEvmeroManager = (EvmeroManager) this.target;
                AppConfig appConfig = (AppConfig) this.payload;
                Objects.requireNonNull(configEvmeroManager);
                // A null config skips all of case 8.
                if (appConfig != null) {
                    final AppUsageStatHelper usageStatHelper = AppUsageStatHelper.AppUsageStatHelperHolder.instance;
                    // Holding the helper's monitor keeps the three interval updates together
                    // against other code that synchronizes on the same helper.
                    synchronized (usageStatHelper) {
                        // The helper must be initialized before config arrives. Otherwise this
                        // throws IllegalStateException, and nothing after it runs, including the
                        // heartbeat and host updates.
                        if (usageStatHelper.initialized) {
                            SharedPreferences.Editor edit = DurationStore.DurationStoreHolder.instance.edit();
                            // A positive server snapshot interval is applied when it differs from
                            // the current one, clamped to at least 1000 ms and persisted. For
                            // example, 500 becomes 1000 and 30000 stays 30000.
                            if (appConfig.appUsageSnapshotInterval > 0) {
                                long currentSnapshot = usageStatHelper.snapshotInterval;
                                long serverSnapshot = appConfig.appUsageSnapshotInterval;
                                if (currentSnapshot != serverSnapshot) {
                                    usageStatHelper.snapshotInterval = Math.max(serverSnapshot, 1000);
                                    edit.putLong("app_usage_snapshot_interval_ms", usageStatHelper.snapshotInterval).apply();
                                    StringBuilder message = new StringBuilder();
                                    message.append("applyStartupConfig \uff0c mSnapshotInterval: ");
                                    message.append(usageStatHelper.snapshotInterval);
                                    Azeroth2.logger.debug("Evmero-AppUsageStatHelper", message.toString(), null);
                                    // The snapshot schedule is restarted only when the interval
                                    // changed.
                                    usageStatHelper.startScheduleSnapshot();
                                }
                            } else {
                                // With no server value, the stored override is removed and the
                                // interval goes back to the smaller of the report interval and the
                                // local save interval, still at least 1000 ms. For example, report
                                // 60000 and save 20000 give 20000.
                                edit.remove("app_usage_snapshot_interval_ms").apply();
                                long localSnapshot = Math.min(usageStatHelper.reportInterval, EvmeroManager.Holder.INSTANCE.config.getAppUsageSaveInterval());
                                if (usageStatHelper.snapshotInterval != localSnapshot) {
                                    usageStatHelper.snapshotInterval = Math.max(localSnapshot, 1000);
                                    StringBuilder message = new StringBuilder();
                                    message.append("removeStartupConfig \uff0c mSnapshotInterval: ");
                                    message.append(usageStatHelper.snapshotInterval);
                                    Azeroth2.logger.debug("Evmero-AppUsageStatHelper", message.toString(), null);
                                    usageStatHelper.startScheduleSnapshot();
                                }
                            }
                            // The first-report interval follows the same rule as the snapshot
                            // interval, but there is no schedule to restart for it here.
                            if (appConfig.appUsageFirstReportIntervalMs > 0) {
                                long currentFirstReport = usageStatHelper.firstReportInterval;
                                long serverFirstReport = appConfig.appUsageFirstReportIntervalMs;
                                if (currentFirstReport != serverFirstReport) {
                                    usageStatHelper.firstReportInterval = Math.max(serverFirstReport, 1000);
                                    edit.putLong("app_usage_first_report_interval_ms", usageStatHelper.firstReportInterval).apply();
                                    StringBuilder message = new StringBuilder();
                                    message.append("applyStartupConfig \uff0c mFirstReportInterval: ");
                                    message.append(usageStatHelper.firstReportInterval);
                                    Azeroth2.logger.debug("Evmero-AppUsageStatHelper", message.toString(), null);
                                }
                            } else {
                                // Unlike the snapshot branch, this always resets the interval and
                                // logs, even when the value is unchanged. For example, report
                                // 60000 and local 500 give max(500, 1000) = 1000.
                                edit.remove("app_usage_first_report_interval_ms").apply();
                                usageStatHelper.firstReportInterval = Math.max(Math.min(usageStatHelper.reportInterval, EvmeroManager.Holder.INSTANCE.config.getAppUsageFirstReportInterval()), 1000);
                                StringBuilder message = new StringBuilder();
                                message.append("removeStartupConfig \uff0c mFirstReportInterval: ");
                                message.append(usageStatHelper.firstReportInterval);
                                Azeroth2.logger.debug("Evmero-AppUsageStatHelper", message.toString(), null);
                            }
                            // The report interval goes through setReportInterval rather than a
                            // direct assignment. The persisted value is read back from the helper
                            // afterwards, so any adjustment setReportInterval makes is what gets
                            // stored.
                            if (appConfig.appUsageReportIntervalMs > 0) {
                                long currentReport = usageStatHelper.reportInterval;
                                long serverReport = appConfig.appUsageReportIntervalMs;
                                if (currentReport != serverReport) {
                                    usageStatHelper.setReportInterval(serverReport);
                                    edit.putLong("app_usage_interval_ms", usageStatHelper.reportInterval).apply();
                                    StringBuilder message = new StringBuilder();
                                    message.append("applyStartupConfig \uff0c mReportInterval: ");
                                    message.append(usageStatHelper.reportInterval);
                                    Azeroth2.logger.debug("Evmero-AppUsageStatHelper", message.toString(), null);
                                    // Reporting restarts only on a change; the snapshot and
                                    // first-report values set above stay as they are.
                                    usageStatHelper.startScheduleReport();
                                }
                            } else {
                                edit.remove("app_usage_interval_ms").apply();
                                // The local report interval from the manager config, used when the
                                // server sends none.
                                long localReport = EvmeroManager.Holder.INSTANCE.config.getAppUsageReportInterval();
                                if (usageStatHelper.reportInterval != localReport) {
                                    usageStatHelper.setReportInterval(localReport);
                                    StringBuilder message = new StringBuilder();
                                    message.append("removeStartupConfig \uff0c mReportInterval: ");
                                    message.append(usageStatHelper.reportInterval);
                                    Azeroth2.logger.debug("Evmero-AppUsageStatHelper", message.toString(), null);
                                    usageStatHelper.startScheduleReport();
                                }
                            }
                        } else {
                            throw new IllegalStateException();
                        }
                    }
                    // Heartbeat settings are handled outside the usage helper's lock. The
                    // heartbeat helper must also be initialized, or this part throws.
                    final HeartBeatHelper heartBeatHelper = HeartBeatHelper.HeartBeatHelperHolder.instance;
                    Boolean serverEnabled = appConfig.enableHeartBeat;
                    final Long serverInterval = appConfig.nextRequestPeriodInMs;
                    if (heartBeatHelper.initialized) {
                        SharedPreferences.Editor edit2 = DurationStore.DurationStoreHolder.instance.edit();
                        // A null enable flag means the server sent no heartbeat config. Both
                        // stored overrides are removed and both settings come from the local
                        // config; this path does not restart or stop the heartbeat.
                        if (serverEnabled == null) {
                            edit2.remove("enable_heartbeat").remove("heartbeat_interval_ms").apply();
                            heartBeatHelper.enabled = EvmeroManager.Holder.INSTANCE.config.isAutoHeartBeatEvent();
                            heartBeatHelper.setReportInterval(EvmeroManager.Holder.INSTANCE.config.getHeartbeatInterval());
                            StringBuilder message = new StringBuilder();
                            message.append("updateServerConfig server config is null use local config, mHeartBeatEnabled: ");
                            message.append(heartBeatHelper.enabled);
                            message.append(", mHeartBeatInterval: ");
                            message.append(heartBeatHelper.reportInterval);
                            Azeroth2.logger.info("Evmero-HeartBeatHelper", message.toString(), null);
                        } else {
                            // The enable flag and the interval are handled separately, so a
                            // changed flag is persisted even when the interval falls back to the
                            // local value.
                            if (heartBeatHelper.enabled != serverEnabled.booleanValue()) {
                                heartBeatHelper.enabled = serverEnabled.booleanValue();
                                edit2.putBoolean("enable_heartbeat", heartBeatHelper.enabled).apply();
                                StringBuilder message = new StringBuilder();
                                message.append("updateServerConfig use server config, mHeartBeatEnabled: ");
                                message.append(heartBeatHelper.enabled);
                                Azeroth2.logger.info("Evmero-HeartBeatHelper", message.toString(), null);
                            }
                            // A missing or non-positive server interval falls back to the local
                            // interval. Only a positive interval that differs from the current one
                            // is applied and persisted.
                            if (serverInterval == null || serverInterval.longValue() <= 0) {
                                edit2.remove("heartbeat_interval_ms").apply();
                                heartBeatHelper.setReportInterval(EvmeroManager.Holder.INSTANCE.config.getHeartbeatInterval());
                                StringBuilder message = new StringBuilder();
                                message.append("updateServerConfig server config is null use local config, mHeartBeatInterval: ");
                                message.append(heartBeatHelper.reportInterval);
                                Azeroth2.logger.info("Evmero-HeartBeatHelper", message.toString(), null);
                            } else if (heartBeatHelper.reportInterval != serverInterval.longValue()) {
                                heartBeatHelper.setReportInterval(serverInterval);
                                edit2.putLong("heartbeat_interval_ms", heartBeatHelper.reportInterval).apply();
                                StringBuilder message = new StringBuilder();
                                message.append("updateServerConfig use server config, mHeartBeatInterval: ");
                                message.append(heartBeatHelper.reportInterval);
                                Azeroth2.logger.info("Evmero-HeartBeatHelper", message.toString(), null);
                            }
                            // When the heartbeat is disabled, pending messages with what 3 are
                            // cleared from the helper's handler. When it is enabled, the heartbeat
                            // restarts with the current interval.
                            if (!heartBeatHelper.isHeartBeatEnabled()) {
                                heartBeatHelper.handler.removeMessages(3);
                            } else {
                                heartBeatHelper.startHeartBeat(heartBeatHelper.getReportInterval(), false);
                            }
                        }
                    } else {
                        throw new IllegalStateException();
                    }
                    final List<String> hostList = appConfig.hostList;
                    LogUploader logUploader = LogUploader.Holder.instance;
                    Objects.requireNonNull(logUploader);
                    // Hosts are replaced only in the online environment and only with a non-empty
                    // list. Otherwise the uploader keeps its current hosts.
                    if (StringChecks.isEqual(Azeroth2.INSTANCE.getEnv(), "online") && hostList != null && !hostList.isEmpty()) {
                        List<String> hosts;
                        hosts = logUploader.hosts;
                        // The clear and addAll happen under the list's own monitor, so other code
                        // synchronized on it sees either the old list or the new one, never a
                        // half-filled one.
                        synchronized (hosts) {
                            logUploader.hosts.clear();
                            logUploader.hosts.addAll(hostList);
                        }
                    }
                    // The log control config is stored as JSON first and then passed to the
                    // listener, if one is registered.
                    if (appConfig.logControlConfig != null) {
                        String toJson = JsonUtils.serializer.toJson(appConfig.logControlConfig);
                        DurationStore.DurationStoreHolder.instance.edit().putString("log_control_config", toJson).apply();
                        // The read lock guards the listener field while it is read and called.
                        // Exceptions from the listener are logged and not rethrown, and the
                        // finally block always releases the lock.
                        configEvmeroManager.lock.readLock().lock();
                        try {
                            if (configEvmeroManager.logConfigListener != null) {
                                configEvmeroManager.logConfigListener.onLogControlConfigChanged(toJson);
                            }
                        } catch (Exception exception) {
                            Azeroth2.logger.error("Evmero", "updateLogControlConfig", exception);
                        } finally {
                            configEvmeroManager.lock.readLock().unlock();
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                EventReporter eventReporter = (EventReporter) this.target;
                Context context = (Context) this.payload;
                Objects.requireNonNull(eventReporter);
                // The database is created on the first run and reused after that.
                if (eventReporter.logDatabase == null) {
                    eventReporter.logDatabase = new FileInfoStorage(eventReporter.context, "evmero-log-db");
                }
                DelayedDbTask delayedDbTask = new DelayedDbTask(context, eventReporter.logDatabase);
                // The delayed task runs on the uploader's scheduler after DelayedDbTask.delayMs.
                // Errors go to a ConsumerDispatcher bound to the uploader.
                Observable<Long> timer = Observable.timer(DelayedDbTask.delayMs, TimeUnit.MILLISECONDS);
                LogUploader uploader = LogUploader.Holder.instance;
                timer.subscribeOn(uploader.scheduler).subscribe(delayedDbTask, new ConsumerDispatcher(uploader));
                // The uploader's result callback is replaced with one bound to this reporter.
                uploader.resultCallback = new DispatchTask(eventReporter);
                DurationStore durationStore = DurationStore.DurationStoreHolder.instance;
                // The empty default stands for no stored config, and in that case nothing is
                // executed.
                eventReporter.logControlConfig = durationStore.getPreferences().getString("log_control_config", "");
                if (!StringChecks.isEmpty(eventReporter.logControlConfig)) {
                    TaskExecutor configExecutor = eventReporter.getExecutor();
                    // A stored config is applied on the reporter's executor rather than inline
                    // here.
                    configExecutor.execute(new ExecutorTask(configExecutor, eventReporter.logControlConfig));
                }
                return;
            case 11:
                ((FragmentManager) this.target).unregisterFragmentLifecycleCallbacks((KSToast.FragmentToastListener) this.payload);
                return;
            case 12:
                SuccessCallback callback = (SuccessCallback) this.target;
                Object result = this.payload;
                callback.onSuccess(result);
                return;
            case 13:
                LivePushConnectPresenter livePushConnectPresenter = (LivePushConnectPresenter) this.target;
                ServerException serverException = (ServerException) this.payload;
                LiveContext liveContext = livePushConnectPresenter.liveContext;
                if (liveContext != null) {
                    floatCallback = liveContext.pushError;
                }
                // The error is posted only when both the live context and its pushError value
                // exist. 5 is passed as given, together with the exception's code and message and
                // the presenter's app state.
                if (floatCallback != null) {
                    floatCallback.setValue(new PushErrorEvent(5, serverException.errorCode, serverException.errorMessage, livePushConnectPresenter.appState));
                    return;
                }
                return;
            case 14:
                ConsumerTask consumerTask = (ConsumerTask) this.target;
                Object value = this.payload;
                Objects.requireNonNull(consumerTask);
                try {
                    // Any Exception from the consumer is printed and swallowed, so this branch
                    // does not propagate it; Errors are not caught.
                    consumerTask.consumer.accept(value);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 15:
                NtpClient ntpClient = (NtpClient) this.target;
                NtpClient.Callback2 syncCallback = (NtpClient.Callback2) this.payload;
                Objects.requireNonNull(ntpClient);
                // Hosts are tried in order. The first one that answers and parses ends the loop.
                for (String host : NtpClient.ntpHosts) {
                    Request.Builder builder = new Request.Builder();
                    // A plain HTTP GET with a fixed user agent. execute() is a blocking OkHttp
                    // call, so this branch belongs on a background thread.
                    builder.addHeader("User-Agent", "sample-app-android").url("http://" + host);
                    boolean synced;
                    try {
                        // The body is split on commas. A failed request, a missing second field or
                        // a bad number all count as a failure for this host.
                        String[] split = ntpClient.httpClient.newCall(builder.build()).execute().body().string().split(",");
                        // The first field is read as decimal seconds. The second is divided by
                        // 1000 and halved with integer division. For the body "12.5,4000" this
                        // gives 12500 + 2 = 12502.
                        ntpClient.ntpTime = (long) (Double.valueOf(split[0]).doubleValue() * 1000.0d) + Long.valueOf(split[1]).longValue() / 1000L / 2L;
                        // cachedTime keeps the offset from the local wall clock, and syncElapsed
                        // keeps the monotonic time of the sync.
                        ntpClient.cachedTime = ntpClient.ntpTime - System.currentTimeMillis();
                        ntpClient.syncElapsed = SystemClock.elapsedRealtime();
                        synced = true;
                    } catch (Exception ignored) {
                        synced = false;
                    }
                    if (synced) {
                        // Success is reported on the main handler with a TaskRunnable. A failure
                        // moves on to the next host.
                        MainHandler.post(new TaskRunnable(ntpClient, syncCallback));
                        return;
                    }
                }
                // Reached only when every host failed or the host list is empty. It reports
                // through a DispatchTask on the callback.
                MainHandler.post(new DispatchTask(syncCallback));
                return;
            case 16:
                AnrLogger anrLogger = (AnrLogger) this.target;
                DumpQueue.Record anrRecord = (DumpQueue.Record) this.payload;
                Objects.requireNonNull(anrLogger);
                // The record is parsed, then dumped with the fast-stack setting, and the dump time
                // in nanoseconds is added to the quality statistics.
                anrRecord.processOnParse();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                anrRecord.processOnDump(anrLogger.config.mAdvConfig.enableFastStack);
                QualityStatistics.getQualityStatistics().addAnrRecordDumpCostTime(SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos);
                anrLogger.info.anrRecord = anrRecord;
                // Queued records are collected and dumped with the same setting before they are
                // attached to the report.
                List<DumpQueue.Record> packedRecords = anrLogger.queue.collectRecords();
                for (int index = 0; index < packedRecords.size(); index++) {
                    packedRecords.get(index).processOnDump(anrLogger.config.mAdvConfig.enableFastStack);
                }
                AnrInfo anrReport = anrLogger.info;
                anrReport.packedRecords = packedRecords;
                anrReport.checkAnrRecordAppend("Callback");
                // The queue's dumping flag is raised just before report() and lowered after it
                // returns.
                anrLogger.queue.dumping = true;
                AnrLogger.report(anrLogger.info, anrLogger.callback, null);
                anrLogger.queue.dumping = false;
                return;
            case 17:
                LeakFixHelper leakFixHelper = (LeakFixHelper) this.target;
                final Activity activity = (Activity) this.payload;
                HwLeakFixer hwLeakFixer = leakFixHelper.fixer;
                Objects.requireNonNull(hwLeakFixer);
                // The reflected class is looked up once and cached in a static field. A failed
                // lookup stays null and is retried on the next run.
                if (HwLeakFixer.ctrlClass == null) {
                    HwLeakFixer.ctrlClass = ReflectUtils.findClass("android.app.HwChangeButtonWindowCtrl");
                }
                final Class ctrlClass = HwLeakFixer.ctrlClass;
                if (ctrlClass == null) {
                    Logger.warn("LeakFixer", "HwChangeButtonWindowCtrl is null");
                    return;
                }
                // mInstanceMap is a static field read by reflection. A null result only logs a
                // warning.
                Map map = (Map) ReflectUtils.getStaticField(ctrlClass, "mInstanceMap");
                if (map != null) {
                    final Integer activityHash = Integer.valueOf(activity.hashCode());
                    final String name = activity.getClass().getName();
                    // The cleanup is posted to the current thread's looper rather than done
                    // inline. It is keyed by the activity's hash code and class name.
                    new Handler(Looper.myLooper()).post(new InstanceMapCleaner(hwLeakFixer, map, activityHash, name));
                    return;
                }
                Logger.warn("LeakFixer", "mInstanceMap is null");
                return;
            case 18:
                final LogFileRecorder recorder = (LogFileRecorder) this.target;
                final File file = (File) this.payload;
                Objects.requireNonNull(recorder);
                // Pending records are keyed by FileKeys.keyOf(file). A file with no pending record
                // is ignored.
                String fileKey = FileKeys.keyOf(file);
                FileRecord fileRecord = recorder.pendingRecords.get(fileKey);
                if (fileRecord != null) {
                    fileRecord.fileSize = file.length();
                    // The cost is the elapsed realtime since the record's start time, in
                    // milliseconds.
                    fileRecord.costTime = Long.valueOf(SystemClock.elapsedRealtime()) - fileRecord.startTime;
                    // Any value other than -1 removes the record from the pending cache below;
                    // only -1 keeps it pending.
                    long insertResult = 1;
                    // The sampler, called with 0.1, decides whether this record goes to the
                    // database. An unsampled record keeps 1 and is dropped from the cache without
                    // being stored.
                    if (LogSampler.Holder.instance.hitSample(0.1f)) {
                        if (!recorder.shouldSkipInsert()) {
                            try {
                                insertResult = recorder.dao.insertOrReplace(fileRecord);
                            } catch (Throwable throwable) {
                                MyLog.error("obiwan insert data failed: " + throwable);
                                // An OutOfMemoryError leaves insertResult at its previous value,
                                // so the record is still removed. Other failures set -1 and keep
                                // it.
                                if (!(throwable instanceof OutOfMemoryError)) {
                                    insertResult = -1;
                                }
                            }
                        } else {
                            insertResult = -1;
                        }
                    }
                    if (insertResult != -1) {
                        RecordCache recordCache = recorder.pendingRecords;
                        Objects.requireNonNull(recordCache);
                        // Removal and size bookkeeping happen under the cache's lock, so size
                        // drops by the removed entry's sizeOf in the same step.
                        synchronized (recordCache) {
                            Object removed = recordCache.map.remove(fileKey);
                            if (removed != null) {
                                recordCache.size -= recordCache.sizeOf(fileKey, removed);
                            }
                        }
                    }
                    return;
                }
                return;
            case 19:
                LivePushClient livePushClient = (LivePushClient) this.target;
                livePushClient.messageListener.onMessage((String) this.payload);
                return;
            case 20:
                MediaPreviewGenerateCoverManager mediaPreviewGenerateCoverManager = (MediaPreviewGenerateCoverManager) this.target;
                MediaPreviewGenerateCoverManager.CoverTask coverTask = (MediaPreviewGenerateCoverManager.CoverTask) this.payload;
                // The finished task is removed and running is cleared before startNext(). The
                // listener, if there is one, receives the task's item first.
                mediaPreviewGenerateCoverManager.pendingTasks.remove(coverTask);
                mediaPreviewGenerateCoverManager.running = false;
                if (mediaPreviewGenerateCoverManager.onTaskCompleteListener != null) {
                    mediaPreviewGenerateCoverManager.onTaskCompleteListener.onTaskComplete(coverTask.item);
                }
                mediaPreviewGenerateCoverManager.startNext();
                return;
            case 21:
                AnnouncementConfig announcementConfig = (AnnouncementConfig) this.target;
                LiveCommentPresenter liveCommentPresenter = (LiveCommentPresenter) this.payload;
                // A fresh event wraps the target config for each run.
                AnnouncementEvent announcementEvent = new AnnouncementEvent();
                announcementEvent.mAnnouncementConfig = announcementConfig;
                liveCommentPresenter.showAnnouncement(announcementEvent);
                return;
            case 22:
                PageLogState pageLogState = (PageLogState) this.target;
                ClientEvent.ExceptionEvent exceptionEvent = (ClientEvent.ExceptionEvent) this.payload;
                Objects.requireNonNull(pageLogState);
                ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                eventPackage.exceptionEvent = exceptionEvent;
                // The page log state builds the report event from the package and sends it with
                // false as the second argument.
                pageLogState.sendEvent(pageLogState.createReportEvent(eventPackage), false);
                return;
            case 23:
                ExpandEmojiTextView expandEmojiTextView = (ExpandEmojiTextView) this.target;
                expandEmojiTextView.setExpandText((CharSequence) this.payload);
                return;
            case 24:
                DrawableCallback drawableCallback = (DrawableCallback) this.target;
                Drawable drawable = (Drawable) this.payload;
                if (drawableCallback != null) {
                    drawableCallback.onDrawableLoaded(drawable);
                    return;
                }
                return;
            case 25:
                LiveConnectTask liveConnectTask = (LiveConnectTask) this.target;
                Throwable cause = (Throwable) this.payload;
                // Without an exception listener, the error is dropped.
                OnConnectionExceptionListener onConnectionExceptionListener = liveConnectTask.connection.exceptionListener;
                if (onConnectionExceptionListener != null) {
                    onConnectionExceptionListener.onClientException(new BootstrapClientException(cause));
                    return;
                }
                return;
            case 26:
                LiveConnectTask connectTask = (LiveConnectTask) this.target;
                LiveStreamProto.KtLiveScActionSignal ktLiveScActionSignal = (LiveStreamProto.KtLiveScActionSignal) this.payload;
                // Without an action-signal listener, the signal is dropped.
                if (connectTask.connection.actionSignalListener != null) {
                    connectTask.connection.actionSignalListener.onKtLiveScActionSignal(ktLiveScActionSignal);
                    return;
                }
                return;
            case 27:
                PKMessageDispatcher matchDispatcher = (PKMessageDispatcher) this.target;
                LiveStreamProto.SCPKMatch sCPKMatch = (LiveStreamProto.SCPKMatch) this.payload;
                // Both the listener and the message must be non-null; otherwise the message is
                // dropped. The same check applies to the punish and punish-end cases.
                if (Objects.nonNull(matchDispatcher.client.pkMessageListener) && Objects.nonNull(sCPKMatch)) {
                    LivePKMessageListener matchListener = matchDispatcher.client.pkMessageListener;
                    matchListener.onPKMatching(sCPKMatch);
                    return;
                }
                return;
            case 28:
                PKMessageDispatcher punishDispatcher = (PKMessageDispatcher) this.target;
                LiveStreamProto.SCPKPunish sCPKPunish = (LiveStreamProto.SCPKPunish) this.payload;
                if (Objects.nonNull(punishDispatcher.client.pkMessageListener) && Objects.nonNull(sCPKPunish)) {
                    LivePKMessageListener punishListener = punishDispatcher.client.pkMessageListener;
                    punishListener.onPKPunish(sCPKPunish);
                    return;
                }
                return;
            // Reached for kind 29 and for any kind without its own case. It assumes a
            // PKMessageDispatcher target.
            default:
                PKMessageDispatcher punishEndDispatcher = (PKMessageDispatcher) this.target;
                LiveStreamProto.SCPKPunishEnd sCPKPunishEnd = (LiveStreamProto.SCPKPunishEnd) this.payload;
                if (Objects.nonNull(punishEndDispatcher.client.pkMessageListener) && Objects.nonNull(sCPKPunishEnd)) {
                    LivePKMessageListener punishEndListener = punishEndDispatcher.client.pkMessageListener;
                    punishEndListener.onPKPunishEnd(sCPKPunishEnd);
                    return;
                }
                return;
        }
    }
}
