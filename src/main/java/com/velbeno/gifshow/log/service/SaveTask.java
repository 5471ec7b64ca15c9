/*
 * Runnable that decodes one hex-encoded event, inserts it into the event store, and passes the job
 * callback to the sender's enqueue. If any step throws, the callback is finished here, so the job
 * still ends.
 */
package com.velbeno.gifshow.log.service;

import com.kuaishou.client.log.packages.nano.ClientLog;

import store.EventStoreImpl;

public class SaveTask implements Runnable {
    public final LogOperate logOperate;
    public final String hexEvent;
    public final ILogService.JobCallback callback;

    public SaveTask(LogOperate logOperate, String hexEvent, ILogService.JobCallback callback) {
        this.logOperate = logOperate;
        this.hexEvent = hexEvent;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ClientLog.ReportEvent event = LogOperate.hexToReportEvent(logOperate, hexEvent);
            ((EventStoreImpl) logOperate.eventStore).insert(event);
            // LogOperate.reportEvent calls enqueue with null, whereas this path passes the job's
            // callback.
            logOperate.reporter.enqueue(callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.finish();
            }
        }
    }
}
