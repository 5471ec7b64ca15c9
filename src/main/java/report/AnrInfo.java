package report;

import java.util.List;
import java.util.Map;

import anr.DumpQueue;
import settings.AnrMonitorConfig;

/**
 * One ANR report: the main-thread records, other threads' cpu, the sync barrier and window state,
 * when it happened and how the dump went.
 */
public class AnrInfo {
    public List<DumpQueue.Record> packedRecords;
    public Map<String, Object> threadCpu;
    public String syncBarrierMessage;
    public Map<String, Object> windowInfo;
    public long anrAtTime;
    public DumpQueue.Record anrRecord;
    public final StringBuilder rawLog = new StringBuilder();
    public long dumpCost;
    public AnrMonitorConfig config;
    public QualityStatistics mBackTraceStatistics;

    /** Notes in the raw log that the ANR record was present at the given step. */
    public void checkAnrRecordAppend(String step) {
        rawLog.append(step).append(": anrRecord ").append(anrRecord != null ? "present" : "missing").append('\n');
    }
}
