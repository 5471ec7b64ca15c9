/*
 * A daemon check thread waits until another thread stores a barrier and a token and notifies it
 * under the thread's own lock. It then sleeps for the configured interval and reads the head of
 * the main queue again. If the same message with the same arg1 token is still there, it calls its
 * callback. Each barrier handed over gets one check.
 */
package anr;

import android.os.Message;
import android.os.SystemClock;

import settings.AnrMonitorConfig;

/**
 * Watches a sync barrier that stayed at the head of the main queue: a check thread waits for
 * each handed-over barrier and tells the callback if it is still there after the check interval.
 */
public final class SyncBarrierChecker {
    public interface Callback {
        void onBarrierLeaked(Message barrier, int token);
    }

    public static volatile Message lastBarrier;
    public static volatile long lastBarrierTime;
    public static volatile CheckThread checkThread;
    public static volatile Callback callback;

    private SyncBarrierChecker() {
    }

    public static class CheckThread extends Thread {
        public final AnrMonitorConfig config;
        public volatile Message barrier;
        public volatile Callback callback;
        public volatile int token;
        public volatile int checkCount;

        public CheckThread(AnrMonitorConfig config) {
            super("AnrBarrierCheck");
            this.config = config;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                Message handed;
                // The barrier is read under the same lock the notifier holds. A wake-up with no
                // barrier stored just goes back to waiting.
                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    handed = barrier;
                }
                if (handed == null) {
                    continue;
                }
                SystemClock.sleep(config.syncBarrierDetectInterval);
                checkCount++;
                Message current = AnrLogger.getInstance().getSyncBarrier();
                // Both identity and token must match, so a different barrier, or no barrier at the
                // head, ends the check silently. With a 3000 ms interval, the callback fires only
                // if that message is still at the head about 3 s after the wake-up.
                if (current == handed && current.arg1 == token && callback != null) {
                    callback.onBarrierLeaked(current, token);
                }
            }
        }
    }
}
