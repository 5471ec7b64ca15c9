package app.evmero.task;

import android.os.IBinder;

/**
 * Runs when the log service's process dies. It drops the binder under the write lock, so code
 * holding the read lock never sees it become null between its check and its use.
 */
public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final EvmeroManager manager;

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        EvmeroManager evmeroManager = this.manager;
        evmeroManager.lock.writeLock().lock();
        try {
            if (evmeroManager.logService != null) {
                evmeroManager.logService.asBinder().unlinkToDeath(evmeroManager.deathRecipient, 0);
                evmeroManager.logService = null;
            }
            // The lock is released before logging, so it is not held during the log call.
            evmeroManager.lock.writeLock().unlock();
            evmeroManager.log("DeathRecipient on binderDied", null);
        } catch (Throwable th) {
            evmeroManager.lock.writeLock().unlock();
            throw th;
        }
    }

    public BinderDeathHandler(EvmeroManager evmeroManager) {
        this.manager = evmeroManager;
    }
}
