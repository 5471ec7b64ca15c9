/*
 * Runnable that decodes one hex-encoded event, wraps it in a one-event batch, and posts it to the
 * sender's handler as a BatchReportTask carrying the job callback. If decoding or posting throws,
 * the callback is finished here, so a failed job still ends.
 */
package com.velbeno.gifshow.log.service;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.gifshow.log.BatchReportTask;
import com.velbeno.gifshow.log.LogSender;

public class ReportTask implements Runnable {
    public final LogOperate logOperate;
    public final String hexEvent;
    public final ILogService.JobCallback callback;

    public ReportTask(LogOperate logOperate, String hexEvent, ILogService.JobCallback callback) {
        this.logOperate = logOperate;
        this.hexEvent = hexEvent;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            ClientLog.ReportEvent event = LogOperate.hexToReportEvent(logOperate, hexEvent);
            ClientLog.BatchReportEvent batchEvent = new ClientLog.BatchReportEvent();
            batchEvent.event = new ClientLog.ReportEvent[1];
            batchEvent.event[0] = event;
            LogSender reporter = logOperate.reporter;
            if (batchEvent.event != null) {
                // The callback goes along with the batch instead of being finished here.
                reporter.handler.post(new BatchReportTask(reporter, batchEvent, callback));
            } else if (callback != null) {
                callback.finish();
            }
        } catch (Exception e) {
            // The callback is optional; a null callback is skipped.
            if (callback != null) {
                callback.finish();
            }
        }
    }
}
