package app.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executor.NamedThreadFactory;

/**
 * A fixed pool of named threads; idle threads exit after a minute.
 */
public class NamedExecutorService extends ThreadPoolExecutor {
    public NamedExecutorService(String name, int threads) {
        super(threads, threads, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>(), new NamedThreadFactory(name));
        allowCoreThreadTimeOut(true);
    }
}
