package com.velbeno.livestream.longconnection;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import talvenix.chrome.base.TaskRunnable;

/**
 * One horse of the long-connection horse race: each subscriber gets the race result once, then
 * completion. The result object is filled in by the race as the connection attempt goes on.
 */
public class LiveEmitterHolder implements ObservableOnSubscribe<Object> {
    public final Object lock = new Object();
    public boolean emitted;
    public final Object value;
    public final Object connectionHolder;
    public final Object horse;

    public LiveEmitterHolder(Object result, Object connectionHolder, Object horse) {
        this.value = result;
        this.connectionHolder = connectionHolder;
        this.horse = horse;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        new TaskRunnable(this, emitter).run();
    }
}
