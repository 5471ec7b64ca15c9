package log;

import android.util.Log;

import app.thread.PerformanceLogger;

/**
 * Writes the performance monitors' events to the app log; real-time events at info level, the
 * rest at debug level.
 */
public class DefaultLogWriter implements PerformanceLogger {
    private static final String TAG = "PerfEvent";

    @Override
    public void logEvent(String key, String value, boolean realtime) {
        if (realtime) {
            Log.i(TAG, key + ": " + value);
        } else {
            Log.d(TAG, key + ": " + value);
        }
    }
}
