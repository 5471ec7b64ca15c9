package app.executor;

import log.storage.DurationStore;

/** Writes the analytics durations to disk on the reporter's thread. */
public final class FlushTask implements Runnable {
    public final TaskExecutor executor;

    public FlushTask(TaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        DurationStore.DurationStoreHolder.instance.flush();
        executor.lastFlushTime = System.currentTimeMillis();
    }
}
