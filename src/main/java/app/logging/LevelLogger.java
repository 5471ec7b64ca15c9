/*
 * Each of the four level methods maps to its android.util.Log priority and passes through one
 * private filter, which compares it with the minPriority fixed at construction.
 */
package app.logging;

import android.util.Log;

import app.log3.Logger;

/** Writes SDK log lines to logcat, dropping those below a minimum android.util.Log priority. */
public class LevelLogger implements Logger {
    public final int minPriority;

    public LevelLogger(int minPriority) {
        this.minPriority = minPriority;
    }

    private void log(int priority, String tag, String msg, Throwable throwable) {
        // Priorities are the Log constants, DEBUG 3 up to ERROR 6, so a minPriority of Log.WARN
        // passes only warn and error. A throwable's stack trace is appended on a new line, and a
        // null message prints as "null".
        if (priority >= minPriority) {
            Log.println(priority, tag, throwable == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public void debug(String tag, String msg, Throwable throwable) {
        log(Log.DEBUG, tag, msg, throwable);
    }

    @Override
    public void info(String tag, String msg, Throwable throwable) {
        log(Log.INFO, tag, msg, throwable);
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        log(Log.WARN, tag, msg, throwable);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        log(Log.ERROR, tag, msg, throwable);
    }
}
