package app.thread;

import android.util.Log;

/**
 * Used when no logger is configured: writes the events to logcat.
 */
public class DefaultLogger implements PerformanceLogger {
    @Override
    public void logEvent(String key, String value, boolean realtime) {
        Log.i("PerformanceMonitor", key + " " + value);
    }
}
