/*
 * Runnable that writes one PendingEdit through applyChanges while holding the store's lock, then
 * lowers pendingCount under the store's monitor. With awaitWrite false it also waits on the edit's
 * latch, which applyChanges has already counted down on normal return.
 */
package com.dalrario.oversea.framework.datastore.sharedprefs;

public class WriteTask implements Runnable {
    public final BaseSharedPreferences owner;
    public final BaseSharedPreferences.PendingEdit change;
    public final boolean awaitWrite;

    public WriteTask(BaseSharedPreferences owner, BaseSharedPreferences.PendingEdit change, boolean awaitWrite) {
        super();
        this.owner = owner;
        this.change = change;
        this.awaitWrite = awaitWrite;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            BaseSharedPreferences.applyChanges(owner, change);
        }
        synchronized (owner) {
            owner.pendingCount--;
        }

        if (!awaitWrite) {
            try {
                change.done.await();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
