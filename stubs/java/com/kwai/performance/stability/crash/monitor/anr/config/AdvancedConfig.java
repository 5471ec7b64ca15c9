// Stand-in for the maker's ANR monitor advanced settings
// (com.kwai.performance.stability.crash.monitor.anr.config): sampling of other threads, CPU and
// runtime stats. Defaults keep the extra sampling off.
package com.kwai.performance.stability.crash.monitor.anr.config;

public class AdvancedConfig {
    public boolean enableFastStack;
    public boolean enableCpuSampling;
    public boolean enableMultiThreadSamplingOnDispatch;
    public boolean enableMultiThreadSamplingOnIdle;
    public boolean enableRuntimeStatSampling;
    public boolean observeThreadByLock;
    public boolean runtimeCheckToken;
    public int cpuInfoPairMaxSize = 10;
    public int topCpuThreadNum = 5;
    public int focusThreadCpuInterval = 1000;
    public int runtimeSamplingInterval = 1000;
    public long cpuListUpdateInterval = 10_000L;
    public long threadListUpdateInterval = 10_000L;
    /** Name patterns of threads always sampled. */
    public String[] samplingThreadList;
    /** Name patterns of threads never sampled. */
    public String[] threadListBlack;

    public boolean isEnableCpuSampling() {
        return enableCpuSampling;
    }

    public boolean isEnableMultiThreadSamplingOnDispatch() {
        return enableMultiThreadSamplingOnDispatch;
    }

    public boolean isEnableMultiThreadSamplingOnIdle() {
        return enableMultiThreadSamplingOnIdle;
    }

    public boolean isEnableRuntimeStatSampling() {
        return enableRuntimeStatSampling;
    }

    public boolean needUpdateCpuList(long sinceLastUpdateMs) {
        return sinceLastUpdateMs >= cpuListUpdateInterval;
    }

    public boolean needUpdateThreadList(long sinceLastUpdateMs) {
        return sinceLastUpdateMs >= threadListUpdateInterval;
    }
}
