/*
 * Parses a serialized RecoLogEvent and, when the service's reporter has both a send filter and a
 * reco store, posts a SaveFailedLogTask for the event onto the reporter's handler.
 */
package app.log2;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.gifshow.log.LogSender;
import com.velbeno.gifshow.log.SaveFailedLogTask;
import com.velbeno.gifshow.log.service.LogOperate;
import com.velbeno.utility.AppConstants;

import recolog.RecoLogEvent;

public class LogMessageTask implements Runnable {

    public final byte[] payload;
    public final LogOperate logService;

    public LogMessageTask(LogOperate service, byte[] bytes) {
        this.logService = service;
        this.payload = bytes;
    }

    @Override
    public void run() {
        // Any exception is swallowed and the payload dropped, including a parse failure or a null
        // reporter, which throws on the field read.
        try {
            RecoLogEvent event = MessageNano.mergeFrom(new RecoLogEvent(), payload);
            LogSender sender = logService.reporter;
            if (sender.recoSendFilter != null && sender.recoLogStore != null) {
                if (event != null) {
                    sender.handler.post(new SaveFailedLogTask(sender, event));
                }
            } else {
                int level = AppConstants.LEVEL;
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
