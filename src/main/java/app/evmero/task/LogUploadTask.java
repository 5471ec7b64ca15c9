package app.evmero.task;

import talvenix.chrome.base.TaskRunnable;

import com.kwai.middleware.azeroth.Azeroth2;

/**
 * Type 0 posts a device stat event. Any other type resets the log service's upload stats.
 */
public final class LogUploadTask implements Runnable {

    // Selects which of the merged tasks runs.
    public final int type;
    public final EvmeroManager manager;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                EvmeroManager evmeroManager = this.manager;
                // The event is posted only when the config enables it and the manager agrees one
                // is due.
                if (evmeroManager.config.isAutoDeviceStatEvent() && evmeroManager.shouldReportDeviceStat()) {
                    evmeroManager.handler.post(new TaskRunnable(evmeroManager.context, evmeroManager.config));
                }
                return;
            default:
                EvmeroManager evmeroManager2 = this.manager;
                // The read lock is enough to use the reference. binderDied nulls it only under the
                // write lock, so it cannot vanish between the check and the reset.
                evmeroManager2.lock.readLock().lock();
                try {
                    if (evmeroManager2.logService != null) {
                        evmeroManager2.logService.reset();
                    }
                    return;
                } catch (Exception e) {
                    Azeroth2.logger.error("Evmero", "resetLogUploadStat", e);
                    return;
                } finally {
                    evmeroManager2.lock.readLock().unlock();
                }
        }
    }

    public LogUploadTask(EvmeroManager evmeroManager, int type) {
        this.type = type;
        this.manager = evmeroManager;
    }
}
