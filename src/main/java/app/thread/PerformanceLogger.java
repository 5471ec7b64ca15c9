package app.thread;

/**
 * Where the performance monitors send their events.
 */
public interface PerformanceLogger {
    void logEvent(String key, String value, boolean realtime);

    default void addCustomEvent(String key, String value, boolean realtime) {
        logEvent(key, value, realtime);
    }
}
