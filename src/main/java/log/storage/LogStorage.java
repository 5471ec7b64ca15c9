package log.storage;

import com.kuaishou.protobuf.log.nano.ClientLog;

/** Queued analytics events waiting for upload. */
public interface LogStorage {
    ClientLog.ReportEvent[] loadReportEvents(int limit);
}
