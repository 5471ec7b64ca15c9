package snapshot;

/**
 * Runtime counters (GC count and time, blocking GCs) read around one main-thread dispatch; the
 * values since the last sync are handed to the sample sink.
 */
public class RuntimeStatSample {
    public long dispatchStart = -1;
    public long dispatchEnd = -1;
    public long gcCount;
    public long gcTime;
    public long blockingGcCount;
    private long syncedGcCount;
    private long syncedGcTime;
    private long syncedBlockingGcCount;

    /** Reads the counters now; checkToken keeps the dispatch times the sample belongs to. */
    public void updateStat(long dispatchStart, long dispatchEnd, boolean checkToken) {
        if (checkToken) {
            this.dispatchStart = dispatchStart;
            this.dispatchEnd = dispatchEnd;
        }
        gcCount = readStat("art.gc.gc-count") - syncedGcCount;
        gcTime = readStat("art.gc.gc-time") - syncedGcTime;
        blockingGcCount = readStat("art.gc.blocking-gc-count") - syncedBlockingGcCount;
    }

    /** Marks the current values as handed over, so the next sample counts from here. */
    public void afterSyncToTarget() {
        syncedGcCount += gcCount;
        syncedGcTime += gcTime;
        syncedBlockingGcCount += blockingGcCount;
        gcCount = 0;
        gcTime = 0;
        blockingGcCount = 0;
    }

    private static long readStat(String name) {
        try {
            String value = android.os.Debug.getRuntimeStat(name);
            return value == null ? 0L : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
