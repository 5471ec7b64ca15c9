/*
 * Writes each monitor debug line to logcat under the caller's tag, at the level the method name
 * gives: d, i, w or e.
 */
package app.thread;

import android.util.Log;

/**
 * The monitors' own debug output, to logcat.
 */
public class DefaultMonitorListener {
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
