package threading;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Posts work to the main thread, tagged with a token so that it can be removed as a group.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, Object token, long delayMillis) {
        MAIN.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Object token) {
        MAIN.removeCallbacksAndMessages(token);
    }
}
