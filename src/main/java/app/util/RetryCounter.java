package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A retry budget shared by all attempts of one task. {@link #counter} holds the retries left.
 */
public final class RetryCounter<T> {
    public final int total;
    public final int flags;
    public final Object counter;

    public RetryCounter(int total, int flags) {
        this.total = total;
        this.flags = flags;
        this.counter = new AtomicInteger(total);
    }

    public int getRemaining() {
        return Math.max(((AtomicInteger) counter).get(), 0);
    }
}
