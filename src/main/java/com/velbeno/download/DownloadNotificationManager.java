/*
 * Single process-wide entry point for download notifications. Each progress, pending and completed
 * update, and each cancel by task id, goes to NotificationHelper together with the performer that
 * was last set. Until setNotificationPerformer runs, the helper receives a null performer.
 */
package com.velbeno.download;

/**
 * Routes download notification updates to the app's performer through NotificationHelper.
 */
public final class DownloadNotificationManager {
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();

    private DownloadNotificationPerformer mPerformer;

    private DownloadNotificationManager() {
    }

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier performer, and every later update goes to the new one.
     */
    public void setNotificationPerformer(DownloadNotificationPerformer performer) {
        mPerformer = performer;
    }

    public void notifyDownloadProgress(DownloadTask task, boolean force) {
        NotificationHelper.updateNotification(mPerformer, task);
    }

    public void notifyDownloadPending(DownloadTask task) {
        NotificationHelper.updateNotification(mPerformer, task);
    }

    public void notifyDownloadCompleted(DownloadTask task) {
        NotificationHelper.updateNotification(mPerformer, task);
    }

    public void cancelNotify(int taskId) {
        NotificationHelper.cancelNotification(mPerformer, taskId);
    }
}
