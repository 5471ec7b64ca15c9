/*
 * Gates log records by an on/off flag and a level bit mask, then passes each record that gets
 * through to the subclass's write. Thread details are reduced to a name and id first, and an
 * exception from write is printed instead of being rethrown.
 */
package app.logger;

public abstract class AbstractLogger {
    /**
     * Bit set of allowed levels; 63 turns on the low six bits. Both fields are volatile so a
     * change made on one thread is seen by threads logging.
     */
    public volatile int enabledMask;
    public volatile boolean enabled;

    public AbstractLogger() {
        LogFormatter defaultFormatter = LogFormatter.instance;
        enabledMask = 63;
        enabled = true;
        enabledMask = 63;
        enabled = true;
    }

    public AbstractLogger(int enabledLogLevel, boolean logEnabled, LogFormatter formatter) {
        this.enabledMask = 63;
        this.enabled = true;
        LogFormatter defaultFormatter = LogFormatter.instance;
        this.enabledMask = enabledLogLevel;
        this.enabled = logEnabled;

    }

    public void logIfEnabled(int level, Thread thread, long time, String tag, String message, String throwable) {

        String threadName = null;
        long threadId = -1;
        if (thread != null) {
            threadName = thread.getName();
        }
        if (thread != null) {
            threadId = thread.getId();
        }

        // A level passes only if every one of its bits is in the mask: level 4 with mask 63
        // passes, level 64 does not.
        if (this.enabled && ((level & this.enabledMask) == level)
        ) {
            try {
                write(level, threadName, threadId, time, tag, message, throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void write(int level, String threadName, long threadId, long time, String tag, String message, String throwable);
}
