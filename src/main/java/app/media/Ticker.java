/*
 * Reports elapsed time since startTime to onTick each time task runs on the executor, and stop
 * resets the start time, removes the task and shuts the executor down.
 */
package app.media;

import android.os.SystemClock;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class Ticker<T> {
    /**
     * Zero means not started, and elapsedMillis then returns 0.
     */
    public long startTime = 0;
    public long intervalMillis;
    public ScheduledThreadPoolExecutor executor;

    public Runnable task = new Runnable() {
        @Override
        public void run() {
            try {
                long runtimeMillis = Ticker.this.elapsedMillis();
                Ticker.this.onTick(runtimeMillis, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public Ticker(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void stop() {
        startTime = 0;
        if (executor != null) {
            executor.remove(task);
            executor.shutdown();
            // Nulling the executor makes a second stop call skip this block.
            executor = null;
        }
    }

    public long elapsedMillis() {
        if (startTime == 0) {
            return 0;
        }
        // Uses elapsedRealtime, which keeps counting through device sleep, so startTime must be
        // taken from the same clock.
        return (SystemClock.elapsedRealtime() - startTime) + 0;
    }

    /**
     *
     * @param elapsed 统计时长, 毫秒
     */
    public void onTick(long elapsed, T token) {
        throw null;
    }
}
