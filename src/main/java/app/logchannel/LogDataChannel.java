/*
 * Drives a periodic upload loop for one channel. start schedules the first run after the
 * configured initial delay. Each sendLogs run collects records from the subclass, uploads them,
 * and turns the outcome into a DispatchResult. It hands that result to dispatch, then either
 * schedules the next run or applies a non-normal policy and shuts the executor down. The server
 * can replace the normal period; failures double a backoff period up to the maximum, and successes
 * reset it to the minimum. runCount and failureCount are static, so all channel instances share
 * them.
 */
package app.logchannel;

import androidx.annotation.NonNull;

import app.report.EvmeroReporter;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.config.LogPolicy;
import com.kuaishou.android.vader.config.LogResponse;
import com.kuaishou.android.vader.persistent.LogRecord;

import logging.Logger;

import upload.DeviceInfo;
import upload.DispatchResult;
import upload.FileRequestBody;
import upload.KanasHolder;
import upload.Uploader;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public abstract class LogDataChannel {
    public final BackoffPolicy backoff;
    public final FileRequestBody config;
    public final Channel channel;
    public final Uploader uploader;
    public final ScheduledExecutorService executor;
    public volatile boolean started = false;
    public static int runCount = 0;
    public static int failureCount = 0;
    public final Logger errorReporter;
    /**
     * Normal interval between runs, overwritten in sendLogs whenever a response carries a
     * next-request period.
     */
    public volatile long periodMs;


    public abstract boolean hasMoreRecords();

    public abstract DeviceInfo createRequest();

    public abstract void applyPolicy(LogPolicy policy);

    public abstract void dispatch(List<LogRecord> records, KanasHolder dispatchResult);

    @NonNull
    public abstract List<LogRecord> collectRecords();

    public abstract ScheduledFuture<?> scheduleNext(long reqPeriodMs);

    public LogDataChannel(Channel channel, Logger errorReporter, Uploader uploader, String type, ScheduledExecutorService executor, FileRequestBody periodConfig) {
        this.channel = channel;
        channel.name();
        this.errorReporter = errorReporter;
        this.executor = executor;
        this.uploader = uploader;
        this.config = periodConfig;
        this.periodMs = periodConfig.getPeriodMs();
        // 开始 实例化对象了
        this.backoff = new BackoffPolicy(periodConfig.getMinBackoffMs(), periodConfig.getMaxBackoffMs());
    }

    public void start() {
        // A second call throws, so the scheduling chain cannot be started twice through this
        // method.
        if (started) {
            throw new IllegalStateException("Shouldn't start LogDataChannel twice.");
        } else {
            started = true;
            scheduleNext(config.getInitialDelayMs());
        }
    }

    public void sendLogs() {
        List<LogRecord> records = collectRecords();
        DispatchResult dispatchResult;
        // An empty batch skips the upload and leaves the counters and backoff untouched. It counts
        // as a success at the current period with the NORMAL policy.
        if (records.isEmpty()) {
            dispatchResult = new DispatchResult(true, periodMs, LogPolicy.NORMAL);
        } else {
            try {
                records.size();
                // The uploader must be an EvmeroReporter; any other type throws
                // ClassCastException, which the catch below reports and treats as a failed upload.
                LogResponse response = ((EvmeroReporter) uploader).upload(records, createRequest());
                if (response == null) {
                    dispatchResult = new DispatchResult(false, periodMs, LogPolicy.NORMAL);
                } else {
                    Objects.toString(response.getLogPolicy());
                    Long nextRequestPeriodInMs = response.nextRequestPeriodInMs;
                    // A server-supplied period replaces periodMs for this run and every later one;
                    // without one, the previous value stays.
                    if (nextRequestPeriodInMs != null) {
                        periodMs = nextRequestPeriodInMs;
                    }

                    dispatchResult = new DispatchResult(true, periodMs, response.getLogPolicy());
                }
            } catch (Exception e) {
                errorReporter.reportException(e);
                dispatchResult = new DispatchResult(false, periodMs, LogPolicy.NORMAL);
            }

            ++runCount;
            // Example: with min 1000 and max 8000, successive failures give 2000, 4000, 8000,
            // 8000, and one success resets the period to 1000. On failure the next run waits this
            // backoff period instead of periodMs.
            if (dispatchResult.success) {
                backoff.currentPeriodMs = backoff.minPeriodMs;
            } else {
                ++failureCount;
                backoff.currentPeriodMs = backoff.currentPeriodMs * 2L;
                backoff.currentPeriodMs = Math.min(backoff.currentPeriodMs, backoff.maxPeriodMs);
                dispatchResult = new DispatchResult(dispatchResult.success, backoff.currentPeriodMs, dispatchResult.policy);
            }
        }

        dispatch(records, dispatchResult);
        // Any policy other than NORMAL ends the loop: the subclass applies it, the executor is
        // shut down, and no next run is scheduled.
        if (dispatchResult.policy != LogPolicy.NORMAL) {
            applyPolicy(dispatchResult.policy);
            executor.shutdown();
        } else {
            scheduleNext(dispatchResult.nextPeriodMs);
        }
    }
}
