/*
 * Schedules pre-download tasks around a shared network focus. Tasks wait in a priority queue
 * ordered by TaskComparator.BY_PRIORITY, run in mRunningQueue, or sit in mPauseQueue while the
 * focus belongs to another host type or the network is bad. promoteTasks is the one rebalancing
 * pass. It runs on every focus change, from executeImmediately when a running task is bumped, and
 * from a main-thread handler that re-checks every five seconds while the network stays bad. Each
 * pass pauses mismatched running tasks, resumes paused ones that now fit, then fills free slots
 * from the waiting queue, with the inherited checkExecutable gating every start.
 */
package com.velbeno.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.kuaishou.aegon.netcheck.NetworkQualityEstimator;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public final class PreDownloadDispatcher extends DownloadDispatcher implements NetworkFocusManager.FocusChangeListener {

    private static final boolean DEBUG = DownloadManager.DEBUG;

    private static final String TAG = "AppDownload-Pre";
    /**
     * This is the delay in milliseconds before the main-thread handler re-checks the network, so a
     * bad network is polled every five seconds until a pass can run.
     */
    private static final long NETWORK_CHECK_TIME_INTERVAL = 5000;

    /**
     * Runs on the main looper. While isBadNetwork still holds, it re-posts the check. Otherwise it
     * calls promoteTasks, which is synchronized and so waits for the dispatcher lock like any
     * other caller.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK_NETWORK_AND_PROMOTE) {
                if (PreDownloadSpeedManager.isBadNetwork()) {
                    postNetworkCheck();
                } else {
                    promoteTasks();
                }
            }
        }
    };
    private static final int MSG_CHECK_NETWORK_AND_PROMOTE = 1;


    /**
     * Removing any pending message first keeps at most one check queued. Repeated calls in one
     * pass, one per task on a bad network, therefore collapse into a single check five seconds
     * after the last call.
     */
    private void postNetworkCheck() {
        uiHandler.removeMessages(MSG_CHECK_NETWORK_AND_PROMOTE);
        Message message = Message.obtain(uiHandler, MSG_CHECK_NETWORK_AND_PROMOTE);
        uiHandler.sendMessageDelayed(message, NETWORK_CHECK_TIME_INTERVAL);
    }


    /**
     * The inherited waiting queue is replaced with a PriorityBlockingQueue (initial capacity 10),
     * so poll returns the highest-priority task and, among equal priorities, the earliest-enqueued
     * one.
     */
    public PreDownloadDispatcher(String id, final int maxConcurrentCount) {
        super(id, maxConcurrentCount);
        mWaitingQueue = new PriorityBlockingQueue<>(10, TaskComparator.BY_PRIORITY);
    }

    /**
     * Holds the tasks that promoteTasks paused. Being a CopyOnWriteArrayList, it lets step 2
     * iterate a snapshot while resumeDispatcherPausedTasks removes entries from it.
     */
    public final List<DownloadTask> mPauseQueue = new CopyOnWriteArrayList<>();

    /**
     * Moves a paused task back to running. If the wrapped BaseDownloadTask already reports an over
     * status, it is reused first to reset it, so that startDownload can run it again.
     */
    private void resumeDispatcherPausedTasks(DownloadTask task) {
        if (task.isUseLiulishuo()) {
            BaseDownloadTask liulishuoTask = task.unwrapLiulishuoTask();
            if (null != liulishuoTask && FileDownloadStatus.isOver(liulishuoTask.getStatus())) {
                liulishuoTask.reuse();
            }
        }
        mPauseQueue.remove(task);
        mRunningQueue.add(task);
        startDownload(task);
    }

    // ###################### 用于输出日志 start ######################
    private long logSeq = 0;
    private Handler mLogHandler;
    private static final long PRINT_TIME_INTERVAL = 1_000;
    private static final String TAG_LOG_TIMER = "AppDownloadLogTimer";
    /**
     * Shares the value 1 with MSG_CHECK_NETWORK_AND_PROMOTE without conflict, because each is sent
     * only to its own handler.
     */
    private static final int MSG_LOG_PRINT = 1;
    private HandlerThread mLogHandlerThread = new HandlerThread("AppDownload-Pre");
    private static final boolean ENABLE_TIME_LOGGER = false;
    private static final boolean REDUCE_DUPLICATE_LOG = false;
    /**
     * These hold the latest snapshot strings written by the log timer. A string keeps its previous
     * value while its queue is empty.
     */
    public String lastBasicInfo = "";
    public String lastRunningTaskInfo = "";
    public String lastPausedTaskInfo = "";

    /**
     * Starts a background HandlerThread that once a second records the sequence number, focus
     * host, queue sizes and the heads of the running and paused queues. The handler re-posts
     * itself, so the cycle runs until the looper stops. Call this at most once, because a second
     * HandlerThread.start throws IllegalThreadStateException.
     */
    private void startLogTimer() {
        mLogHandlerThread.start();
        mLogHandler = new Handler(mLogHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_LOG_PRINT) {
                    // Locking the dispatcher keeps these queue reads consistent with promoteTasks
                    // and executeImmediately, which lock the same instance.
                    synchronized (PreDownloadDispatcher.this) {
                        logSeq++;
                        int hodorSpeed = NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;
                        if (DEBUG) {
                            NetworkQualityEstimator.getScore();
                            PreDownloadSpeedManager.getLimitSpeedByNetwork();
                        }
                        int networkFocus = NetworkFocusManager.getInstance().getCurrentFocus().getFocusHost();
                        String basicInfo = "Seq:" + logSeq
                                + " Basic info : networkFocus : " + HostType.getReadableHostType(networkFocus)
                                + "  mRunningQueueSize: " + mRunningQueue.size()
                                + "  mPauseQueueSize:" + mPauseQueue.size()
                                + "  mWaitingQueueSize:" + mWaitingQueue.size();
                        lastBasicInfo = basicInfo;

                        if (!mRunningQueue.isEmpty()) {
                            DownloadTask runningTask = mRunningQueue.get(0);
                            String runningInfo = "Seq:" + logSeq
                                    + " Detail info : mRunningTask : " + runningTask.getUrl()
                                    + " ## downloaded bytes:" + runningTask.getSoFarBytes()
                                    + " ## instant_speed:" + runningTask.getSpeed()
                                    + " ## taskFocus:" + HostType.getReadableHostType(runningTask.getHostType());
                            lastRunningTaskInfo = runningInfo;
                        }
                        if (!mPauseQueue.isEmpty()) {
                            DownloadTask pausedTask = mPauseQueue.get(0);
                            String pausedInfo = "Seq:" + logSeq
                                    + " Detail info : mPausedTask : " + pausedTask.getUrl()
                                    + " ## downloaded bytes:" + pausedTask.getSoFarBytes()
                                    + " ## taskFocus:" + HostType.getReadableHostType(pausedTask.getHostType());
                            lastPausedTaskInfo = pausedInfo;
                        }
                        // Re-arms the one-second timer from inside the handler, so each tick
                        // schedules the next.
                        mLogHandler.sendMessageDelayed(Message.obtain(mLogHandler, MSG_LOG_PRINT), PRINT_TIME_INTERVAL);
                    }

                }
            }
        };
        mLogHandler.sendMessageDelayed(Message.obtain(mLogHandler, MSG_LOG_PRINT), PRINT_TIME_INTERVAL);
    }
    // ###################### 用于输出日志 end ######################

    @Override
    public synchronized void executeImmediately(DownloadTask task) {

        if (DEBUG) {
            task.getUrl();
        }

        // The task is upgraded first, whichever queue holds it. A running task is only removed
        // from mRunningQueue, which frees its slot, and promoteTasks refills the slot. A paused or
        // waiting task is taken out of its queue and started directly, without being added to
        // mRunningQueue.
        task.upgradeTask();
        if (mRunningQueue.contains(task)) {
            mRunningQueue.remove(task);
            promoteTasks();
        } else if (mPauseQueue.contains(task)) {
            mPauseQueue.remove(task);
            startDownload(task);
        } else {
            mWaitingQueue.remove(task);
            startDownload(task);
        }
    }

    /**
     * Every focus change, whatever the old and new hosts are, triggers a full promoteTasks pass.
     */
    @Override
    public void onNetworkFocusChange(final NetworkFocus oldFocus, final NetworkFocus newFocus) {
        if (DEBUG) {
            HostType.getReadableHostType(oldFocus.getFocusHost());
            HostType.getReadableHostType(newFocus.getFocusHost());
            mRunningQueue.size();
            mPauseQueue.size();
            mWaitingQueue.size();
        }
        promoteTasks();
    }

    /**
     * Rebalances all three queues against the focus host and network quality, both read once at
     * the start, so every decision in the pass uses the same snapshot.
     */
    @Override
    public synchronized void promoteTasks() {
        int currentHostFocus = NetworkFocusManager.getInstance().getCurrentFocus().getFocusHost();
        if (DEBUG) {
            HostType.getReadableHostType(currentHostFocus);
        }

        // A bad network holds work back only in the branches where no host has taken focus. Tasks
        // whose host matches a taken focus run regardless.
        boolean isBadNetwork = PreDownloadSpeedManager.isBadNetwork();


        // step 1：把正在执行的任务分为两类， hostTypeMatch 和 hostTypeNoMatch ，后者放入暂停队列，等待恢复
        if (DEBUG) {
            mRunningQueue.size();
        }
        // Each running task falls into one of three cases. With no focus taken, it is downgraded,
        // or paused on a bad network. With focus taken by a matching host type, it is upgraded.
        // Otherwise it is paused and moved to mPauseQueue. For example, if host A holds focus, A's
        // task is upgraded and B's task is paused.
        for (DownloadTask task : mRunningQueue) {
            if (!HostType.hasFocusTaken(currentHostFocus)) {
                // Happy case
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
                if (isBadNetwork) {
                    task.pause();
                    mRunningQueue.remove(task);
                    mPauseQueue.add(task);
                    // Schedules a retry so the paused task is revisited once the network improves.
                    // Without it, the task would wait for the next focus change or
                    // executeImmediately.
                    postNetworkCheck();
                } else {
                    task.downgradeTask();
                }
            } else if (HostType.isFocusMatch(currentHostFocus, task.getHostType())) {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
                task.upgradeTask();
            } else {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
                task.pause();
                mRunningQueue.remove(task);
                mPauseQueue.add(task);
            }
        }


        // step 2：处理暂停队列，就地恢复
        if (DEBUG) {
            mPauseQueue.size();
        }
        // checkExecutable is consulted before each resume, so resuming stops once the concurrency
        // limit is reached. Paused tasks of a non-matching host stay where they are.
        for (DownloadTask task : mPauseQueue) {
            if (!checkExecutable()) {
                break;
            }
            if (!HostType.hasFocusTaken(currentHostFocus)) {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
                // On a bad network with no focus taken, nothing resumes, and the retry timer
                // brings the pass back later.
                if (isBadNetwork) {
                    postNetworkCheck();
                } else {
                    task.downgradeTask();
                    resumeDispatcherPausedTasks(task);
                }
            } else if (HostType.isFocusMatch(currentHostFocus, task.getHostType())) {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
                task.upgradeTask();
                resumeDispatcherPausedTasks(task);
            } else {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
            }
        }


        // step 3：处理新任务队列
        if (DEBUG) {
            mWaitingQueue.size();
        }
        // Tasks polled but not started are parked here and re-added after the loop. Re-adding them
        // inside the loop would make poll return the same head again and spin forever.
        ArrayList<DownloadTask> temp = new ArrayList<>();
        // Fills free slots only, so when checkExecutable is false on entry the waiting queue is
        // untouched. On a bad network each polled task is deferred and no slot fills, so the loop
        // drains the whole queue into temp.
        while (checkExecutable()) {
            DownloadTask task = mWaitingQueue.poll();
            if (task == null) {
                break;
            }
            if (!HostType.hasFocusTaken(currentHostFocus)) {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                    task.getPreDownloadPriority();
                }
                if (isBadNetwork) {
                    temp.add(task);
                    postNetworkCheck();
                } else {
                    task.downgradeTask();
                    mRunningQueue.add(task);
                    startDownload(task);
                }
            } else if (HostType.isFocusMatch(currentHostFocus, task.getHostType())) {
                if (DEBUG) {
                    task.getUrl();
                    HostType.getReadableHostType(currentHostFocus);
                    HostType.getReadableHostType(task.getHostType());
                }
                task.upgradeTask();
                mRunningQueue.add(task);
                startDownload(task);
            } else {
                temp.add(task);
            }
        }
        // Re-insertion restores priority order, because the PriorityBlockingQueue sorts on insert.
        mWaitingQueue.addAll(temp);
    }


    /**
     * 执行顺序：优先级高的先执行
     */
    public static int compareByPriority(DownloadTask t1, DownloadTask t2) {
        // A higher getPreDownloadPriority sorts first, and equal priorities fall back to
        // enqueueTime, earliest first. For example, priorities 90 and 70 give -1, so the 90 task
        // is polled first. Two 70s enqueued at 5 and 8 also give -1, so the earlier one leads.
        // Equal priority and equal time give 0.
        int result;
        if (t1.getPreDownloadPriority() == t2.getPreDownloadPriority()) {
            if (t1.enqueueTime == t2.enqueueTime) {
                result = 0;
            } else if (t1.enqueueTime < t2.enqueueTime) {
                result = -1;
            } else {
                result = 1;
            }
        }
        // 优先级数字大的先执行
        else if (t1.getPreDownloadPriority() > t2.getPreDownloadPriority()) {
            result = -1;
        } else {
            result = 1;
        }
        return result;
    }
}
