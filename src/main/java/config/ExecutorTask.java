/*
 * Records the config on the executor, then passes it to the manager's log-config listener, if one
 * is set, while holding the manager's shared read lock.
 */
package config;

import app.evmero.task.EvmeroManager;
import app.executor.TaskExecutor;

/** Applies a log control config (JSON) on the reporter's thread and tells the listener. */
public final class ExecutorTask implements Runnable {
    public final TaskExecutor executor;
    public final String config;

    public ExecutorTask(TaskExecutor executor, String config) {
        this.executor = executor;
        this.config = config;
    }

    @Override
    public void run() {
        executor.appliedConfig = config;
        EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
        EvmeroManager.lock.readLock().lock();
        try {
            // With no listener the config is still recorded, but nobody is told.
            if (manager.logConfigListener != null) {
                manager.logConfigListener.onLogControlConfigChanged(config);
            }
        } finally {
            EvmeroManager.lock.readLock().unlock();
        }
    }
}
