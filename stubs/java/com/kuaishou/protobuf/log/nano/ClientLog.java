// Stand-in for the maker's client-log proto library (com.kuaishou.protobuf.log.nano): nano messages with the fields this
// app reads and writes; FieldOrderNano serializes them.
package com.kuaishou.protobuf.log.nano;

public interface ClientLog {

    final class ReportEvent extends FieldOrderNano {
        public long clientIncrementId;
        public ClientCommon.CommonPackage commonPackage;
        public String eventId;
        public String sessionId;
        public com.kuaishou.protobuf.log.stat.nano.ClientStat.StatPackage statPackage;
        public String timeZone;
        public long clientTimestamp;
        public com.kuaishou.protobuf.log.event.nano.ClientEvent.EventPackage eventPackage;
    }

    final class BatchReportEvent extends FieldOrderNano {
        public ReportEvent[] event;
    }
}
