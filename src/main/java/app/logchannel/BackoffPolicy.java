/*
 * Holds backoff state in milliseconds: fixed lower and upper bounds, plus a current period that
 * starts at the lower bound.
 */
package app.logchannel;

public class BackoffPolicy {
    public final long minPeriodMs;
    public final long maxPeriodMs;
    public long currentPeriodMs;

    public BackoffPolicy(long minPeriodMs, long maxPeriodMs) {
        this.minPeriodMs = minPeriodMs;
        this.maxPeriodMs = maxPeriodMs;
        this.currentPeriodMs = minPeriodMs;  // 初始值也是这个哦
    }
}
