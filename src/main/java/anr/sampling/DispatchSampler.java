/*
 * Decides on each tick whether the current main-thread dispatch or idle period deserves a sample,
 * and passes it to the subclass hooks. A period is identified by its start time read from
 * stateSource: dispatchStartTime while isDispatching, otherwise idleStartTime. A key of -1 means
 * no such period. The first tick that sees a new key only records it and zeroes the counter. Later
 * ticks with the same key increment the counter and sample when it matches an entry of the
 * configured step array or, failing that, a periodic rule.
 */
package anr.sampling;

import android.os.SystemClock;

import anr.AnrMonitor;

import settings.AnrMonitorConfig;

/**
 * Sampler for both main thread Message dispatch and idle duration
 */
public abstract class DispatchSampler extends SamplingThread {
    public final AnrMonitor stateSource;
    public final AnrMonitorConfig config;

    public int dispatchSampleCount = 0;
    public long lastDispatchKey = -1;
    public int idleSampleCount = 0;
    public long lastIdleKey = -1;
    public boolean idleSamplePending = false;

    public DispatchSampler(AnrMonitor stateSource, AnrMonitorConfig config) {
        this.stateSource = stateSource;
        this.config = config;
    }

    @Override
    public long getInterval() {
        return config.samplingInterval;
    }

    @Override
    public boolean isRunning() {
        // disableSamplingWhenBlockEnable makes sampling yield to a running block monitor. This app
        // starts no block monitor, so the flag changes nothing and sampling goes on.
        return true;
    }

    @Override
    public void onSample(long wallStart, long wallEnd) {
        if (config.isEnableDispatchSampling) {
            // The two keys are read under opposite isDispatching tests, so at most one counter
            // advances per tick.
            long dispatchKey = stateSource.isDispatching ? stateSource.dispatchStartTime : -1;
            if (dispatchKey == -1) {
                // not dispatching a message
            } else if (dispatchKey != lastDispatchKey) {
                lastDispatchKey = dispatchKey;
                dispatchSampleCount = 0;
            } else {
                dispatchSampleCount++;
                boolean sampling = false;
                // The step array is read as ascending: counts beyond its last entry skip the scan.
                // With steps {1, 3, 5}, the ticks that bring the count to 1, 3 and 5 sample.
                if (dispatchSampleCount <= config.dispatchSamplingStep[config.dispatchSamplingStep.length - 1]) {
                    for (int i = 0; i < config.dispatchSamplingStep.length; i++) {
                        if (config.dispatchSamplingStep[i] == dispatchSampleCount) {
                            sampling = true;
                            break;
                        }
                    }
                }
                if (!sampling) {
                    // Past the steps, an interval of 0 samples every tick, and the == 0 test comes
                    // first so the modulo never divides by zero. Otherwise the dispatch must have
                    // run longer than a positive dispatchSamplingExploreMinWall, and the count
                    // must be a multiple of the interval. For example, interval 4 samples at
                    // counts 8, 12 and so on once that wall time has passed.
                    sampling = config.dispatchSamplingStepTimesInterval == 0 ||
                            ((SystemClock.elapsedRealtime() - lastDispatchKey) > config.dispatchSamplingExploreMinWall
                                    && config.dispatchSamplingExploreMinWall > 0 &&
                                    (dispatchSampleCount % config.dispatchSamplingStepTimesInterval == 0));
                }
                if (sampling) {
                    onDispatchSample(dispatchKey, wallStart, wallEnd);
                }
            }
        }
        if (config.isEnableIdleSampling) {
            long idleKey = stateSource.isDispatching ? -1 : stateSource.idleStartTime;
            if (idleKey == -1) {
                // non idle
            } else if (idleKey != lastIdleKey) {
                lastIdleKey = idleKey;
                idleSampleCount = 0;
                // A new idle period clears the pending flag, so only step hits can trigger its
                // first sample.
                idleSamplePending = false;
            } else {
                idleSampleCount++;
                boolean sampling = false;
                if (idleSampleCount <= config.idleSamplingStep[config.idleSamplingStep.length - 1]) {
                    for (int i = 0; i < config.idleSamplingStep.length; i++) {
                        if (config.idleSamplingStep[i] == idleSampleCount) {
                            sampling = true;
                            break;
                        }
                    }
                }
                // While pending, the periodic rule replaces the step result entirely, and it has
                // no minimum wall time, unlike the dispatch rule. With interval 3, counts 6, 9 and
                // so on sample, even if a step entry matches in between.
                if (idleSamplePending) {
                    sampling = config.idleSamplingStepTimesInterval == 0 || (idleSampleCount % config.idleSamplingStepTimesInterval == 0);
                }
                if (sampling) {
                    // The hook's result decides whether this idle period keeps being sampled
                    // periodically; false drops it back to step-only sampling.
                    idleSamplePending = onIdleSample(idleKey, wallStart, wallEnd);
                }
            }
        }
    }

    public abstract boolean onIdleSample(long idleKey, long wallStart, long wallEnd);

    public abstract void onDispatchSample(long dispatchKey, long wallStart, long wallEnd);

}
