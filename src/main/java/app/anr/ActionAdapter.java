/*
 * Adapts either a Runnable or an AtomicInteger into an RxJava Action, so one class serves both
 * callers. The constructor picks the type tag and run dispatches on it.
 */
package app.anr;

import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicInteger;

/** Runs the wrapped Runnable (type 0) or increments the wrapped counter (type 1). */
public final class ActionAdapter implements Action {

    public final int type;
    public final Object target;

    public ActionAdapter(Runnable runnable) {
        this.type = 0;
        this.target = runnable;
    }

    public ActionAdapter(AtomicInteger counter) {
        this.type = 1;
        this.target = counter;
    }

    @Override
    public final void run() {
        // Any type other than 0 is treated as a counter, but the two constructors only ever set 0
        // or 1.
        if (type == 0) {
            ((Runnable) target).run();
        } else {
            ((AtomicInteger) target).incrementAndGet();
        }
    }

}
