/*
 * Polls the main message queue for a sync barrier and hands any barrier that looks stale to a
 * shared checker thread. Each sample returns early when the queue is idle on API 23 or later.
 * Otherwise it asks the logger for the current barrier and drops it if it is the same Message
 * handed off under 5000 ms ago. A stale barrier may be logged as an event. Then the check thread
 * is created and started once, given the barrier, callback and token, and woken. Finally
 * lastBarrier and lastBarrierTime are recorded for the next sample's duplicate test.
 */
package anr.sampling;

import android.os.Build;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.util.Map;

import app.anr.AnrEnvUtils;
import app.anr.MonitorConstants;

import app.thread.AppContext;

import anr.AnrLogger;

import anr.SyncBarrierChecker;

import settings.AnrMonitorConfig;

public class AnrBarrierMonitor extends SamplingThread {
    public final AnrMonitorConfig config;

    public final MessageQueue messageQueue;

    public final AnrLogger monitor;


    public AnrBarrierMonitor(AnrMonitorConfig config) {
        this.config = config;
        monitor = AnrLogger.getInstance();
        messageQueue = monitor.messageQueue;
        setName("AnrBarrierFound");
    }

    @Override
    public long getInterval() {
        return config.syncBarrierDetectInterval;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSample(long wallStart, long wallEnd) {
        // check syncBarrier
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && messageQueue.isIdle()) {
            return;
        }
        Message msg = monitor.getSyncBarrier();
        if (msg != null && !(SyncBarrierChecker.lastBarrier == msg && (SystemClock.elapsedRealtime() - SyncBarrierChecker.lastBarrierTime) < 5000) && AnrEnvUtils.isSyncBarrierStale(msg, config)) {
            // Logging runs only when the bit with value 4 is set in reportRemoveSyncBarrier; the
            // hand-off below runs either way.
            if ((config.reportRemoveSyncBarrier & 4) != 0) {
                Map<String, Object> json = AnrEnvUtils.buildBarrierInfo(msg, -1);
                // This reports -1 on the first stale barrier, because the check thread is only
                // created after this block.
                json.put("barrier.checkCount", SyncBarrierChecker.checkThread != null ? SyncBarrierChecker.checkThread.checkCount : -1);
                String barrierJson = MonitorConstants.gson.toJson(json);
                if (AppContext.isInitialized()) {
                    AppContext.instance.getConfig().eventLogger.logEvent("anr_sync_barrier_check", barrierJson, false);
                }
            }
            if (SyncBarrierChecker.checkThread == null) {
                SyncBarrierChecker.checkThread = new SyncBarrierChecker.CheckThread(config);
                SyncBarrierChecker.checkThread.start();
            }
            // hand the barrier to the check thread and wake it up
            SyncBarrierChecker.CheckThread thread = SyncBarrierChecker.checkThread;
            SyncBarrierChecker.Callback callback = SyncBarrierChecker.callback;
            // These fields are written before the wake-up so the thread sees the new barrier once
            // it resumes.
            thread.barrier = msg;
            thread.callback = callback;
            thread.token = msg.arg1;
            // notifyAll needs the thread object's own monitor, so the call is made while holding
            // it.
            synchronized (thread) {
                try {
                    thread.notifyAll();
                } catch (IllegalMonitorStateException ignored) {
                }
            }
            SyncBarrierChecker.lastBarrier = msg;
            SyncBarrierChecker.lastBarrierTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public boolean isRunning() {
        return true;
    }
}
