package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import app.util5.MainHandler;

/**
 * Runs the command right away on the main thread, otherwise posts it to the front of the main queue.
 */
public final class MainThreadExecutor implements Executor {

    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    @Override
    public final void execute(Runnable command) {
        Scheduler unused = AppSchedulers.mainScheduler;
        Handler mainHandler = MainHandler.handler;
        // On the main thread, the command has finished before execute returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            command.run();
        } else {
            // Each post jumps ahead of queued messages, so two off-thread calls run in reverse
            // order.
            MainHandler.handler.postAtFrontOfQueue(command);
        }
    }
}
