package report;

/**
 * How costly the ANR monitor's own work was: dump time, record dump time and samples left.
 */
public class QualityStatistics {
    private static final QualityStatistics INSTANCE = new QualityStatistics();

    public long dumpCostTime;
    public long anrRecordDumpCostTime;
    public int remainTaskCount;

    public static QualityStatistics getQualityStatistics() {
        return INSTANCE;
    }

    public void setDumpCostTime(long nanos) {
        dumpCostTime = nanos;
    }

    public void setRemainTaskCount(int count) {
        remainTaskCount = count;
    }

    public void addAnrRecordDumpCostTime(long nanos) {
        anrRecordDumpCostTime += nanos;
    }
}
