/*
 * ThreadPoolExecutor subclass used for every AppExecutors pool. It passes its arguments straight
 * to the base constructor. Its beforeExecute and afterExecute hooks read AppExecutors.debugEnabled
 * and delegate to the base hooks.
 */
package app.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolWithLogging extends ThreadPoolExecutor {

    public ThreadPoolWithLogging(int core, int max, long time, TimeUnit units, BlockingQueue<Runnable> queue, ThreadFactory factory) {
        super(core, max, time, units, queue, factory);
        new ThreadLocal<>();
    }

    /**
     * th is the Throwable that ended the task, or null if it finished normally. For tasks given to
     * submit, the Future captures the exception, so th is null here.
     */
    @Override
    public void afterExecute(Runnable r, Throwable th) {
        super.afterExecute(r, th);
        boolean debug = AppExecutors.debugEnabled;

    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        boolean debug = AppExecutors.debugEnabled;
        super.beforeExecute(t, r);
    }
}
