/*
 * Builds the engine's config map from a CronetEngineBuilderImpl and marks the context initialized
 * in two steps driven by InitCallback. runTask first copies the builder's settings into
 * nativeConfig. runCallbackTask then sets initialized only if that map exists, and flags the
 * callback done. The steps must run in this order: running the callback task first leaves
 * initialized false while still marking done.
 */
package talvenix.chrome.net.impl;

import java.util.HashMap;
import java.util.Map;

/** The Cronet engine context; init runs on the network thread in two steps. */
public class CronetUrlRequestContext {
    /** The init step run once the loader is ready. */
    public static final class InitCallback {
        public final CronetUrlRequestContext outer;
        public volatile boolean done;

        public InitCallback(CronetUrlRequestContext outer) {
            this.outer = outer;
        }

        public static void runTask(InitCallback callback) {
            runInitTask(callback.outer);
        }

        public static void runCallbackTask(InitCallback callback) {
            runContextTask(callback.outer);
            callback.done = true;
        }
    }

    public final CronetEngineBuilderImpl builder;
    public volatile Map<String, Object> nativeConfig;
    public volatile boolean initialized;

    public CronetUrlRequestContext(CronetEngineBuilderImpl builder) {
        this.builder = builder;
    }

    /** The engine settings as handed to the native side. */
    public static Map<String, Object> createNativeConfig(CronetEngineBuilderImpl builder) {
        Map<String, Object> config = new HashMap<>();
        config.put("userAgent", builder.userAgent);
        config.put("storagePath", builder.storagePath);
        // http2 and quic go in as boxed Boolean values, while userAgent and storagePath are stored
        // even when null, which HashMap allows.
        config.put("http2", builder.http2Enabled);
        config.put("quic", builder.quicEnabled);
        return config;
    }

    public static void runInitTask(CronetUrlRequestContext context) {
        context.nativeConfig = createNativeConfig(context.builder);
    }

    public static void runContextTask(CronetUrlRequestContext context) {
        context.initialized = context.nativeConfig != null;
    }
}
