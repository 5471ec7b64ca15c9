/*
 * Drives each sampler: onStart runs once, then onSample and a sleep of getInterval() repeat while
 * isRunning() holds. A throwing onSample is logged and the loop goes on.
 */
package anr.sampling;

import android.os.SystemClock;

import anr.AnrLogger;

/**
 * 采样线程
 *
 */
public abstract class SamplingThread extends Thread {
    public long lastStartTime = 0;

    @Override
    public void run() {
        onStart();

        while (isRunning()) {
            try {
                // Measures oversleep: if the previous onSample ended at 1000, the interval is 500
                // and now is 1530, the result is 30.
                long interval = lastStartTime >= 0 ? SystemClock.elapsedRealtime() - lastStartTime - getInterval() : -1;
                onSample(interval, -1);
                lastStartTime = SystemClock.elapsedRealtime();
            } catch (Throwable e) {
                AnrLogger.logError("anr_sampling_exception", e);
            }
            try {
                Thread.sleep(getInterval());
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 开始启动时触发
     */
    public abstract void onStart();

    public abstract long getInterval();

    public abstract boolean isRunning();

    public abstract void onSample(long lastInterval, long processInterval);

}
