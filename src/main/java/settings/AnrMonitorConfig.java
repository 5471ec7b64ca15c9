package settings;

import com.kwai.performance.stability.crash.monitor.anr.config.AdvancedConfig;

/** Settings of the ANR monitor's samplers. Times are in milliseconds. */
public class AnrMonitorConfig {
    public AdvancedConfig mAdvConfig = new AdvancedConfig();
    /** How often the main thread is sampled. */
    public int samplingInterval = 100;
    /** How often the check thread measures sampling delay. */
    public long checkTimeInterval = 1000L;
    /** How often the main queue is checked for a leaked sync barrier. */
    public long syncBarrierDetectInterval = 3000L;
    /**
     * Bit flags of what to report about a leaked sync barrier: 1 reports a removal, 2 also logs an
     * exception, 8 reports a skipped removal.
     */
    public int reportRemoveSyncBarrier;
    /** A message younger than this is searched for a barrier behind it. */
    public int syncBarrierWhenMiniDiff = 1000;
    /** How many messages behind the head are searched for a barrier. */
    public int syncBarrierFoundDepthMax = 20;
    /** A barrier set at least this long ago counts as stale. */
    public int syncBarrierMiniSetTime = 3000;
    /** A stale barrier set at least this long ago is removed. */
    public int syncBarrierMiniRemoveTime = 5000;
    /** A barrier whose token is this close to the traversal barrier's is left alone. */
    public int syncBarrierTokenMiniDiff = 10;
    public boolean disableSamplingWhenBlockEnable;
    public boolean isEnableDispatchSampling = true;
    public boolean isEnableIdleSampling = true;
    /** Sample counts within one dispatch at which a stack is taken. */
    public int[] dispatchSamplingStep = {5, 10, 20};
    /** After the steps, every this many samples (0: every sample). */
    public int dispatchSamplingStepTimesInterval = 10;
    /** Dispatches shorter than this are not explored past the steps. */
    public long dispatchSamplingExploreMinWall = 2000L;
    public int[] idleSamplingStep = {5, 10, 20};
    public int idleSamplingStepTimesInterval = 10;
}
