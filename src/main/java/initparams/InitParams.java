/*
 * Describes what the host app supplies at init: common parameters and a debug flag, with Impl
 * holding them as final fields. Impl also carries an SslConfig, reachable only through
 * getSslConfig because the interface does not declare it.
 */
package initparams;

/** What the host app hands to the middleware at init. */
public interface InitParams {
    InitCommonParams getCommonParams();

    boolean isDebugMode();

    /**
     * Immutable holder of a single switch for whether SSL is enabled.
     */
    final class SslConfig {
        public final boolean enabled;

        public SslConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    class Impl implements InitParams {
        public final InitCommonParams commonParams;
        public final SslConfig sslConfig;
        public final boolean debugMode;

        public Impl(InitCommonParams commonParams, SslConfig sslConfig, boolean debugMode) {
            this.commonParams = commonParams;
            this.sslConfig = sslConfig;
            this.debugMode = debugMode;
        }

        @Override
        public InitCommonParams getCommonParams() {
            return commonParams;
        }

        @Override
        public boolean isDebugMode() {
            return debugMode;
        }

        public SslConfig getSslConfig() {
            return sslConfig;
        }
    }
}
