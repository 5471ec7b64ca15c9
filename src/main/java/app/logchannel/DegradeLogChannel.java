/*
 * Specialises the base upload loop under the type string "DEGRADE". Each round it drains a batch
 * of stored records through a loader built over the record store, and the base class uploads them.
 * On a successful dispatch it deletes exactly those records from the store. It reschedules itself
 * on the executor, remembers whether the last drain reported more records, and marks every request
 * with a session request built from true.
 */
package app.logchannel;

import androidx.annotation.NonNull;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.config.LogPolicy;
import com.kuaishou.android.vader.persistent.LogRecord;
import com.kuaishou.android.vader.persistent.LogRecordStore;
import com.kuaishou.android.vader.persistent.StoreOperation;

import app.rx3.ValueHolder;

import logging.Logger;

import upload.BatchSpec;
import upload.DeviceInfo;
import upload.DispatchResult;
import upload.FileRequestBody;
import upload.KanasHolder;
import upload.SessionRequest;
import upload.Uploader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

// 降级日志 频道
public class DegradeLogChannel extends LogDataChannel {
    public LogRecordStore store;
    public final int degradeLevel;
    /**
     * Written by each collectRecords call from the loader's return value, and read back unchanged
     * by hasMoreRecords.
     */
    public boolean hasMore;

    public final ValueHolder recordLoader;

    public DegradeLogChannel(Channel channel, Logger errorReporter, Uploader uploader, LogRecordStore store, ScheduledExecutorService executor, int level, FileRequestBody config) {
        super(channel,
                errorReporter,
                uploader,
                "DEGRADE",
                executor,
                config);
        this.store = store;
        this.degradeLevel = level;
        this.recordLoader = new ValueHolder(errorReporter, store);
    }

    @Override
    public void dispatch(List<LogRecord> records, KanasHolder result) {
        // Deletion happens only on success, so records from a failed upload or a null response
        // stay stored for a later round. The cast requires a DispatchResult, which is what
        // sendLogs passes.
        if (((DispatchResult) result).success) {
            this.store.submit(new StoreOperation(records, StoreOperation.Action.Delete));
        }
    }

    @Override
    @NonNull
    public List<LogRecord> collectRecords() {
        List<LogRecord> result = new ArrayList<>();
        // The batch spec passes this channel, 0 and degradeLevel + 1; the loader fills result in
        // place and returns the has-more flag.
        this.hasMore = this.recordLoader.drainRecords(result, new BatchSpec(this.channel, 0, this.degradeLevel + 1));
        return result;
    }

    @Override
    public ScheduledFuture<?> scheduleNext(long reqPeriod) {
        // Schedules one delayed sendLogs run. Because sendLogs calls this again, the chain
        // continues until a non-normal policy shuts the executor down.
        return this.executor.schedule(new Runnable() {
            @Override
            public void run() {
                DegradeLogChannel.this.sendLogs();
            }
        }, reqPeriod, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean hasMoreRecords() {
        return this.hasMore;
    }

    @Override
    public void applyPolicy(LogPolicy result) {
    }

    @Override
    public DeviceInfo createRequest() {
        return new SessionRequest(true);
    }
}
