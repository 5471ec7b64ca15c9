package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import app.callback.Callback2;

/**
 * The handler of one background thread that the monitors share for their periodic work.
 */
public class DefaultCallbackInvoker implements Callback2<Handler> {
    public static final DefaultCallbackInvoker INSTANCE = new DefaultCallbackInvoker();

    private Handler handler;

    @Override
    public synchronized Handler invoke() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("performance-monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
