/*
 * Abstract set of lifecycle callbacks that a download task reports to. Each call carries the task,
 * and the pending, connected, progress, paused and resumed stages also carry bytes so far and the
 * total. Subclasses must implement every stage; onLiulishuoCdnReport is the only one with an empty
 * default. The id ties the listener to a task id.
 */
package com.velbeno.download;

/**
 * Callbacks of one download task; SimpleDownloadListener implements all of them as no-ops.
 */
public abstract class DownloadListener {
    /**
     * Stays at the NONE_TASK_ID sentinel until setId binds the listener to a task, and getId
     * reports it until then.
     */
    private int mId = DownloadManager.NONE_TASK_ID;

    public abstract void pending(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes);

    public abstract void progress(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void started(DownloadTask task);

    public abstract void canceled(DownloadTask task);

    public abstract void error(DownloadTask task, Throwable e);

    public abstract void paused(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void completed(DownloadTask task);

    public abstract void resumed(DownloadTask task, long soFarBytes, long totalBytes);

    public abstract void lowStorage(DownloadTask task);

    /**
     * blockComplete is the only stage declared to throw, so an implementation can fail it with any
     * Throwable.
     */
    public abstract void blockComplete(DownloadTask task) throws Throwable;

    public abstract void warn(DownloadTask task);

    /** CDN load report of a liulishuo download: 1 started, 2 canceled, 3 failed. */
    public void onLiulishuoCdnReport(DownloadTask task, Throwable error, int status) {
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
