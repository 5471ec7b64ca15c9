package app.logger;

import android.os.HandlerThread;

/** The writer threads shared by all LogWriters: one for encrypted logs, one for the others. */
final class LogThreads {
    static HandlerThread encryptedThread;
    static HandlerThread plainThread;

    private LogThreads() {
    }
}
