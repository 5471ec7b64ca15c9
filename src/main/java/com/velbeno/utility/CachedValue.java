package com.velbeno.utility;

import android.os.SystemClock;

import java.util.concurrent.Callable;

/**
 * A value computed by its supplier and kept for a fixed time; a failed or null computation is not
 * kept.
 */
public class CachedValue<T> {
    private final long ttlMs;
    private final Callable<T> supplier;
    private T value;
    private long loadedAt;

    public CachedValue(long ttlMs, Callable<T> supplier) {
        this.ttlMs = ttlMs;
        this.supplier = supplier;
    }

    public synchronized T get() {
        long now = SystemClock.elapsedRealtime();
        if (value == null || now - loadedAt > ttlMs) {
            try {
                value = supplier.call();
                loadedAt = now;
            } catch (Exception e) {
                value = null;
            }
        }
        return value;
    }
}
