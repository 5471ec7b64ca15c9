package app.evmero.task;

import android.os.IBinder;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.Channel;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kanas.upload.response.KanasLogResponse;

import java.util.ArrayList;
import java.util.List;

import app.core.ResultCallback;
import app.db.log.LogRecord2;
import app.report.EvmeroCore;
import eventreport.EventReporter;
import log.storage.EvmeroLogStorage;

/**
 * The log service of this process: each event becomes a LOG_RECORD row (upload state 0), and every
 * log report interval the waiting rows go to the collector as one batch and leave the table once
 * it has taken them.
 */
public final class StoredLogService implements EvmeroManager.LogService {
    private final EvmeroManager manager;

    public StoredLogService(EvmeroManager manager) {
        this.manager = manager;
        manager.handler.postDelayed(this::upload, manager.config.getLogReportIntervalMs());
    }

    private EvmeroLogStorage storage() {
        EventReporter reporter = EventReporter.INSTANCE;
        synchronized (reporter) {
            if (reporter.storage == null) {
                reporter.storage = new EvmeroLogStorage(manager.context, "evmero-log-db");
            }
            return reporter.storage;
        }
    }

    @Override
    public void addLog(ClientLog.ReportEvent event, int channel) {
        EvmeroLogStorage storage = storage();
        synchronized (storage) {
            if (storage.isReady()) {
                storage.logRecordDao.insert(new LogRecord2(null, MessageNano.toByteArray(event), null, 0, 0));
            }
        }
    }

    /** Sends the waiting rows as one batch, then schedules the next run. */
    public void upload() {
        EvmeroLogStorage storage = storage();
        ClientLog.BatchReportEvent batch = new ClientLog.BatchReportEvent();
        batch.event = storage.loadReportEvents(500);
        if (batch.event.length > 0) {
            EvmeroCore.Holder.INSTANCE.send(Channel.NORMAL, batch, null, KanasLogResponse.class, new ResultCallback<KanasLogResponse>() {
                @Override
                public void onSuccess(KanasLogResponse response) {
                    List<Long> ids = new ArrayList<>();
                    for (ClientLog.ReportEvent event : batch.event) {
                        ids.add(event.clientIncrementId);
                    }
                    synchronized (storage) {
                        storage.logRecordDao.deleteByKeyInTx(ids);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    EvmeroCore.Holder.INSTANCE.reportError(throwable);
                }
            });
        }
        manager.handler.postDelayed(this::upload, manager.config.getLogReportIntervalMs());
    }

    @Override
    public void reset() {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
