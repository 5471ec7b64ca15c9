/*
 * Holds the fields of one log event for LogBuffer and LogFormatter. The caller supplies
 * timestampMillis, but createdMicros is taken from the monotonic elapsed-realtime clock, in
 * microseconds.
 */
package app.logger;

import android.os.SystemClock;

public class LogEntry {

    public int level;
    public String tag;
    public long threadId;
    @Deprecated
    public long timestampMillis;
    public long createdMicros;
    public String location;
    public String message;
    public String arguments;

    public LogEntry(int level, String tag, long threadId, long timestampMillis, String location, String message, String arguments) {
        this.level = level;
        this.tag  = tag;
        this.threadId  = threadId;
        this.timestampMillis = timestampMillis;
        this.createdMicros = SystemClock.elapsedRealtimeNanos() / 1000;
        this.location = location;
        this.message = message;
        this.arguments = arguments;
    }

    /**
     * Treats null as length 0 rather than throwing.
     */
    public final int safeLength(String s) {
        if (s == null) {
            return 0;
        }
        return s.length();
    }
}
