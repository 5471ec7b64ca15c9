/*
 * Captures stack records of one watched thread, which is the thread that constructs the sampler,
 * and hands them to the shared state source for the dispatch and idle phases. Idle samples are
 * also classified as blocked or not by whether the top frame is the message queue's native poll.
 */
package anr.sampling;

import android.os.SystemClock;

import com.kwai.performance.stability.crash.monitor.internal.AnrHandler;
import com.kwai.performance.stability.crash.monitor.util.BacktraceUtil;

import anr.AnrLogger;
import anr.AnrMonitor;
import monitor.StackSampler;
import settings.AnrMonitorConfig;
import snapshot.ThreadSnapshot;

/**
 * 通过这个采样类收集被监控线程的堆栈信息
 */
public class AnrStackThread extends DispatchSampler {
    public final Thread watchedThread;
    public final ThreadSnapshot threadSample;
    public StackSampler stackCollector;

    public AnrStackThread(AnrMonitor monitor, AnrMonitorConfig config) {
        super(monitor, config);
        // Construction must happen on the thread to be watched, since the thread is fixed here and
        // never changes.
        watchedThread = Thread.currentThread();
        threadSample = new ThreadSnapshot(watchedThread, true);
        setName("AnrStackSample");
    }

    @Override
    public void onStart() {
        stackCollector = new StackSampler(config.mAdvConfig);
    }

    @Override
    public void onDispatchSample(long because, long dispatchStart, long observeStart) {
        // Wall time and thread CPU time are taken around obtainRecord, so the record carries its
        // own sampling cost.
        long sampleStart = SystemClock.elapsedRealtime();
        long sampleCpuStart = SystemClock.currentThreadTimeMillis();
        StackSampler.SampleRecord sample = stackCollector.obtainRecord(watchedThread);
        sample.snapshot = threadSample;
        sample.timestamp = because;
        sample.dispatchStart = dispatchStart;
        sample.dispatchEnd = observeStart;
        sample.sampleCost = SystemClock.elapsedRealtime() - sampleStart;
        sample.cpuCost = SystemClock.currentThreadTimeMillis() - sampleCpuStart;
        stateSource.recordDispatch(sample);
    }

    @Override
    public boolean onIdleSample(long because, long idleStart, long observeStart) {
        long sampleStart = SystemClock.elapsedRealtime();
        long sampleCpuStart = SystemClock.currentThreadTimeMillis();
        StackSampler.SampleRecord sample = stackCollector.obtainRecord(watchedThread);
        sample.snapshot = threadSample;
        sample.timestamp = because;
        sample.dispatchStart = idleStart;
        sample.dispatchEnd = observeStart;
        if (AnrHandler.getStackTraceCrashOccured()) {
            AnrLogger.logError("anr_sampling_exception", new RuntimeException("getStackTrace crashed"));
        }
        sample.sampleCost = SystemClock.elapsedRealtime() - sampleStart;
        sample.cpuCost = SystemClock.currentThreadTimeMillis() - sampleCpuStart;

        boolean blocked;
        // A native backtrace, when present, decides; otherwise the first Java frame is compared as
        // text. A thread waiting in nativePollOnce is parked for the next message, so it counts as
        // blocked and gets the main native stack attached.
        if (sample.nativeBacktrace != null) {
            blocked = BacktraceUtil.isNativePollOnce(sample.nativeBacktrace);
        } else if (sample.stackFrames.length != 0
                && sample.stackFrames[0].toString().contains("android.os.MessageQueue.nativePollOnce(Native Method)")) {
            blocked = true;
        } else {
            blocked = false;
        }

        sample.nativeStack = blocked ? AnrLogger.getInstance().getMainStack() : null;
        sample.blocked = blocked;
        stateSource.recordIdle(sample);

        // Returns true when the thread was not in the poll wait.
        return !blocked;
    }
}
