/*
 * Adapts FileDownloader callbacks to the app's DownloadListener by matching each BaseDownloadTask,
 * by id, to a DownloadTask from the list given at construction. A callback is forwarded only when
 * a listener is set and a match is found; otherwise the event is dropped. blockComplete, connected
 * and started call the superclass first, and the other overrides do not. Each forwarding callback
 * searches the list twice, once for the check and once for the argument.
 */
package com.velbeno.download.wrapper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadTask;

import java.util.List;

public class FileDownloadListenerWrapper extends FileDownloadListener {
    private final DownloadListener mDownloadListener;
    /**
     * Stored as passed, so later changes to this list change which callbacks are forwarded.
     */
    private final List<DownloadTask> mDownloadTasks;

    public FileDownloadListenerWrapper(DownloadListener downloadListener, List<DownloadTask> list) {
        this.mDownloadListener = downloadListener;
        this.mDownloadTasks = list;
    }

    /**
     * Linear search that returns the first task with an equal id, so with duplicate ids the later
     * tasks never receive callbacks. It returns null when nothing matches.
     */
    private DownloadTask getDownloadTask(BaseDownloadTask baseDownloadTask) {
        for (DownloadTask downloadTask : this.mDownloadTasks) {
            if (downloadTask.getId() == baseDownloadTask.getId()) {
                return downloadTask;
            }
        }
        return null;
    }

    @Override
    public void blockComplete(BaseDownloadTask baseDownloadTask) throws Throwable {
        // Anything thrown by the superclass or the listener propagates to the caller, as the
        // method declares Throwable.
        super.blockComplete(baseDownloadTask);
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.blockComplete(getDownloadTask(baseDownloadTask));
        }
    }

    @Override
    public void completed(BaseDownloadTask baseDownloadTask) {
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.completed(getDownloadTask(baseDownloadTask));
        }
    }

    @Override
    public void connected(BaseDownloadTask baseDownloadTask, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(baseDownloadTask, etag, isContinue, soFarBytes, totalBytes);
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            // The byte counts are ints and are forwarded unchanged.
            this.mDownloadListener.connected(getDownloadTask(baseDownloadTask), etag, isContinue, soFarBytes, totalBytes);
        }
    }

    @Override
    public void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.error(getDownloadTask(baseDownloadTask), throwable);
        }
    }

    @Override
    public void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.paused(getDownloadTask(baseDownloadTask), soFarBytes, totalBytes);
        }
    }

    @Override
    public void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.pending(getDownloadTask(baseDownloadTask), soFarBytes, totalBytes);
        }
    }

    @Override
    public void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.progress(getDownloadTask(baseDownloadTask), soFarBytes, totalBytes);
        }
    }

    @Override
    public void started(BaseDownloadTask baseDownloadTask) {
        super.started(baseDownloadTask);
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.started(getDownloadTask(baseDownloadTask));
        }
    }

    @Override
    public void warn(BaseDownloadTask baseDownloadTask) {
        if (!(this.mDownloadListener == null || getDownloadTask(baseDownloadTask) == null)) {
            this.mDownloadListener.warn(getDownloadTask(baseDownloadTask));
        }
    }
}
