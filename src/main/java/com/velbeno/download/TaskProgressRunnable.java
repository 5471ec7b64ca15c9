/*
 * Runnable that forwards a progress update, made of a URL, a flag and task info, to a static
 * DownloadTaskCallback handler together with its owner.
 */
package com.velbeno.download;

import com.kwai.video.hodor.ResourceDownloadTask;

public final class TaskProgressRunnable implements Runnable {

    public final int mode;
    public final DownloadTaskCallback owner;
    public final String url;
    public final boolean flag;
    public final ResourceDownloadTask.TaskInfo taskInfo;

    public TaskProgressRunnable(DownloadTaskCallback owner, String url, boolean flag, ResourceDownloadTask.TaskInfo taskInfo, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.url = url;
        this.flag = flag;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void run() {
        // Mode 0 calls handleTaskProgress, and any other value calls handleTaskProgressChange. All
        // arguments pass through unchanged.
        switch (mode) {
            default:
                DownloadTaskCallback.handleTaskProgressChange(owner, url, flag, taskInfo);
                break;
            case 0:
                DownloadTaskCallback.handleTaskProgress(owner, url, flag, taskInfo);
                break;
        }
    }
}
