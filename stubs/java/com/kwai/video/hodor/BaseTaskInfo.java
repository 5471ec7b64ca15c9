// Stand-in for the maker's Hodor downloader (com.kwai.video.hodor): the state of one resource
// download task.
package com.kwai.video.hodor;

public class BaseTaskInfo {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_STOPPED = 4;

    int taskState = STATE_IDLE;
    long progressBytes;
    long totalBytes;
    int errorCode;

    public int getTaskState() {
        return taskState;
    }

    public long getProgressBytes() {
        return progressBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
