/*
 * Runs the base sampling loop forever at the configured check interval, reporting each tick's
 * lateness past that interval to the stack sampler's sink.
 */
package anr.sampling;

import anr.AnrMonitor;
import settings.AnrMonitorConfig;

/**
 * ANR 时间检查线程
 */
public class AnrCheckThread extends SamplingThread {
    public final AnrMonitorConfig config;
    public final AnrMonitor monitor;

    public AnrCheckThread(AnrMonitor monitor, AnrMonitorConfig config) {
        this.monitor = monitor;
        this.config = config;
        setName("AnrCheckTime");
    }

    @Override
    public void onStart() {

    }

    @Override
    public long getInterval() {
        return config.checkTimeInterval;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public void onSample(long interval, long processInterval) {
        // -1 means no previous start time; the base loop passes it only when lastStartTime is
        // negative.
        if (interval != -1) {
            monitor.stackSampler.sampleSink.updateLastSample(interval);
        }
    }
}
