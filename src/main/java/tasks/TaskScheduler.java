package tasks;

/** Timing of the album cover writes. */
public final class TaskScheduler {
    /** When the last cover write finished, in wall-clock milliseconds; 0 before any. */
    public static volatile long lastCoverTime;
    /** How long the last cover write took. */
    public static volatile long lastCoverCostMs;

    private TaskScheduler() {
    }

    /** Records a cover write that started at startTimeMillis and has just finished. */
    public static void recordTime(long startTimeMillis) {
        long now = System.currentTimeMillis();
        lastCoverCostMs = now - startTimeMillis;
        lastCoverTime = now;
    }
}
