package anr;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import anr.sampling.AnrOtherThreads;

import java.io.File;
import java.lang.reflect.Field;

import report.AnrInfo;
import settings.AnrMonitorConfig;

/**
 * The ANR monitor's state and report path: the dump queue of main-thread samples, the sampler,
 * the optional other-thread sampler and the info built for the current ANR.
 */
public class AnrLogger {
    /** Receives each finished ANR report. */
    public interface Callback {
        void onAnrReport(AnrInfo info, File outputDir);
    }

    private static final AnrLogger INSTANCE = new AnrLogger();

    public static AnrLogger getInstance() {
        return INSTANCE;
    }

    public final MessageQueue messageQueue = Looper.getMainLooper().getQueue();
    public AnrMonitorConfig config = new AnrMonitorConfig();
    public AnrInfo info;
    public DumpQueue queue;
    public StackSampler sampler;
    public AnrOtherThreads otherThreads;
    public Callback callback;
    /** Wall-clock time the ANR was noticed. */
    public long anrTime;
    /** The sync barrier found at the head of the main queue, if any. */
    public Message barrierMessage;

    /** Hands a finished report to the callback. */
    public static void report(AnrInfo info, Callback callback, File outputDir) {
        if (callback != null && info != null) {
            callback.onAnrReport(info, outputDir);
        }
    }

    public static void logError(String key, Throwable throwable) {
        Log.w("AnrMonitor", key, throwable);
    }

    public static void reportException(Object extra, Throwable throwable) {
        Log.e("AnrMonitor", String.valueOf(extra), throwable);
    }

    /** The sync barrier at the head of the main message queue, or null. */
    public Message getSyncBarrier() {
        try {
            Field messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
            Message head;
            synchronized (messageQueue) {
                head = (Message) messages.get(messageQueue);
            }
            return head != null && head.getTarget() == null ? head : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The main thread's current stack, one frame a line. */
    public String getMainStack() {
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            builder.append(element).append('\n');
        }
        return builder.toString();
    }
}
