/*
 * Runs one of two jobs on whatever thread executes it, chosen by kind: kind 0 tells a
 * LiveConnector's message listener that a race-selected connection is established, and every other
 * kind runs an ANR dump. The dump marks the AnrLogger's queue as dumping and pauses other-thread
 * sampling. It then collects and processes the queued records and fills the logger's AnrInfo with
 * per-thread CPU data, barrier and window details, a fallback ANR record and a raw log. Finally it
 * reports the info through AnrLogger.report and restores both flags.
 */
package app.fenlevik;

import android.os.Message;
import android.os.SystemClock;

import com.velbeno.livestream.longconnection.model.EstablishParam;

import anr.AnrLogger;
import anr.BarrierDetector;
import anr.DumpQueue;
import anr.StackSampler;
import app.anr.AnrEnvUtils;
import report.AnrInfo;
import report.QualityStatistics;
import snapshot.ThreadSnapshot;

import java.util.HashMap;
import java.util.List;

public final class ConnectorTask implements Runnable {
    /**
     * Selects the branch in run(): 0 for the connection notice, any other value for the dump; the
     * constructors only ever set 0 or 1.
     */
    public final int kind;
    /**
     * Cast in run() to RaceObserver or AnrLogger according to kind.
     */
    public final Object payload;
    /**
     * For kind 0 this is the log flag passed into EstablishParam; for kind 1 it forces window info
     * collection.
     */
    public final boolean flag;

    /**
     * Posted to the main handler by RaceObserver.onSuccess after race.mCost has been set.
     */
    public ConnectorTask(LiveConnector.RaceObserver raceObserver, boolean log) {
        this.kind = 0;
        this.payload = raceObserver;
        this.flag = log;
    }

    public ConnectorTask(AnrLogger anrLogger, boolean collectWindowInfo) {
        this.kind = 1;
        this.payload = anrLogger;
        this.flag = collectWindowInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LiveConnector.RaceObserver raceObserver = (LiveConnector.RaceObserver) this.payload;
                boolean log = this.flag;
                LiveConnector connector = raceObserver.owner;
                // The connection can be null here, because onSuccess assigns the race result to it
                // directly.
                if (connector.connection != null) {
                    if (connector.messageListener != null) {
                        // race.mCost was written by onSuccess just before this task was posted, so
                        // it holds the whole race duration.
                        connector.messageListener.onConnectionEstablished(new EstablishParam(connector.race.mCost, log, true));
                    }
                }
                return;

            default:
                AnrLogger anrLogger = (AnrLogger) this.payload;
                boolean collectWindowInfo = this.flag;

                // Both flags stay set for the rest of this branch and are reset at its end.
                anrLogger.queue.dumping = true;
                if (anrLogger.otherThreads != null) {
                    anrLogger.otherThreads.stopped = true;
                }

                long dumpStart = System.currentTimeMillis();
                // Cursors are read before and after collection and written to rawLog, which shows
                // whether the queue advanced while records were collected.
                long cursorBefore = anrLogger.queue.cursor;
                List<DumpQueue.Record> records = anrLogger.queue.collectRecords();
                long cursorAfter = anrLogger.queue.cursor;
                // The dump cost measured here covers only record processing, with the monotonic
                // clock in nanoseconds.
                long dumpStartNanos = SystemClock.elapsedRealtimeNanos();

                for (int index = 0; index < records.size(); ++index) {
                    records.get(index).processOnDump(anrLogger.config.mAdvConfig.enableFastStack);
                }

                QualityStatistics.getQualityStatistics().setDumpCostTime(SystemClock.elapsedRealtimeNanos() - dumpStartNanos);
                QualityStatistics qualityStatistics = QualityStatistics.getQualityStatistics();
                int remainTaskCount;
                if (StackSampler.current != null) {
                    remainTaskCount = StackSampler.current.tasks.size();
                } else {
                    // -1 marks that no StackSampler instance exists.
                    remainTaskCount = -1;
                }

                qualityStatistics.setRemainTaskCount(remainTaskCount);
                AnrInfo info = anrLogger.info;
                info.packedRecords = records;
                if (anrLogger.otherThreads != null) {
                    // Keys are name-j-id for snapshots with a Java thread and name-c-tid for the
                    // rest, e.g. a Java thread "main" with id 1 gives "main-j-1"; null snapshots
                    // are skipped.
                    HashMap threadCpu = new HashMap<>();
                    for (String key : anrLogger.otherThreads.samplingThreads.keySet()) {
                        ThreadSnapshot snapshot = anrLogger.otherThreads.samplingThreads.get(key);
                        if (snapshot == null) {
                            continue;
                        }
                        if (snapshot.thread == null) {
                            threadCpu.put(snapshot.info.name + "-c-" + snapshot.info.tid, snapshot.getDataList());
                            continue;
                        }
                        threadCpu.put(snapshot.thread.getName() + "-j-" + snapshot.thread.getId(), snapshot.getDataList());
                    }

                    info.threadCpu = threadCpu;
                }

                Message barrierMessage = anrLogger.barrierMessage;
                if (barrierMessage != null) {
                    anrLogger.info.syncBarrierMessage = barrierMessage.toString();
                }

                // Window info is gathered when a barrier message was captured or when the caller
                // asked for it.
                if (anrLogger.barrierMessage != null || collectWindowInfo) {
                    anrLogger.info.windowInfo = AnrEnvUtils.collectViewRootInfo();
                }

                anrLogger.info.anrAtTime = anrLogger.anrTime;
                // With no real ANR record, the current sampler state is parsed into a record,
                // tagged as a manual backup and processed like the queued records; its cost is
                // added separately.
                if (anrLogger.info.anrRecord == null) {
                    long recordDumpStartNanos = SystemClock.elapsedRealtimeNanos();

                    DumpQueue.Record record = anrLogger.sampler.createRecord();
                    record.processOnParse();
                    record.msg = record.msg + " (Manual cut record for backup, Not real anr record)";
                    anrLogger.info.anrRecord = record;
                    anrLogger.info.anrRecord.processOnDump(anrLogger.config.mAdvConfig.enableFastStack);
                    QualityStatistics.getQualityStatistics().addAnrRecordDumpCostTime(SystemClock.elapsedRealtimeNanos() - recordDumpStartNanos);
                }

                // Clearing rawLog first means a repeated dump on the same AnrInfo does not append
                // to the old log.
                anrLogger.info.rawLog.setLength(0);
                anrLogger.info.rawLog
                        .append("QueueCursorBefore: ")
                        .append(cursorBefore)
                        .append(", QueueCursorAfter: ")
                        .append(cursorAfter).append("\n");

                // Both values are wall-clock milliseconds, e.g. anrTime 1000 and dumpStart 1250
                // log NotifyToDump: 250.
                anrLogger.info.rawLog
                        .append("NotifyToDump: ")
                        .append(dumpStart - anrLogger.anrTime)
                        .append("\n");

                String barrierStatus;
                if (BarrierDetector.instance == null) {
                    barrierStatus = "DetectChecker is null (CheckCount = 0)";
                } else {
                    barrierStatus = "LastBarrierToken = " + BarrierDetector.instance.lastBarrierToken
                            + ", CheckCount = " + BarrierDetector.instance.checkCount;
                }

                anrLogger.info.rawLog
                        .append("SyncBarrierDetect: ")
                        .append(barrierStatus).append("\n");

                // Wall-clock time from dumpStart to here, so it includes the fallback record and
                // the raw log building.
                anrLogger.info.dumpCost = System.currentTimeMillis() - dumpStart;
                anrLogger.info.checkAnrRecordAppend("Dump");
                anrLogger.info.config = anrLogger.config;
                anrLogger.info.mBackTraceStatistics = QualityStatistics.getQualityStatistics();
                AnrLogger.report(anrLogger.info, anrLogger.callback, null);
                // Sampling is resumed and the dumping flag cleared only after the report call
                // returns.
                if (anrLogger.otherThreads != null) {
                    anrLogger.otherThreads.stopped = false;
                }

                anrLogger.queue.dumping = false;
                return;
        }

    }
}
