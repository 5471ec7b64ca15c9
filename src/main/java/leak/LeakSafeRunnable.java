/*
 * Runnable base that routes run() to a subclass hook and catches any Throwable it throws. Mode 0,
 * set by the no-arg constructor, calls doRunLogged and logs the stack trace; other modes call
 * doRun and print it. The two-argument constructor stores the target directly, or wrapped in a
 * WeakReference in mode 1.
 */
package leak;

import android.util.Log;

import java.lang.ref.WeakReference;

import app.thread.Logger;

public abstract class LeakSafeRunnable<T> implements Runnable {
    public final int mode;
    public T target;

    public LeakSafeRunnable() {
        mode = 0;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // mode 0 reports failures to the log
                try {
                    doRunLogged();
                } catch (Throwable e) {
                    Logger.log("LeakFixer", "runnable " + this + " exception\n" + Log.getStackTraceString(e));
                }
                return;
            // Every mode other than 0, including 1, takes this path.
            default:
                try {
                    doRun();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    // mode 1 holds the target through a WeakReference
    public LeakSafeRunnable(Object target, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.target = (T) target;
            return;
        }
        this.target = (T) new WeakReference<>(target);
    }

    public abstract void doRun();

    public abstract void doRunLogged();
}
