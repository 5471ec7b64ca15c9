package evmero;

import app.evmero.task.EvmeroManager;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kwai.kanas.interfaces.CommonParams;

/** Wraps a page show event into a report event on the log thread and adds it. */
public final class ShowEventTask implements Runnable {
    public final EvmeroManager manager;
    public final CommonParams commonParams;
    public final String eventId;
    public final ClientEvent.ShowEvent showEvent;

    public ShowEventTask(EvmeroManager manager, CommonParams commonParams, String eventId, ClientEvent.ShowEvent showEvent) {
        this.manager = manager;
        this.commonParams = commonParams;
        this.eventId = eventId;
        this.showEvent = showEvent;
    }

    @Override
    public void run() {
        if (manager.eventBuilder == null) {
            return;
        }
        ClientLog.ReportEvent event = commonParams == null
                ? manager.eventBuilder.buildCommonReportEvent()
                : manager.eventBuilder.buildReportEvent(commonParams);
        if (eventId != null) {
            event.eventId = eventId;
        }
        ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
        eventPackage.showEvent = showEvent;
        event.eventPackage = eventPackage;
        manager.addReportEvent(event, 0);
    }
}
