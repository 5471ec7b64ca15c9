// Stand-in for the Azeroth middleware's network executors (com.kwai.middleware.azeroth.network):
// the shared thread pool for middleware requests and a factory of OkHttp builders.
package com.kwai.middleware.azeroth.network;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executor.NamedThreadFactory;
import okhttp3.OkHttpClient;

public final class NetworkExecutors {
    public static final ThreadPoolExecutor executor;

    static {
        executor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory("azeroth-network"));
        executor.allowCoreThreadTimeOut(true);
    }

    private NetworkExecutors() {
    }

    /** OkHttp builders for one middleware client, running calls on the shared pool. */
    public static final class ClientFactory {
        public final String name;

        public ClientFactory(String name) {
            this.name = name;
        }

        public OkHttpClient.Builder newBuilder() {
            return new OkHttpClient.Builder().dispatcher(new okhttp3.Dispatcher(executor));
        }
    }
}
