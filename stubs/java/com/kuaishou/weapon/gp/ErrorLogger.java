// Stand-in for the Weapon security SDK's error reporter (com.kuaishou.weapon.gp): counts and logs
// a failure of the SDK's own helpers.
package com.kuaishou.weapon.gp;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public final class ErrorLogger {
    public static final AtomicInteger errorCount = new AtomicInteger();

    private ErrorLogger() {
    }

    public static void report() {
        Log.w("Weapon", "weapon helper failed, errors so far: " + errorCount.incrementAndGet());
    }
}
