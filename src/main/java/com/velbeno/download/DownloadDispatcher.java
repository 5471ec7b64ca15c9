package com.velbeno.download;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs at most maxConcurrentCount tasks at a time; the others wait in order. A task leaves the
 * running queue when it completes, fails or is canceled, and the next waiting one starts.
 */
public class DownloadDispatcher {
    public final String mId;
    public final int mMaxConcurrentCount;
    /** Copy-on-write, so a pass may remove tasks while it iterates. */
    public final List<DownloadTask> mRunningQueue = new CopyOnWriteArrayList<>();
    public Queue<DownloadTask> mWaitingQueue = new LinkedBlockingQueue<>();

    private final DownloadListener mFinishListener = new SimpleDownloadListener() {
        @Override
        public void completed(DownloadTask task) {
            onTaskFinished(task);
        }

        @Override
        public void error(DownloadTask task, Throwable e) {
            onTaskFinished(task);
        }

        @Override
        public void canceled(DownloadTask task) {
            onTaskFinished(task);
        }
    };

    public DownloadDispatcher(String id, int maxConcurrentCount) {
        mId = id;
        mMaxConcurrentCount = maxConcurrentCount;
    }

    public synchronized void enqueue(DownloadTask task) {
        if (!mWaitingQueue.contains(task) && !mRunningQueue.contains(task)) {
            mWaitingQueue.add(task);
        }
        promoteTasks();
    }

    public synchronized void executeImmediately(DownloadTask task) {
        mWaitingQueue.remove(task);
        if (!mRunningQueue.contains(task)) {
            mRunningQueue.add(task);
        }
        startDownload(task);
    }

    public boolean isWaiting(DownloadTask task) {
        return mWaitingQueue.contains(task);
    }

    /** Gives the task back the listener through which this dispatcher hears it end. */
    public void reAddListener(DownloadTask task) {
        task.addListener(mFinishListener);
    }

    public boolean checkExecutable() {
        return mRunningQueue.size() < mMaxConcurrentCount;
    }

    public synchronized void promoteTasks() {
        while (checkExecutable() && !mWaitingQueue.isEmpty()) {
            DownloadTask task = mWaitingQueue.poll();
            if (task != null) {
                mRunningQueue.add(task);
                startDownload(task);
            }
        }
    }

    /** Starts the task's engine; a liulishuo task that is already running is left alone. */
    public void startDownload(DownloadTask task) {
        reAddListener(task);
        if (task.isUseLiulishuo() && task.unwrapLiulishuoTask() != null
                && !task.unwrapLiulishuoTask().isRunning()) {
            task.unwrapLiulishuoTask().start();
        }
    }

    private void onTaskFinished(DownloadTask task) {
        synchronized (this) {
            mRunningQueue.remove(task);
        }
        promoteTasks();
    }
}
