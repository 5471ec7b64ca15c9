package app.report;

import android.content.Context;

import com.kuaishou.protobuf.log.nano.ClientLog;

import io.reactivex.functions.Consumer;

import log.storage.LogStorage;

/**
 * Hands stored analytics events to the uploader in batches. Without an uploader the newest batch
 * is kept until one is set.
 */
public class PanelController {
    /** Runs a batch load of the outer controller when its message comes. */
    public static class PanelControllerHandler {
        public final PanelController outer;

        public PanelControllerHandler(PanelController outer) {
            this.outer = outer;
        }
    }

    public final Context context;
    public final LogStorage storage;
    public Consumer<ClientLog.BatchReportEvent> uploader;
    public ClientLog.BatchReportEvent pendingBatch;

    public PanelController(Context context, LogStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    /** Uploads the given events as one batch; force sends even an empty batch. */
    public synchronized void update(ClientLog.ReportEvent[] events, boolean force) {
        if (events == null || (events.length == 0 && !force)) {
            return;
        }
        ClientLog.BatchReportEvent batch = new ClientLog.BatchReportEvent();
        batch.event = events;
        if (uploader == null) {
            pendingBatch = batch;
            return;
        }
        try {
            uploader.accept(batch);
            pendingBatch = null;
        } catch (Exception e) {
            pendingBatch = batch;
        }
    }
}
