package anr;

import android.os.SystemClock;

import monitor.StackSampler;

import settings.AnrMonitorConfig;

import snapshot.RuntimeStatSample;

/**
 * Tracks the main thread's message dispatches (start, end, idle) for the samplers and collects
 * their stack samples.
 */
public class AnrMonitor {
    /** Told about ANR findings. */
    public interface Listener {
    }

    public final AnrMonitorConfig config;
    public final StackSampler stackSampler;
    public volatile boolean started;
    public volatile boolean isDispatching;
    public volatile long startTime;
    public volatile long endTime;
    public volatile long dispatchStartTime = -1;
    public volatile long idleStartTime = -1;

    public AnrMonitor(AnrMonitorConfig config) {
        this.config = config;
        this.stackSampler = new StackSampler(config.mAdvConfig);
    }

    /** Called as a main-thread message starts to dispatch. */
    public void onDispatchStart() {
        long now = SystemClock.elapsedRealtime();
        started = true;
        isDispatching = true;
        startTime = now;
        dispatchStartTime = now;
    }

    /** Called as a main-thread message is done; the thread is idle until the next one. */
    public void onDispatchEnd() {
        long now = SystemClock.elapsedRealtime();
        started = false;
        isDispatching = false;
        endTime = now;
        idleStartTime = now;
    }

    public void recordDispatch(StackSampler.SampleRecord record) {
        stackSampler.sampleSink.add(record);
    }

    public void recordIdle(StackSampler.SampleRecord record) {
        stackSampler.sampleSink.add(record);
    }

    /** Hands a runtime stat sample taken during (true) or between (false) dispatches to the sink. */
    public void updateRuntime(boolean dispatching, RuntimeStatSample sample) {
        stackSampler.sampleSink.update(sample);
    }
}
