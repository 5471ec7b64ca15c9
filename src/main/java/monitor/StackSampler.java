package monitor;

import com.kwai.performance.stability.crash.monitor.anr.config.AdvancedConfig;

import java.util.ArrayList;
import java.util.List;

import snapshot.RuntimeStatSample;
import snapshot.ThreadSnapshot;

/** Takes stack samples of watched threads and keeps the recent ones for an ANR report. */
public class StackSampler {
    /** One stack sample and when and how it was taken. */
    public static class SampleRecord {
        public ThreadSnapshot snapshot;
        public StackTraceElement[] stackFrames = new StackTraceElement[0];
        /** Native backtrace text; the JVM has none, so it stays null. */
        public String nativeBacktrace;
        public String nativeStack;
        public long timestamp;
        public long dispatchStart;
        public long dispatchEnd;
        public long sampleCost;
        public long cpuCost;
        public boolean blocked;
    }

    /** Where samples and runtime stats go; keeps the most recent ones. */
    public static class SampleSink {
        public static final int MAX_RECORDS = 200;
        public final List<SampleRecord> records = new ArrayList<>();
        public long lastSampleDelay = -1;
        public long gcCount;
        public long gcTime;

        public synchronized void add(SampleRecord record) {
            if (records.size() >= MAX_RECORDS) {
                records.remove(0);
            }
            records.add(record);
        }

        public synchronized void update(RuntimeStatSample stat) {
            gcCount += stat.gcCount;
            gcTime += stat.gcTime;
        }

        /** How late the last sampling round ran, in milliseconds. */
        public synchronized void updateLastSample(long delayMs) {
            lastSampleDelay = delayMs;
        }
    }

    public final AdvancedConfig config;
    public final SampleSink sampleSink = new SampleSink();

    public StackSampler(AdvancedConfig config) {
        this.config = config;
    }

    /** A new record holding the thread's current Java stack. */
    public SampleRecord obtainRecord(Thread thread) {
        SampleRecord record = new SampleRecord();
        record.stackFrames = thread.getStackTrace();
        return record;
    }
}
