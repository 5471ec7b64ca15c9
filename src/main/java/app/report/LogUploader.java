package app.report;

import app.core.ResultCallback;

import com.velbeno.gifshow.log.DebugLoggerConfig;

/**
 * Transport settings of the analytics upload: whether the collector is reached over https (from
 * the server's startup config) and the debug logger that temporarily receives the logs.
 */
public class LogUploader {
    public static final class Holder {
        public static final LogUploader INSTANCE = new LogUploader();
    }

    public volatile boolean useHttps = true;
    public volatile DebugLoggerConfig debugConfig;
    /** Run after a debug logger config is accepted: the analytics upload (EvmeroCore) takes it up. */
    public volatile Runnable debugConfigListener = () -> EvmeroCore.Holder.INSTANCE.debugLoggerConfig = debugConfig;

    /** Passes a request result on to an optional callback. */
    public class CallbackWrapper<T> implements ResultCallback<T> {
        public final ResultCallback<T> callback;

        public CallbackWrapper() {
            this(null);
        }

        public CallbackWrapper(ResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T result) {
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (callback != null) {
                callback.onError(throwable);
            }
        }
    }

    /**
     * The requester for the analytics server: the first configured log host, over https unless
     * the startup config turned it off; the debug logger's host while one is set.
     */
    public com.kwai.middleware.azeroth.network.ApiRequester getRequester() {
        DebugLoggerConfig debug = debugConfig;
        String host = debug != null && debug.mHost != null ? debug.mHost
                : app.evmero.task.EvmeroManager.Holder.INSTANCE.config.getHosts().get(0);
        String base = host.startsWith("http") ? host : (useHttps ? "https://" : "http://") + host;
        return new com.kwai.middleware.azeroth.network.ApiRequester(base,
                new okhttp3.OkHttpClient(), com.kwai.middleware.azeroth.network.NetworkExecutors.executor);
    }
}
