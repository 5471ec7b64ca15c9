package anr.sampling;

import snapshot.ThreadSnapshot;

/**
 * Set on the main thread's snapshot when the sampler observes threads by lock: while the main
 * thread is blocked, it marks the watched threads that could hold the lock it waits for, so they
 * are traced too (ThreadSnapshot.threadIdWhenBlocked).
 */
public final class MainLockChecker {
    public final AnrOtherThreads sampler;

    public MainLockChecker(AnrOtherThreads sampler) {
        this.sampler = sampler;
    }

    /**
     * When the main thread is BLOCKED, every other watched, live thread is marked with the main
     * thread's id (Android gives no portable way to name the exact lock owner); otherwise the marks
     * are cleared. Returns whether the main thread was blocked.
     */
    public boolean check(ThreadSnapshot main, Iterable<ThreadSnapshot> others) {
        boolean blocked = main != null && main.thread != null
                && main.thread.getState() == Thread.State.BLOCKED;
        long mainId = blocked ? main.thread.getId() : 0;
        for (ThreadSnapshot other : others) {
            if (other == null || other == main) {
                continue;
            }
            other.threadIdWhenBlocked = blocked && other.thread != null && other.thread.isAlive() ? (int) mainId : 0;
        }
        return blocked;
    }
}
