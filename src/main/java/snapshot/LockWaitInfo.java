package snapshot;

/** A thread seen waiting on a lock, with the main-thread dispatch or idle period it was seen in. */
public class LockWaitInfo {
    public final int threadId;
    public long dispatchToken = -1;
    public long idleToken = -1;

    public LockWaitInfo(int threadId) {
        this.threadId = threadId;
    }
}
