/*
 * Each public constructor fills one of the three payload fields and leaves the other two null; run
 * sends a given report event unchanged, and otherwise has the logger build one from the event
 * package and attaches the stat package before sending, with the same forceSave flag.
 */
package report;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.velbeno.gifshow.log.PageLogState;

/**
 * Sends one event through the log manager on its handler thread: a ready report event as it is,
 * anything else wrapped into a new report event with a fresh common package.
 */
public final class ReportRunnable implements Runnable {
    public final PageLogState logger;
    public final ClientLog.ReportEvent reportEvent;
    public final ClientEvent.EventPackage eventPackage;
    public final ClientStatEventWrapper statPackage;
    public final boolean forceSave;

    private ReportRunnable(PageLogState logger, ClientLog.ReportEvent reportEvent,
            ClientEvent.EventPackage eventPackage, ClientStatEventWrapper statPackage, boolean forceSave) {
        this.logger = logger;
        this.reportEvent = reportEvent;
        this.eventPackage = eventPackage;
        this.statPackage = statPackage;
        this.forceSave = forceSave;
    }

    public ReportRunnable(PageLogState logger, ClientLog.ReportEvent reportEvent, boolean forceSave) {
        this(logger, reportEvent, null, null, forceSave);
    }

    public ReportRunnable(PageLogState logger, ClientEvent.EventPackage eventPackage, boolean forceSave) {
        this(logger, null, eventPackage, null, forceSave);
    }

    public ReportRunnable(PageLogState logger, ClientStatEventWrapper statPackage, boolean forceSave) {
        this(logger, null, null, statPackage, forceSave);
    }

    public ReportRunnable(PageLogState logger, ClientEvent.ShowEvent showEvent, boolean forceSave) {
        this(logger, null, wrap(showEvent, null), null, forceSave);
    }

    public ReportRunnable(PageLogState logger, ClientEvent.ClickEvent clickEvent, boolean forceSave) {
        this(logger, null, wrap(null, clickEvent), null, forceSave);
    }

    /**
     * At each call one of the two events is null, so the package carries either a show event or a
     * click event, never both.
     */
    private static ClientEvent.EventPackage wrap(ClientEvent.ShowEvent showEvent, ClientEvent.ClickEvent clickEvent) {
        ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
        eventPackage.showEvent = showEvent;
        eventPackage.clickEvent = clickEvent;
        return eventPackage;
    }

    @Override
    public void run() {
        ClientLog.ReportEvent event = reportEvent;
        // A stat-only task gets here with a null event package, so createReportEvent receives
        // null; a ready report event skips this block and keeps its own stat package.
        if (event == null) {
            event = logger.createReportEvent(eventPackage);
            event.statPackage = statPackage;
        }
        // forceSave reaches the logger unchanged from whichever of the five constructor forms was
        // used.
        logger.sendEvent(event, forceSave);
    }
}
