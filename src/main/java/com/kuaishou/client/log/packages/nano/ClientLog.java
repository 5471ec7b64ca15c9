package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.nano.FieldOrderNano;
import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;

/**
 * The log service's wire messages: one report event (common package plus an event or a stat
 * package) and a batch of them.
 */
public interface ClientLog {

    final class ReportEvent extends FieldOrderNano {
        public long clientIncrementId;
        public long clientTimestamp;
        public String sessionId = "";
        public LogPackage commonPackage;
        public ClientEvent.EventPackage eventPackage;
        public ClientStatEventWrapper statPackage;
    }

    final class BatchReportEvent extends FieldOrderNano {
        public ReportEvent[] event = new ReportEvent[0];
    }
}
