package app.logging2;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.gifshow.log.NanoMessageFilter;
import com.velbeno.gifshow.log.service.LogOperate;

import java.util.Map;

import app.evmero.task.EvmeroManager;

/**
 * Sends the stat logger's stored batches: each event is handed to the event manager, which uploads
 * it. The batch counts as sent once every event was handed over.
 */
public class LogUploader implements NanoMessageFilter<ClientLog.BatchReportEvent> {
    public final LogOperate logOperate;

    public LogUploader(LogOperate logOperate) {
        this.logOperate = logOperate;
    }

    @Override
    public boolean matches(ClientLog.BatchReportEvent batch, Map<String, String> values, boolean flag) {
        if (batch == null || batch.event == null) {
            return false;
        }
        for (ClientLog.ReportEvent event : batch.event) {
            EvmeroManager.Holder.INSTANCE.report(event, 0);
        }
        return true;
    }
}
