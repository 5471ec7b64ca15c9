/*
 * Holds an optional retry policy; RetryConfig starts at a 2000 ms interval, 3 retries and a 30000
 * ms timeout, and its toString always reports retry as enabled.
 */
package app.video;

public class RetryConfigHolder {

    public RetryConfig retryConfig;

    public static class EmptyConfig {
    }

    public static class RetryConfig {
        public int intervalMillis = 2000;
        public int maxRetries = 3;
        public int retryTimeoutMs = 30000;

        public RetryConfig() {}

        @Override
        public String toString() {
            return "[enableRetry]: true [retryInternalMs]: " + this.intervalMillis + " [maxRetryCount]: " + this.maxRetries + " [retryTimeoutMs]: " + this.retryTimeoutMs;
        }
    }
}
