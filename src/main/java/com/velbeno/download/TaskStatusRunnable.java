/*
 * Runnable that dispatches a status update for a TaskInfo to one of three static
 * DownloadTaskCallback handlers, picked by mode.
 */
package com.velbeno.download;

import com.kwai.video.hodor.ResourceDownloadTask;

public final class TaskStatusRunnable implements Runnable {

    public final int mode;
    public final DownloadTaskCallback owner;
    public final ResourceDownloadTask.TaskInfo taskInfo;

    public TaskStatusRunnable(DownloadTaskCallback owner, ResourceDownloadTask.TaskInfo taskInfo, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void run() {
        // Mode 0 calls handleTaskStatus and mode 1 calls handleTaskStatusChange. Every other value
        // calls handleTaskStatusEnd, so an unexpected mode is treated as the end status.
        switch (mode) {
            default:
                DownloadTaskCallback.handleTaskStatusEnd(owner, taskInfo);
                break;
            case 0:
                DownloadTaskCallback.handleTaskStatus(owner, taskInfo);
                break;
            case 1:
                DownloadTaskCallback.handleTaskStatusChange(owner, taskInfo);
                break;
        }
    }
}
