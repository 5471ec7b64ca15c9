/*
 * Runnable posted to the main looper by notifyListeners so that the same edit is delivered to
 * listeners on the main thread.
 */
package com.dalrario.oversea.framework.datastore.sharedprefs;

public class NotifyTask implements Runnable {
    public final BaseSharedPreferences owner;
    public final BaseSharedPreferences.PendingEdit change;

    public NotifyTask(BaseSharedPreferences owner, BaseSharedPreferences.PendingEdit change) {
        super();
        this.owner = owner;
        this.change = change;
    }

    @Override
    public void run() {
        BaseSharedPreferences.notifyListeners(owner, change);
    }
}
