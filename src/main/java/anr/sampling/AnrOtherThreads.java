/*
 * Picks threads other than the watched one that are worth tracing, and captures their stacks
 * during dispatch and idle phases. On its first onSample tick it compiles the white and black name
 * patterns. On later ticks it periodically ranks task stat entries by CPU and keeps the top ones,
 * whitelist matches and lock waiters in samplingThreads. It then binds those entries to Java
 * Thread objects from the system thread group, prunes stale ones, refreshes CPU and runtime
 * figures and calls the base sampler. onDispatchSample and onIdleSample read the same
 * samplingThreads map and take one stack record per live tracked thread.
 */
package anr.sampling;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Pair;

import com.kwai.performance.stability.crash.monitor.anr.config.AdvancedConfig;
import com.kwai.performance.stability.crash.monitor.util.BacktraceUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.anr.AnrEnvUtils;
import app.anr.ThreadStats;
import anr.AnrLogger;
import anr.AnrMonitor;
import monitor.StackSampler;
import settings.AnrMonitorConfig;
import settings.ThreadNameFilter;
import snapshot.LockWaitInfo;
import snapshot.RuntimeStatSample;
import snapshot.ThreadSnapshot;
import logger.LogFileOrderComparator;

/**
 * 采集其他线程的堆栈信息
 */
public class AnrOtherThreads extends DispatchSampler {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Its snapshot is registered in samplingThreads up front, and onIdleSample reports its
     * idleSamplePending state.
     */
    public final AnrStackThread stackThread;
    /**
     * Created in onStart, so it is null until the sampling thread runs.
     */
    public StackSampler stackCollector;

    /**
     * When set, onSample skips all thread bookkeeping but still calls the base sampler and counts
     * the tick.
     */
    public volatile boolean stopped = false;

    /**
     * 每隔多少个采样轮次更新一次线程 cpu 信息
     */
    public final int cpuSampleEvery;

    /**
     * Created in onStart only when enableRuntimeStat is true; otherwise it stays null.
     */
    public RuntimeStatSample runtimeStatSample;
    /**
     * Needs API 23 or later plus the advanced config switch.
     */
    public final boolean enableRuntimeStat;
    /**
     * Same integer-division scheme as cpuSampleEvery, using the runtime sampling interval.
     */
    public final int runtimeSampleEvery;

    /**
     * Returned by isRunning; it is cleared for good when the system thread group can't be read,
     * which ends the sampling loop.
     */
    public boolean enableSampling = true;

    /**
     * Same object as config.mAdvConfig; both names are used below.
     */
    public final AdvancedConfig config2;
    /**
     * Java 线程 id 与采样 key 的对应关系
     */
    public final Map<Long, String> threadNames = new HashMap<>();
    /** ThreadGroup.systemThreadGroup, looked up once. */
    public static java.lang.reflect.Field systemThreadGroupField;
    /**
     * Static, so it is resolved once and shared by every instance.
     */
    public static ThreadGroup systemThreadGroup;
    /**
     * Keys are "c.<native tid>" for entries built from task stat lines and "j.<Java id>" for Java
     * threads added by pattern or by lock wait.
     */
    public final Map<String, ThreadSnapshot> samplingThreads = new HashMap<>();
    /**
     * Keyed by native thread id and matched against threadIdWhenBlocked; while it is non-empty and
     * lock observation is on, the Java thread scan runs every tick.
     */
    public final Map<Integer, LockWaitInfo> lockWaitingThreads = new HashMap<>();
    /**
     * Keys dropped for matching a black pattern; the CPU pass skips them so they are not added
     * back.
     */
    public final Set<String> focusedThreadKeys = new HashSet<>();

    /**
     * Built from the config list on the first onSample; patterns that fail to compile are left
     * out.
     */
    public Pattern[] samplingThreadPatterns;

    /**
     * 命中黑名单的线程不再采样
     */
    public Pattern[] blackThreadPatterns;

    /**
     * Wall-clock milliseconds of the last Java thread scan and of the last CPU list pass, used to
     * throttle both.
     */
    public long lastThreadUpdateTime = 0;
    public long lastCpuUpdateTime = 0;

    /**
     * Counts finished onSample calls and drives the every-N-ticks checks.
     */
    public long sampleCount = 0;

    /**
     * Number of tracked stat entries with nonzero CPU time that have no Java thread yet; while it
     * is zero, the Java thread scan adds nothing.
     */
    public int pendingCpuCount = 0;

    public AnrOtherThreads(AnrMonitor monitor, AnrMonitorConfig config, AnrStackThread stackThread) {
        super(monitor, config);
        setName("AnrOtherSample");
        this.config2 = config.mAdvConfig;
        this.stackThread = stackThread;
        // The watched thread's snapshot is registered under the constructing thread's native tid,
        // so the CPU pass treats it as already tracked and only refreshes it.
        samplingThreads.put(new StringBuilder().append("c.").append(Process.myTid()).toString(), stackThread.threadSample);
        cpuSampleEvery = (config2.focusThreadCpuInterval / config.samplingInterval);

        // Static call, so the setting is not tied to this instance.
        ThreadSnapshot.setMaxPairSize(config2.cpuInfoPairMaxSize);

        enableRuntimeStat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && config2.isEnableRuntimeStatSampling();

        runtimeSampleEvery = config2.runtimeSamplingInterval / config.samplingInterval;
    }

    @Override
    public void onStart() {
        if (config2.observeThreadByLock) {
            // With lock observation on, the watched thread's snapshot gets a checker built around
            // this sampler.
            stackThread.threadSample.lockChecker = new MainLockChecker(this);
        }
        stackCollector = new StackSampler(config2);
        runtimeStatSample = enableRuntimeStat ? new RuntimeStatSample() : null;
    }

    @Override
    public long getInterval() {
        return super.getInterval();
    }

    @Override
    public boolean isRunning() {
        // disableSamplingWhenBlockEnable makes sampling yield to a running block monitor. This app
        // starts no block monitor, so the flag changes nothing and sampling goes on.
        return enableSampling;
    }

    @Override
    public void onSample(long lastInterval, long processInterval) {
        // Runs on the first tick only. Both arrays are set together, and to empty arrays when the
        // config lists are absent, so later config changes are not picked up.
        if (samplingThreadPatterns == null || blackThreadPatterns == null) {
            if (config2.samplingThreadList != null && config2.samplingThreadList.length != 0) {
                ArrayList<Pattern> patterns = new ArrayList<>();

                for (String thread : config2.samplingThreadList) {
                    try {
                        // An invalid expression is logged and skipped; the remaining ones still
                        // compile.
                        patterns.add(Pattern.compile(thread));
                    } catch (Throwable throwable) {
                        AnrLogger.logError("invalid_reg_pattern", throwable);
                    }
                }

                samplingThreadPatterns = patterns.toArray(new Pattern[0]);
            } else {
                samplingThreadPatterns = new Pattern[0];
            }

            if (config2.threadListBlack != null && config2.threadListBlack.length != 0) {
                ArrayList<Pattern> patterns = new ArrayList<>();
                for (String thread : config2.threadListBlack) {
                    try {
                        patterns.add(Pattern.compile(thread));
                    } catch (Throwable throwable) {
                        AnrLogger.logError("invalid_reg_pattern", throwable);
                    }
                }

                blackThreadPatterns = patterns.toArray(new Pattern[0]);
            } else {
                blackThreadPatterns = new Pattern[0];
            }

        }

        if (!stopped) {
            boolean updated = false;
            long now = System.currentTimeMillis();
            // The CPU list pass runs when the config's throttle accepts the time since the last
            // pass.
            if (config2.needUpdateCpuList(now - lastCpuUpdateTime)) {
                lastCpuUpdateTime = now;
                // One line is read from each task's stat file; threads that exit in the meantime,
                // or lines that fail to parse, are skipped silently.
                File[] threadDirs = ThreadStats.taskDir.listFiles();
                ArrayList<ThreadStats.ThreadInfo> cpuInfos = new ArrayList<>();

                if (threadDirs != null) {
                    for (File threadDir : threadDirs) {
                        File stat = new File(threadDir, "stat");
                        try (RandomAccessFile accessFile = new RandomAccessFile(stat, "r")){
                            String line = accessFile.readLine();
                            if (line != null) {
                                ThreadStats.ThreadInfo info = ThreadStats.parseThreadStat(line);
                                if (info != null) {
                                    cpuInfos.add(info);
                                }
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                }
                // One timestamp is shared by every entry updated in this pass.
                long cpuSampleTime = SystemClock.elapsedRealtime();
                Collections.sort(cpuInfos, LogFileOrderComparator.BY_USAGE_TIME);

                // index is the rank among threads that count, meaning tracked entries and new
                // candidates; blocked names and black-listed keys take no rank.
                int index = 0;
                for (int i = 0; i < cpuInfos.size(); i++) {
                    ThreadStats.ThreadInfo cpu = cpuInfos.get(i);
                    String key = new StringBuilder().append("c.").append(cpu.tid).toString();
                    // Already tracked entries only get their rank and CPU figures refreshed.
                    if (samplingThreads.containsKey(key)) {
                        index++;
                        ThreadSnapshot ts = samplingThreads.get(key);
                        if (ts != null) {
                            ts.topIndex = index;
                            ts.updateCpu(cpu, cpuSampleTime);
                        }
                        continue;
                    } else if (ThreadNameFilter.blockedNames.contains(cpu.name)) {
                        continue;
                    } else if (focusedThreadKeys.contains(key)) {
                        continue;
                    }

                    index++;
                    // A new candidate counts as top-CPU when its rank is within topCpuThreadNum;
                    // for example, with 3, rank 4 is kept only if a whitelist pattern matches.
                    int topCpuFlag = index <= config2.topCpuThreadNum ? 1 : 0;

                    boolean focus = false;
                    // Whitelist patterns must match the whole stat name, and they are tried only
                    // outside the top ranks.
                    if (topCpuFlag == 0 && samplingThreadPatterns.length != 0) {
                        for (Pattern pattern : samplingThreadPatterns) {
                            if (pattern.matcher(cpu.name).matches()) {
                                focus = true;
                                break;
                            }
                        }
                    }

                    int blockedThreadId = samplingThreads.get(key) != null ?
                            samplingThreads.get(key).threadIdWhenBlocked : 0;
                    boolean observeDispatchLockStatus = config2.observeThreadByLock && blockedThreadId != 0;
                    if (topCpuFlag == 0 && !focus && !observeDispatchLockStatus) {
                        continue;
                    }

                    ThreadSnapshot ts = new ThreadSnapshot();
                    if (focus) {
                        // 白名单线程标记
                        ts.focus = true;
                    } else if (observeDispatchLockStatus) {
                        ts.threadIdWhenBlocked = blockedThreadId;
                    }
                    ts.topIndex = index;
                    ts.updateCpu(cpu, cpuSampleTime);
                    samplingThreads.put(key, ts);
                    // A new entry with nonzero system plus user time still needs its Java thread,
                    // so it is counted for the scan below.
                    if (cpu.stm + cpu.utm != 0) {
                        pendingCpuCount++;
                    }
                }
            }

            // The Java thread scan runs every tick while lock waiters are pending, and otherwise
            // when the config's throttle allows it.
            if ((config2.observeThreadByLock && !lockWaitingThreads.isEmpty())
                    || config2.needUpdateThreadList(now - lastThreadUpdateTime)) {
                lastThreadUpdateTime = now;
                // 通过反射拿到 systemThreadGroup，枚举进程内全部 Java 线程
                if (systemThreadGroupField == null) {
                    try {
                        // While the reflective lookup fails, the field stays null, so later scans
                        // retry it.
                        systemThreadGroupField = ThreadGroup.class.getDeclaredField("systemThreadGroup");
                        systemThreadGroupField.setAccessible(true);
                    } catch (Throwable ignore) {
                    }
                }
                if (systemThreadGroup == null) {
                    Field groupField = systemThreadGroupField;
                    if (groupField != null) {
                        try {
                            systemThreadGroup = (ThreadGroup) groupField.get(null);
                        } catch (Throwable ignore) {
                        }
                    }
                }
                ThreadGroup group = systemThreadGroup;
                Pair<Thread[], Integer> systemThreads;
                if (group == null) {
                    systemThreads = null;
                } else {
                    int activeCount = group.activeCount();
                    // Leaves room for half again the active count, because enumerate silently
                    // drops threads that don't fit and the count may grow meanwhile; 40 active
                    // threads give 60 slots.
                    Thread[] threads = new Thread[activeCount / 2 + activeCount];
                    // Only the first count slots are filled, so the loop below uses count rather
                    // than the array length.
                    int count = systemThreadGroup.enumerate(threads);
                    systemThreads = new Pair<>(threads, count);
                }

                if (systemThreads == null) {
                    // Without the group no Java thread can be bound, so sampling stops and
                    // isRunning now returns false.
                    enableSampling = false;
                } else {
                    for (int i = 0; i < systemThreads.second; i++) {
                        Thread thread = systemThreads.first[i];
                        String name = thread.getName();
                        // With no pending CPU entries every thread is skipped, including whitelist
                        // and lock-wait additions.
                        if (ThreadNameFilter.blockedNames.contains(name) || pendingCpuCount == 0) {
                            continue;
                        }

                        boolean matchSampling = false;
                        if (config2.isEnableCpuSampling()) {
                            long threadId = thread.getId();
                            // A thread already bound to a tracked key counts as matched. An
                            // unbound id gives a null lookup, which is absent from the map, so
                            // name matching runs.
                            if (!samplingThreads.containsKey(threadNames.get(threadId))) {
                                String threadName = thread.getName();
                                ThreadSnapshot cpu = null;
                                boolean sameName;
                                for (String key : samplingThreads.keySet()) {
                                    ThreadSnapshot snapshot = samplingThreads.get(key);
                                    // Only entries without a Java thread yet are candidates, and
                                    // the first name match wins.
                                    if (snapshot == null || snapshot.thread != null) {
                                        continue;
                                    }

                                    sameName = false;
                                    // Java names of up to 15 characters must match the stat name
                                    // exactly, while longer ones are compared by prefix, because
                                    // kernel thread names are cut to 15 characters; for example,
                                    // RenderWorkerPool-1 matches RenderWorkerPoo.
                                    if (threadName.length() <= 15) {
                                        sameName = threadName.equals(snapshot.info.name);
                                    } else {
                                        sameName = threadName.startsWith(snapshot.info.name);
                                    }
                                    if (sameName) {
                                        cpu = snapshot;
                                    }
                                    if (cpu != null) {
                                        break;
                                    }
                                }
                                if (cpu != null) {
                                    // Binding sets the thread and remembers the id-to-key link, so
                                    // later scans skip the search.
                                    cpu.thread = thread;
                                    threadNames.put(threadId, new StringBuilder().append("c.")
                                            .append(cpu.info.tid).toString());
                                }
                                matchSampling = cpu != null;
                            } else {
                                matchSampling = true;
                            }
                        }

                        if (!matchSampling) {
                            // Unbound threads fall back to a "j.<Java id>" key. The entry is added
                            // on a full whitelist match, and replaced by one carrying the native
                            // tid when that tid is waiting on a lock.
                            String key = new StringBuilder().append("j.").append(thread.getId()).toString();
                            if (!samplingThreads.containsKey(key)) {
                                for (Pattern p : samplingThreadPatterns) {
                                    if (p.matcher(name).matches()) {
                                        samplingThreads.put(key, new ThreadSnapshot(thread));
                                        break;
                                    }
                                }
                                if (config2.observeThreadByLock && !lockWaitingThreads.isEmpty()) {
                                    int id = BacktraceUtil.getNativeTid(thread);
                                    if (lockWaitingThreads.containsKey(id)) {
                                        ThreadSnapshot info = new ThreadSnapshot(thread);
                                        info.threadIdWhenBlocked = id;
                                        samplingThreads.put(key, info);
                                    }
                                }
                            }
                        }
                    }
                }
                // Marks this as a scan tick; the per-entry CPU re-read below is skipped on such
                // ticks.
                updated = true;
            }

            // Reset here and recounted by the prune loop, so it reflects the entries still unbound
            // after this tick.
            pendingCpuCount = 0;
            // Removals are collected and applied after the loop, because removing from the map
            // while iterating its key set would throw ConcurrentModificationException.
            ArrayList<String> removed = new ArrayList<>();

            for (String key : samplingThreads.keySet()) {
                ThreadSnapshot cpu = samplingThreads.get(key);
                if (cpu == null) {
                    removed.add(key);
                    continue;
                }

                // A lock-tracked entry is dropped once its tid no longer appears among the lock
                // waiters.
                if (config2.observeThreadByLock && cpu.threadIdWhenBlocked != 0) {
                    if (lockWaitingThreads.isEmpty()
                            || !lockWaitingThreads.containsKey(cpu.threadIdWhenBlocked)) {
                        // 注意：之前阻塞的线程，目前已经没在阻塞了，清楚该线程的采样数据
                        removed.add(key);
                        continue;
                    }
                    LockWaitInfo relations = lockWaitingThreads.get(cpu.threadIdWhenBlocked);
                    // When neither token equals the sampler's current dispatch and idle keys, the
                    // wait belongs to an earlier cycle, so the entry and its waiter record are
                    // both removed.
                    if (relations != null && relations.dispatchToken != lastDispatchKey
                            && relations.idleToken != lastIdleKey) {
                        removed.add(key);
                        lockWaitingThreads.remove(cpu.threadIdWhenBlocked);
                        continue;
                    }
                }

                // The snapshot decides, given the top count, whether it still deserves tracing; if
                // not, it is dropped along with any waiter record for its tid.
                if (cpu.isNoNeedToFocus(config2.topCpuThreadNum)) {
                    removed.add(key);

                    int threadWhenBlocked = cpu.threadIdWhenBlocked;

                    if (lockWaitingThreads.containsKey(threadWhenBlocked)) {
                        lockWaitingThreads.remove(threadWhenBlocked);
                    }

                    continue;
                }

                String name;
                for (Pattern pattern : blackThreadPatterns) {
                    // Prefers the stat name and falls back to the Java thread name.
                    name = cpu.info != null ? cpu.info.name : cpu.thread.getName();
                    if (pattern.matcher(name).matches()) {
                        // Remembering the key keeps the CPU pass from adding the thread back.
                        focusedThreadKeys.add(key);
                        removed.add(key);
                        break;
                    }
                }

                // 即还需要获取cpu信息
                if (cpu.thread == null && cpu.info != null && cpu.info.stm + cpu.info.utm != 0) {
                    pendingCpuCount++;
                }
            }
            for (String key : removed) {
                samplingThreads.remove(key);
            }

            // Refreshes the CPU figures of tracked stat entries every cpuSampleEvery ticks, except
            // on scan ticks. sampleCount starts at 0, so with a value of 10, ticks 0, 10 and 20
            // qualify.
            if (!updated && config2.isEnableCpuSampling() && sampleCount % cpuSampleEvery == 0) {
                for (ThreadSnapshot tss : samplingThreads.values()) {
                    if (tss.info == null) {
                        continue;
                    }
                    // The time is taken per entry, before its read, so each update gets its own
                    // timestamp.
                    long readTime = SystemClock.elapsedRealtime();
                    int tid = tss.info.tid;
                    // A vanished thread throws on open and leaves the entry's previous CPU figures
                    // in place.
                    File file = new File(ThreadStats.taskDir, String.valueOf(tid) + "/stat");
                    ThreadStats.ThreadInfo threadInfo;
                    try (RandomAccessFile accessFile = new RandomAccessFile(file, "r")){
                        String line = accessFile.readLine();
                        if (line != null) {
                            threadInfo = ThreadStats.parseThreadStat(line);
                        } else {
                            threadInfo = null;
                        }
                    } catch (Throwable throwable) {
                        threadInfo = null;
                    }

                    if (threadInfo != null) {
                        tss.updateCpu(threadInfo, readTime);
                    }
                }
            }

            if (enableRuntimeStat && sampleCount % runtimeSampleEvery == 0) {
                // Exactly one of start and end is real: start while a dispatch is running, end
                // otherwise, with the other set to -1.
                long dispatchStart = stateSource.started ? stateSource.startTime : -1;
                long dispatchEnd = stateSource.started ? -1 : stateSource.endTime;
                runtimeStatSample.updateStat(dispatchStart, dispatchEnd,
                        config2.runtimeCheckToken);
                // Without the token check the sample is pushed to the sink here; with it,
                // onDispatchSample and onIdleSample push it instead.
                if (!config.mAdvConfig.runtimeCheckToken) {
                    stateSource.stackSampler.sampleSink.update(runtimeStatSample);
                    runtimeStatSample.afterSyncToTarget();
                }
            }


        }
        // Runs even when stopped. The tick count rises afterwards, so the first tick's checks see
        // 0.
        super.onSample(lastInterval, processInterval);
        sampleCount++;
    }

    @Override
    public void onDispatchSample(long lastInterval, long dispatchStart, long observeStart) {
        // With the token check on, the runtime sample is synced on the dispatch side, passed as
        // true.
        if (enableRuntimeStat && config.mAdvConfig.runtimeCheckToken) {
            stateSource.updateRuntime(true, runtimeStatSample);
            runtimeStatSample.afterSyncToTarget();
        }

        // Multi-thread stacks are taken only when the config enables them for dispatch.
        if (!config2.isEnableMultiThreadSamplingOnDispatch()) {
            return;
        }

        for (ThreadSnapshot snapshot : samplingThreads.values()) {
            // Skips entries that need no trace, dead threads and this sampler's own thread.
            if (!snapshot.needTrace() || !snapshot.thread.isAlive()
                    || snapshot.thread == currentThread()) {
                continue;
            }
            // Wall time and thread CPU time around obtainRecord give the record's cost, for
            // example 5 ms elapsed with 3 ms of CPU.
            long sampleStart = SystemClock.elapsedRealtime();
            long sampleCpuStart = SystemClock.currentThreadTimeMillis();
            StackSampler.SampleRecord sample = stackCollector.obtainRecord(snapshot.thread);
            sample.timestamp = lastInterval;
            sample.snapshot = snapshot;
            sample.sampleCost = SystemClock.elapsedRealtime() - sampleStart;
            sample.cpuCost = SystemClock.currentThreadTimeMillis() - sampleCpuStart;
            stateSource.recordDispatch(sample);
        }
    }

    @Override
    public boolean onIdleSample(long lastInterval, long idleStart, long observeStart) {

        // Same runtime sync as onDispatchSample, passed as false for the idle side.
        if (enableRuntimeStat && config.mAdvConfig.runtimeCheckToken) {
            stateSource.updateRuntime(false, runtimeStatSample);
            runtimeStatSample.afterSyncToTarget();
        }

        if (!config2.isEnableMultiThreadSamplingOnIdle()) {
            // Returns false without sampling when idle multi-thread sampling is off.
            return false;
        }
        for (ThreadSnapshot snapshot : samplingThreads.values()) {
            if (!snapshot.needTrace() || !snapshot.thread.isAlive()
                    || snapshot.thread == currentThread()) {
                continue;
            }
            long sampleStart = SystemClock.elapsedRealtime();
            long sampleCpuStart = SystemClock.currentThreadTimeMillis();
            StackSampler.SampleRecord sample = stackCollector.obtainRecord(snapshot.thread);
            sample.timestamp = lastInterval;
            sample.snapshot = snapshot;
            sample.sampleCost = SystemClock.elapsedRealtime() - sampleStart;
            sample.cpuCost = SystemClock.currentThreadTimeMillis() - sampleCpuStart;
            // Both blocked and the return value mirror the watched stack sampler's
            // idleSamplePending.
            sample.blocked = !stackThread.idleSamplePending;
            stateSource.recordIdle(sample);
        }
        return stackThread.idleSamplePending;
    }
}
