/*
 * Routes log calls through a replaceable delegate: log and debug read the static logDelegate and
 * hand the call to it, doing nothing when it is null. LogLevel pairs each level with a numeric
 * priority and a one-letter label. The built-in DEFAULT delegate writes only ASSERT entries, using
 * Log.wtf. getStackTraceString turns a throwable's stack trace into a string.
 */
package app.core2;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class AppLog {

    public enum LogLevel {
        VERBOSE(2, "V"),
        DEBUG(3, "D"),
        INFO(4, "I"),
        WARN(5, "W"),
        ERROR(6, "E"),
        ASSERT(7, "A");

        public final int level;
        public final String levelString;

        LogLevel(int level, String levelString) {
            this.level = level;
            this.levelString = levelString;
        }

        public int getLevel() {
            return this.level;
        }

        public String getLevelString() {
            return this.levelString;
        }
    }

    public interface LogDelegate {
        public static LogDelegate DEFAULT = new LogDelegate() {
            @Override
            public void log(LogLevel logLevel, String tag, String msg, Throwable throwable) {
                LogDelegate delegate = logDelegate;
                // Only ASSERT reaches Android's Log; WARN and every other level return without
                // output, whatever the message or throwable.
                switch (logLevel) {
                    case WARN:
                        if (throwable != null) {
                            if (!TextUtils.isEmpty(msg)) {
                                return;
                            }
                            return;
                        }
                        return;
                    // Picks the Log.wtf overload by what is present: the message alone, the
                    // throwable alone when the message is empty, or both.
                    case ASSERT:
                        if (throwable == null) {
                            Log.wtf(tag, msg);
                            return;
                        } else if (TextUtils.isEmpty(msg)) {
                            Log.wtf(tag, throwable);
                            return;
                        } else {
                            Log.wtf(tag, msg, throwable);
                            return;
                        }
                    default:
                        return;
                }
            }
        };

        void log(LogLevel logLevel, String tag, String msg, Throwable throwable);
    }

    /**
     * Public and mutable: assigning another delegate redirects every call to log, and assigning
     * null silences it.
     */
    public static LogDelegate logDelegate = LogDelegate.DEFAULT;

    public static void log(LogLevel logLevel, String tag, String msg, Throwable throwable) {
        // Read once into a local so the null check and the call use the same delegate even if the
        // field is reassigned in between.
        LogDelegate delegate = logDelegate;
        if (delegate == null) {
            return;
        }
        delegate.log(logLevel, tag, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        log(LogLevel.DEBUG, tag, msg, null);
    }

    public static String getStackTraceString(Throwable throwable) {
        Throwable toCheck = throwable;
        // Walks the cause chain; if any link is an UnknownHostException the result is an empty
        // string and no trace is printed.
        while (toCheck != null) {
            if (toCheck instanceof UnknownHostException) {
                return "";
            }
            toCheck = toCheck.getCause();
        }
        String stackTrace = "";
        try {
            StringWriter sw = new StringWriter();
            // If printing fails, the StringWriter is still closed, with any close failure attached
            // as suppressed, before the error is rethrown.
            try {
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                pw.flush();
                stackTrace = sw.toString();
            } catch (Throwable th) {
                try {
                    sw.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            sw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stackTrace;
    }
}
