package app.executor;

import executor.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the analytics reporter: config changes and flushes run in order.
 * The last applied log control config is kept.
 */
public final class TaskExecutor {
    private final ExecutorService executor;
    public volatile String appliedConfig;
    public volatile long lastFlushTime;

    public TaskExecutor(String name) {
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(name));
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
