package app.util5;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Posts work to the main thread; posts made with a token can be cancelled together by it.
 */
public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, Object token, long delayMillis) {
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayMillis);
    }

    /** Removes the given runnable, and every post made with it as the token. */
    public static void removeCallbacks(Object runnableOrToken) {
        if (runnableOrToken == null) {
            return;
        }
        if (runnableOrToken instanceof Runnable) {
            handler.removeCallbacks((Runnable) runnableOrToken);
        }
        handler.removeCallbacksAndMessages(runnableOrToken);
    }

    public static void cancel(Object token) {
        if (token != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }
}
