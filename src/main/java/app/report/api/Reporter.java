package app.report.api;

import com.kuaishou.android.vader.config.LogResponse;
import com.kuaishou.android.vader.persistent.LogRecord;

import java.util.List;

/** Uploads stored analytics records; a null result means nothing was sent. */
public interface Reporter {
    LogResponse uploadRecords(List<LogRecord> records, ReportListener listener);
}
