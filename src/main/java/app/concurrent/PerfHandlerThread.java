/*
 * A named HandlerThread started with priority 10 (Process.THREAD_PRIORITY_BACKGROUND). quit and
 * quitSafely both throw UnsupportedOperationException, so its looper cannot be stopped through
 * them. Static fields hold one shared instance and its Handler.
 */
package app.concurrent;

import android.os.Handler;
import android.os.HandlerThread;

public final class PerfHandlerThread extends HandlerThread {
    public static PerfHandlerThread instance;
    public static Handler handler;

    @Override
    public boolean quit() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean quitSafely() {
        throw new UnsupportedOperationException();
    }

    public PerfHandlerThread() {
        super("examplecorp.perf", 10);
    }
}
