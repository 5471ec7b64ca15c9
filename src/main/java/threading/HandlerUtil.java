package threading;

import android.os.Handler;

import app.concurrent.PerfHandlerThread;

/**
 * Posts work to the performance monitors' worker thread (PerfHandlerThread), started with its
 * handler on the first post.
 */
public final class HandlerUtil {
    private HandlerUtil() {
    }

    public static synchronized Handler getHandler() {
        if (PerfHandlerThread.handler == null) {
            PerfHandlerThread.instance = new PerfHandlerThread();
            PerfHandlerThread.instance.start();
            PerfHandlerThread.handler = new Handler(PerfHandlerThread.instance.getLooper());
        }
        return PerfHandlerThread.handler;
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getHandler().postDelayed(runnable, delayMillis);
    }
}
