/*
 * Runs delayed tasks on one shared background looper thread, created and started on the first
 * postDelayed call. Both quit methods throw, so the looper cannot be stopped through them.
 */
package executor;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerHandlerThread extends HandlerThread {
    public static WorkerHandlerThread instance;
    public static Handler handler;

    public WorkerHandlerThread() {
        super("worker-handler", 10);
    }

    @Override
    public boolean quit() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean quitSafely() {
        throw new UnsupportedOperationException();
    }

    public static void postDelayed(Runnable runnable, long delay) {
        Handler target;
        // Creation happens under the class lock so only one thread is ever started; the post
        // itself runs outside the lock.
        synchronized(WorkerHandlerThread.class) {
            if (instance == null) {
                instance = new WorkerHandlerThread();
                instance.start();
                // getLooper blocks until the started thread has prepared its looper, so the
                // handler is never built on a null looper.
                handler = new Handler(instance.getLooper());
            }

            target = handler;
        }
        target.postDelayed(runnable, delay);
    }
}
