/*
 * Wraps a KSMediaLiveKit push session for one live stream. The constructor builds and prepares the
 * kit from LiveStreamInfo, wires in NTP time, status and bitrate listeners, and may mark the
 * stream as pushing. switchPushState(true) asks the server to start the live with retries.
 * Failures go through notifyError, which stops the kit and publishes pushing=false plus a
 * PushErrorEvent on LiveContext. scheduleSync reports a sync status to the server and retries with
 * doubling delays until it gives up and sets needsRestart. QoS snapshots are pulled lazily through
 * fetchQosInfo.
 */
package com.kwai.oversea.live.connect;

import androidx.annotation.NonNull;

import android.os.SystemClock;

import app.ntp.NtpClient;
import app.logupload.TaskCallback;
import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.logger.KwaiLog;
import com.kwai.oversea.utility.util.ErrorReporter;
import com.kwai.video.arya.QosInfo;
import com.kwai.video.ksmedialivekit.KSMediaLiveKit;
import com.kwai.video.ksmedialivekit.KwaiMiddleMediaLiveBuilder;
import com.velbeno.retrofit.model.KwaiException;
import app.logging.LogDispatcher;
import app.logging.TaskIdPredicate;
import app.logging.RetryTaskMapper;
import ui.util.DateFormats;
import api.ServiceFactory;
import app.util5.StringUtils;
import user.CurrentLiveUser;
import org.greenrobot.eventbus.EventBus;
import app.core3.AppInfo;
import app.live.LiveApi;
import app.network.BitrateStabilizer;
import livekit.LiveKitWrapper;
import td.LogListener;
import app.evmero.task.EventConsumer;
import holder.TimestampHolder;
import app.video.RetryConfigHolder;
import app.concurrent.AppSchedulers;
import livedata.LiveStreamInfo;
import livedata.VideoConfig;
import app.live.LiveContext;
import livelog.LiveLogger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LivePushClient {

    public PushClientListener pushListener;
    public LiveContext liveContext;
    public LiveStreamInfo liveInfo;
    public QosInfo qosInfo;
    public KSMediaLiveKit liveKit;
    public Disposable startDisposable;
    public Disposable syncDisposable;
    public Disposable statusDisposable;
    public Disposable qosDisposable;
    public int retryCount;
    /**
     * Recent sync failures, newest at index 0; the failure handler trims before inserting, so the
     * list holds at most 21 entries.
     */
    public List<String> statusLog = new ArrayList<>();
    /**
     * Starts at 5 and is reset to 0 when a server start is requested.
     */
    public int maxRetries = 5;
    /**
     * Stays -1 until set elsewhere; scheduleSync logs it and reuses it as the status for its
     * retries.
     */
    public int clientStatus = -1;
    public int lastSyncStatus = -1;
    /**
     * Set by stopPushing so that the kit's stopPush runs at most once.
     */
    public boolean pushStopped;
    /**
     * Set once a sync retry chain fails at a delay of 16 seconds or more and stops retrying.
     */
    public boolean needsRestart = false;
    public String pushState;
    public BitrateStabilizer bitrateStabilizer = new BitrateStabilizer();
    public Function retryHandler;
    public OnBadNetworkListener badNetworkListener;
    public boolean pollingEnabled = false;
    /**
     * Once true, switchPushState returns immediately on every later call.
     */
    public boolean pushEnded;
    /**
     * Makes sure only the first switchPushState(false) posts the sticky start timestamp.
     */
    public boolean firstStart = true;

    public LivePushClient(LiveContext liveContext) {
        this.needsRestart = false;
        this.firstStart = true;
        // Retry policy for the start request: each retry notification stream is flatMapped through
        // a RetryTaskMapper bound to this client.
        this.retryHandler = new Function() {
            @Override
            public Object apply(@NonNull Object xs) throws Exception {
                return ((Observable) xs).flatMap(new RetryTaskMapper(LivePushClient.this));
            }
        };
        this.liveContext = liveContext;
        this.liveInfo = liveContext.streamInfo.value;
        // This is a static hook, so the most recently constructed client receives LiveLogger
        // output.
        LiveLogger.listener = new LogListener(this);
        LiveLogger.enabled = true;
        // Kit-level retry settings of 5 retries at 60000 ms intervals, handed to the builder
        // through the holder.
        RetryConfigHolder.RetryConfig retryConfig = new RetryConfigHolder.RetryConfig();
        retryConfig.maxRetries = 5;
        retryConfig.intervalMillis = 60000;
        RetryConfigHolder retryConfigHolder = new RetryConfigHolder();
        retryConfigHolder.retryConfig = retryConfig;
        String videoPushConfig = this.liveInfo.videoPushRes;
        // Falls back to the stream info's default push config when the given one is empty.
        if (StringUtils.isEmpty(videoPushConfig)) {
            videoPushConfig = LiveStreamInfo.getDefaultPushConfig(this.liveInfo);
        }
        KwaiMiddleMediaLiveBuilder builder = new KwaiMiddleMediaLiveBuilder(AppInfo.getApplication())
                .userId(CurrentLiveUser.getUserId())
                .deviceId(AppInfo.getProvider().getDeviceId()).appVersion(AppInfo.appVersion).kpn("APP_PARTNER")
                .livePushConfig(videoPushConfig)
                .mediaLiveKitConfig(retryConfigHolder);
        VideoConfig videoConfig = this.liveInfo.mRealVideoConfig;
        // Capture width, height and fps are set only when both dimensions are positive; otherwise
        // none of the three is set.
        if (videoConfig != null && videoConfig.width > 0 && videoConfig.height > 0) {
            builder.capWidth(videoConfig.width).capHeight(videoConfig.height)
                    .capFps(videoConfig.fps);
        }
        this.liveKit = builder.build();
        this.liveKit.setQosExtraInterface(TaskIdPredicate.SECOND);
        this.liveKit.setMediaLiveStatusListener(new PushStatusListener(this));
        // If no NTP time is available yet, a LiveKitWrapper listener is registered to supply it
        // later; otherwise the wall clock is set now.
        if (NtpClient.getInstance().getNtpTime() == null || this.liveKit == null) {
            NtpClient.getInstance().addListener(new LiveKitWrapper(this));
        } else {
            this.liveKit.updateWallClockTime(NtpClient.getInstance().getNtpTime());
        }
        // Preparation runs before the bitrate subscription and the state switch below.
        this.liveKit.prepareToPush();
        this.bitrateStabilizer.qualitySubject.subscribe(new EventConsumer(this));
        // Streams that are not in pre-live mode go straight to the pushing state.
        if (!this.liveInfo.isPreLiving) {
            switchPushState(false);
        }
        // Read after the switch above; startLive receives it as its second argument.
        this.pollingEnabled = live.LivePreferences.preferences.getBoolean("is_notify_fans", true);
    }

    /**
     * Fetches a snapshot on first use; fetchQosInfo guarantees that qosInfo is non-null
     * afterwards.
     */
    public long getEncodedFrameCount() {
        if (this.qosInfo == null) {
            fetchQosInfo();
        }
        return this.qosInfo.getEncodedFrames();
    }

    public long getUploadedKBytes() {
        // Does not fetch, so it returns 0 until another call has stored a snapshot; the local copy
        // makes the check and the read use the same snapshot.
        QosInfo snapshot = this.qosInfo;
        if (snapshot == null) {
            return 0L;
        }
        return snapshot.getUploadedKByte();
    }

    public void switchPushState(final boolean start) {
        if (this.pushEnded) {
            return;
        }
        if (start) {
            this.maxRetries = 0;
            // The startLive request retries through retryHandler. Success goes to
            // ConsumerDispatcher, and a final error ends the push with status 3.
            this.startDisposable = ServiceFactory.getService(LiveApi.class).startLive(this.liveInfo.liveStreamId, this.pollingEnabled).retryWhen(this.retryHandler).subscribe(new ConsumerDispatcher(this), new Consumer() {
                @Override
                public void accept(Object error) throws Exception {
                    KwaiException kwaiException;
                    Throwable throwable = (Throwable) error;
                    // A KwaiException supplies the server's code and message; any other throwable
                    // is reported with code 0, for example (3, 0, its message).
                    if (throwable instanceof KwaiException) {
                        LivePushClient presenter = LivePushClient.this;
                        kwaiException = (KwaiException) throwable;
                        presenter.notifyError(3, kwaiException.getErrorCode(), kwaiException.getMessage());
                        return;
                    }
                    LivePushClient.this.notifyError(3, 0, throwable.getMessage());
                }
            });
        } else {
            if (this.firstStart) {
                // Posted sticky, so subscribers that register later still get the elapsed-realtime
                // moment at which pushing first started.
                EventBus.getDefault().postSticky(new TimestampHolder(SystemClock.elapsedRealtime()));
            }
            // From here on switchPushState does nothing, start requests included.
            this.pushEnded = true;
            this.firstStart = false;
            if (this.liveContext != null) {
                this.liveContext.pushing.setValue(Boolean.TRUE);
            }
        }
    }

    /**
     * Clears the kit's status listener before stopping, then marks LiveContext as not pushing and
     * publishes the error; each step is skipped when its target is null.
     */
    public final void notifyError(int status, int errorCode, String errorMessage) {
        if (this.liveKit != null) {
            this.liveKit.setMediaLiveStatusListener(null);
            stopPushing();
        }
        if (this.liveContext != null) {
            this.liveContext.pushing.setValue(Boolean.FALSE);
            this.liveContext.pushError.setValue(new PushErrorEvent(status, errorCode, errorMessage));
        }
    }

    /**
     * Synchronized and guarded by syncDisposable, so only one sync chain runs at a time; a call
     * made while one is active is dropped.
     */
    public final synchronized void scheduleSync(final long delaySeconds, final int syncStatus) {
        if (this.syncDisposable == null || this.syncDisposable.isDisposed()) {
            StringBuilder sb = new StringBuilder();
            sb.append("client_status: ");
            sb.append(this.clientStatus);
            sb.append(" sync_status: ");
            sb.append(syncStatus);
            KwaiLog.LogBuilder startLog = KwaiLog.newBuilder("LivePush");
            Object[] startArgs = new Object[0];
            startLog.level = 1;
            startLog.message = sb.toString();
            startLog.status = "START";
            startLog.args = startArgs;
            LogDispatcher.dispatch(startLog);
            // The response is delayed by delaySeconds. The request runs on the networking
            // scheduler and callbacks run on the main scheduler. Success goes to TaskCallback with
            // the same syncStatus.
            this.syncDisposable = ServiceFactory.getService(LiveApi.class).pushStreamDelay(this.liveInfo.liveStreamId, syncStatus).delay(delaySeconds, TimeUnit.SECONDS).subscribeOn(AppSchedulers.networkingScheduler).observeOn(AppSchedulers.mainScheduler).subscribe(new TaskCallback(this, syncStatus), new Consumer() {
                @Override
                public void accept(Object error) throws Exception {
                    LivePushClient presenter = LivePushClient.this;
                    String statusText = new StringBuilder("client_status: ").append(LivePushClient.this.clientStatus)
                            .append(" sync_status: ").append(syncStatus).toString();
                    KwaiLog.LogBuilder failLog = KwaiLog.newBuilder("LivePush");
                    Object[] failArgs = new Object[0];
                    failLog.level = 1;
                    failLog.message = statusText;
                    failLog.status = "FAIL";
                    failLog.args = failArgs;
                    LogDispatcher.dispatch(failLog);
                    // Trim first, then insert at the front: with 21 entries the last one is
                    // removed and the new one added, so the size stays 21.
                    if (presenter.statusLog.size() > 20) {
                        presenter.statusLog.remove(presenter.statusLog.size() - 1);
                    }
                    StringBuilder logLine = new StringBuilder();
                    logLine.append(DateFormats.format(System.currentTimeMillis()));
                    logLine.append(" FAIL ");
                    logLine.append(statusText);
                    presenter.statusLog.add(0, logLine.toString());
                    if (syncDisposable != null && !syncDisposable.isDisposed()) {
                        syncDisposable.dispose();
                    }
                    // Clearing the field lets the recursive scheduleSync below pass its guard.
                    syncDisposable = null;
                    // The delay doubles on each failure, and 0 is treated as 2. Starting at 1 it
                    // goes 2, 4, 8, 16; a failure at 16 stops retrying and sets needsRestart.
                    // Retries use the current clientStatus, not the original syncStatus.
                    if (delaySeconds >= 16) {
                        needsRestart = true;
                    } else {
                        scheduleSync(delaySeconds != 0 ? delaySeconds * 2 : 2, clientStatus);
                    }
                }
            });
        }
    }

    /**
     * Safe to repeat: the kit is stopped only once, while every call sets the state to STOP and
     * disposes the QoS and status subscriptions.
     */
    public void stopPushing() {
        if (!(this.liveKit == null || this.pushStopped)) {
            this.liveKit.stopPush(null);
        }
        this.pushState = "STOP";
        this.pushStopped = true;
        if (!(this.qosDisposable == null || this.qosDisposable.isDisposed())) {
            this.qosDisposable.dispose();
        }
        if (!(this.statusDisposable == null || this.statusDisposable.isDisposed())) {
            this.statusDisposable.dispose();
        }
    }

    /**
     * If the kit throws, the error is reported and the previous snapshot is kept. When there is
     * none, an empty QosInfo is stored, so qosInfo is never null after this call.
     */
    public void fetchQosInfo() {
        if (this.liveKit != null) {
            try {
                this.qosInfo = this.liveKit.getQosInfo();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        if (this.qosInfo == null) {
            this.qosInfo = new QosInfo();
        }
    }

    public interface OnBadNetworkListener {
        void onBadNetwork();
    }

    public interface PushClientListener {
        void onAudioRecordingLoss();

        void onQoSEventUpdated(int statusCode, String description);

        void onRestartPush();

        void onScreenStopped();
    }

    public enum PushRoute {
        UNKNOWN,
        CDN,
        ORIGIN
    }
}
