/*
 * Runnable that defers a ResourceDownloadTask.TaskInfo update to a static handler on
 * DownloadTaskCallback, passing the owner explicitly.
 */
package com.velbeno.download;

import com.kwai.video.hodor.ResourceDownloadTask;

public final class TaskCallbackRunnable implements Runnable {

    public final int mode;
    public final DownloadTaskCallback owner;
    public final ResourceDownloadTask.TaskInfo taskInfo;

    public TaskCallbackRunnable(DownloadTaskCallback owner, ResourceDownloadTask.TaskInfo taskInfo, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void run() {
        // Mode 0 selects handleTaskInfo. Any other value falls to default and calls
        // handleTaskInfoChange.
        switch (mode) {
            default:
                DownloadTaskCallback.handleTaskInfoChange(owner, taskInfo);
                break;
            case 0:
                DownloadTaskCallback.handleTaskInfo(owner, taskInfo);
                break;
        }
    }
}
