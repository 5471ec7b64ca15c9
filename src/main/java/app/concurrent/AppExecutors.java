/*
 * Holds the app's shared thread pools in a lazily created singleton: a bounded compute pool sized
 * from the CPU count, an io pool with no queue and no thread cap, and a single-thread log
 * executor. The static getters hand out these pools, or a new NamedExecutorService on each call
 * while debugEnabled is true. newFixedPool and newSinglePool build new pools that the caller owns
 * and that drop idle threads after one minute.
 */
package app.concurrent;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.executor.NamedExecutorService;
import executor.NamedThreadFactory;

/**
 * 全局的io 处理器和 计算处理器 的数量限制
 */
public class AppExecutors {

    public final Executor asyncLogExecutor;
    public final BlockingQueue<String> asyncLogQueue;
    public ThreadPoolWithLogging computePool;
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public final ThreadPoolWithLogging ioPool;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Clamped to the range 2..4. With 8 processors, min(7, 4) gives 4. With 2 processors,
        // min(1, 4) gives 1, which is then raised to 2.
        corePoolSize = Math.max(2, Math.min(availableProcessors - 1, 4));
        // With 8 processors this gives 17.
        maxPoolSize = (availableProcessors * 2) + 1;
    }

    public static class SingletonHolder {
        /**
         * Built on first access to SingletonHolder; JVM class initialization runs the constructor
         * exactly once.
         */
        public static final AppExecutors INSTANCE = new AppExecutors();
    }

    private AppExecutors() {
        this.asyncLogQueue = new LinkedBlockingQueue();
        this.asyncLogExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("async-log-thread"));
        // With 1024 queue slots, threads beyond corePoolSize start only once the queue is full.
        // When both the queue and maxPoolSize are used up, the default policy throws
        // RejectedExecutionException.
        this.computePool = new ThreadPoolWithLogging(corePoolSize, maxPoolSize, 3, TimeUnit.MINUTES, new LinkedBlockingQueue(1024), new NamedThreadFactory("global-compute-pool"));
        // Core threads also stop after 3 idle minutes, so an idle pool holds no threads.
        this.computePool.allowCoreThreadTimeOut(true);
        Schedulers.from(this.computePool);
        // Zero core threads plus a SynchronousQueue means each task goes straight to an idle
        // thread or to a new one. Tasks are never queued, and idle threads end after 60 seconds.
        this.ioPool = new ThreadPoolWithLogging(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("global-io-pool"));
    }

    public static boolean debugEnabled = true;

    public static ExecutorService getIoExecutor() {
        // debugEnabled starts as true, so by default each call creates a separate executor instead
        // of returning the shared ioPool.
        return debugEnabled ? new NamedExecutorService("global-io", 2) : SingletonHolder.INSTANCE.ioPool;
    }

    public static ExecutorService getComputeExecutor() {
        return debugEnabled ? new NamedExecutorService("global-io", 2) : SingletonHolder.INSTANCE.computePool;
    }

    /**
     * Runs the command on the shared io pool.
     */
    public static void execute(Runnable command) {
        // Unlike getIoExecutor, this ignores debugEnabled.
        SingletonHolder.INSTANCE.ioPool.execute(command);
    }

    /**
     * The shared unbounded pool: no core threads, idle ones kept 60 s.
     */
    public static ExecutorService getCacheThreadPoolExecutor() {
        return SingletonHolder.INSTANCE.ioPool;
    }

    public static void executeOnCompute(Runnable command) {
        getComputeExecutor().execute(command);
    }

    public static Future<?> submitOnCompute(Runnable command) {
        // The Future completes with null. An exception from the task is stored in the Future and
        // surfaces from Future.get.
        return getComputeExecutor().submit(command);
    }

    public static ThreadPoolExecutor newFixedPool(String tag, int core) {
        // core equals max and the queue's capacity is Integer.MAX_VALUE, so the pool never grows
        // past core threads. Each call returns a new pool that nothing here tracks, so shutting it
        // down is up to the caller.
        ThreadPoolExecutor fixedExecutor = new ThreadPoolWithLogging(core, core, 1, TimeUnit.MINUTES, new LinkedBlockingQueue(), new NamedThreadFactory(tag));
        fixedExecutor.allowCoreThreadTimeOut(true);
        return fixedExecutor;
    }


    public static ThreadPoolExecutor newSinglePool(String tag) {
        return newFixedPool(tag, 1);
    }
}
