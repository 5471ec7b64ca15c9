package app.util5;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread. Scheduling a task that is still pending moves it back instead of
 * queueing it twice, so a burst of the same task runs once.
 */
public final class CoverTaskScheduler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private CoverTaskScheduler() {
    }

    public static void schedule(Runnable task) {
        handler.removeCallbacks(task);
        handler.post(task);
    }
}
