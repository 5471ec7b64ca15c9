/*
 * Defines one status scale for both download engines and converts each engine's own codes onto it.
 * Liulishuo byte statuses map one to one, and unknown bytes become INVALID. Hodor task states
 * collapse onto four values, and any other state counts as PENDING. isRunning then reads only the
 * sign of the unified code.
 */
package com.velbeno.download;

import com.kwai.video.hodor.BaseTaskInfo;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Task states shared by both engines; the values follow liulishuo's: above 0 while in progress,
 * below 0 once over.
 */
public final class KwaiDownloadTaskStatus {
    /**
     * INVALID is 0, which isRunning counts as not running, so an unrecognised liulishuo status
     * never reads as an active download.
     */
    public static final int INVALID = 0;
    public static final int PENDING = 1;
    public static final int CONNECTED = 2;
    public static final int PROGRESS = 3;
    public static final int BLOCK_COMPLETE = 4;
    public static final int RETRY = 5;
    public static final int STARTED = 6;
    public static final int ERROR = -1;
    public static final int PAUSED = -2;
    public static final int COMPLETED = -3;
    public static final int WARN = -4;

    private KwaiDownloadTaskStatus() {
    }

    public static int mapLiulishuoStatusCode(byte status) {
        switch (status) {
            case FileDownloadStatus.pending:
                return PENDING;
            case FileDownloadStatus.started:
                return STARTED;
            case FileDownloadStatus.connected:
                return CONNECTED;
            case FileDownloadStatus.progress:
                return PROGRESS;
            case FileDownloadStatus.blockComplete:
                return BLOCK_COMPLETE;
            case FileDownloadStatus.retry:
                return RETRY;
            case FileDownloadStatus.error:
                return ERROR;
            case FileDownloadStatus.paused:
                return PAUSED;
            case FileDownloadStatus.completed:
                return COMPLETED;
            case FileDownloadStatus.warn:
                return WARN;
            default:
                return INVALID;
        }
    }

    /**
     * Only four Hodor states are told apart. Running shows as PROGRESS, and any unlisted state
     * falls to PENDING, which isRunning still counts as running.
     */
    public static int mapHodorStatusCode(int taskState) {
        switch (taskState) {
            case BaseTaskInfo.STATE_RUNNING:
                return PROGRESS;
            case BaseTaskInfo.STATE_FINISHED:
                return COMPLETED;
            case BaseTaskInfo.STATE_FAILED:
                return ERROR;
            case BaseTaskInfo.STATE_STOPPED:
                return PAUSED;
            default:
                return PENDING;
        }
    }

    /**
     * For example, PAUSED (-2) and COMPLETED (-3) give false, PENDING (1) and RETRY (5) give true,
     * and INVALID (0) gives false.
     */
    public static boolean isRunning(int status) {
        return status > 0;
    }
}
