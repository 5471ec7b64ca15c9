package snapshot;

import app.anr.ThreadStats;

/** A thread the ANR sampler watches: its Java thread, its latest /proc stat and its CPU use. */
public class ThreadSnapshot {
    private static volatile int maxPairSize = 10;

    public Thread thread;
    public ThreadStats.ThreadInfo info;
    /** The main thread's own snapshot: always traced. */
    public final boolean main;
    /** Named in the always-sample list. */
    public boolean focus;
    /** Rank by CPU use in the last list refresh; 0 when unranked. */
    public int topIndex;
    /** Id of the thread this one was seen blocking, or 0. */
    public int threadIdWhenBlocked;
    /** Finds the owner of a lock the main thread waits for; set when locks are observed. */
    public Object lockChecker;
    /** Recent (time, utm + stm) pairs, newest last. */
    public final long[][] cpuPairs;
    public int cpuPairCount;

    public ThreadSnapshot() {
        this(null, false);
    }

    public ThreadSnapshot(Thread thread) {
        this(thread, false);
    }

    public ThreadSnapshot(Thread thread, boolean main) {
        this.thread = thread;
        this.main = main;
        this.cpuPairs = new long[Math.max(maxPairSize, 1)][];
    }

    public static void setMaxPairSize(int size) {
        maxPairSize = size;
    }

    /** Keeps the newest stat and one (time, cpu) pair. */
    public void updateCpu(ThreadStats.ThreadInfo stat, long time) {
        info = stat;
        long[] pair = {time, stat.utm + stat.stm};
        if (cpuPairCount < cpuPairs.length) {
            cpuPairs[cpuPairCount++] = pair;
        } else {
            System.arraycopy(cpuPairs, 1, cpuPairs, 0, cpuPairs.length - 1);
            cpuPairs[cpuPairs.length - 1] = pair;
        }
    }

    /** Whether stacks of this thread are taken: it is bound and focused, ranked or blocking. */
    public boolean needTrace() {
        return thread != null && (main || focus || topIndex > 0 || threadIdWhenBlocked != 0);
    }

    /** A thread that dropped out of the top list and has no other reason to be watched. */
    public boolean isNoNeedToFocus(int topCpuThreadNum) {
        return !main && !focus && threadIdWhenBlocked == 0 && (topIndex == 0 || topIndex > topCpuThreadNum);
    }

    /** The recorded (time, cpu) pairs, oldest first. */
    public synchronized java.util.List<long[]> getDataList() {
        java.util.List<long[]> list = new java.util.ArrayList<>(cpuPairCount);
        for (int i = 0; i < cpuPairCount && i < cpuPairs.length; i++) {
            if (cpuPairs[i] != null) {
                list.add(cpuPairs[i]);
            }
        }
        return list;
    }
}
