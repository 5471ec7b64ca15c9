package anr;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Samples the main thread's stack for the ANR dump. current is the sampler in use; tasks are the
 * samples still waiting to be taken.
 */
public class StackSampler {
    public static volatile StackSampler current;

    public final List<Runnable> tasks = new ArrayList<>();
    public final Thread thread;

    public StackSampler() {
        this(Looper.getMainLooper().getThread());
    }

    public StackSampler(Thread thread) {
        this.thread = thread;
    }

    /** A record of the sampled thread's current stack. */
    public DumpQueue.Record createRecord() {
        DumpQueue.Record record = new DumpQueue.Record();
        record.stack = thread.getStackTrace();
        record.wallTime = System.currentTimeMillis();
        return record;
    }
}
