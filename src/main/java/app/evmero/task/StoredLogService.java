package app.evmero.task;

import android.os.IBinder;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.Channel;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.android.vader.persistent.LogRecord;

import java.util.ArrayList;
import java.util.List;

import app.db.log.LogRecord2;
import app.report.EvmeroReporter;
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

    /**
     * Sends the waiting rows as one batch through the channel's reporter (which holds back a batch
     * of API cost events only while a debug logger is set, and ends the debug logger when the
     * collector says so), then schedules the next run. Rows leave once the collector took them.
     */
    public void upload() {
        EvmeroLogStorage storage = storage();
        ClientLog.ReportEvent[] events = storage.loadReportEvents(500);
        List<LogRecord> records = new ArrayList<>();
        for (ClientLog.ReportEvent event : events) {
            records.add(new LogRecord((int) event.clientIncrementId, Channel.NORMAL, 0, "", 0,
                    event.clientTimestamp, MessageNano.toByteArray(event)));
        }
        if (new EvmeroReporter(Channel.NORMAL).uploadRecords(records, null) != null) {
            List<Long> ids = new ArrayList<>();
            for (ClientLog.ReportEvent event : events) {
                ids.add(event.clientIncrementId);
            }
            synchronized (storage) {
                storage.logRecordDao.deleteByKeyInTx(ids);
            }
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
