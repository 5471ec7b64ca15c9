/*
 * Provides a lazily created process-wide executor and a helper for named fixed-size pools. The
 * singleton lives in Holder, so the constructor runs on the first execute call; it uses the
 * executor from executorProvider when that is set and returns non-null. executorProvider must
 * therefore be set before the first execute; later changes have no effect.
 */
package executor;

import app.evmero.config.ValueProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public class GlobalExecutors {
    public final ExecutorService executor;

    public static ValueProvider<ExecutorService> executorProvider;

    private GlobalExecutors() {
        ExecutorService thirdExecutor = executorProvider == null ? null : executorProvider.get();

        if (thirdExecutor != null) {
            executor = thirdExecutor;
        } else {
            // Fallback pool size is twice the processor count, e.g. 4 processors give 8 threads;
            // with an unbounded queue, extra tasks wait rather than add threads.
            int threads = Runtime.getRuntime().availableProcessors() * 2;
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threads, threads, 3, TimeUnit.MINUTES,
                    new LinkedBlockingQueue(), new NamedThreadFactory("velvara-default-global-pool"));
            executor = threadPoolExecutor;
            // Lets even core threads exit after three idle minutes, so an unused pool holds no
            // threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
        }
        new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(),
                new NamedThreadFactory("velvara-cached-global-pool"));
    }

    public static class Holder {
        public static final GlobalExecutors INSTANCE = new GlobalExecutors();
    }

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds
     * threads; a threads value of zero or less makes the ThreadPoolExecutor constructor throw
     * IllegalArgumentException.
     */
    public static ThreadPoolExecutor newThreadPool(String name, int threads) {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threads, threads, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue(),
                new NamedThreadFactory(name));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static void execute(Runnable runnable) {
        Holder.INSTANCE.executor.execute(runnable);
    }
}
