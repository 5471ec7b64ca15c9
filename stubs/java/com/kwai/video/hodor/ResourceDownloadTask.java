// Stand-in for the maker's Hodor downloader (com.kwai.video.hodor.ResourceDownloadTask). The Hodor
// engine is a native library; this stand-in keeps a task's settings and state so the code that
// configures it runs. The app picks the liulishuo engine by default, which does the real work.
package com.kwai.video.hodor;

import java.util.HashMap;
import java.util.Map;

public class ResourceDownloadTask {
    private final String url;
    private final Map<String, String> headers = new HashMap<>();
    private final String cacheKey;
    private final Map<String, Object> tags = new HashMap<>();
    private final BaseTaskInfo taskInfo = new BaseTaskInfo();
    private ResourceDownloadCallback callback;
    private boolean onlyDownloadUnderWifi;
    private String expectSavePath;
    private int maxSpeedKbps = -1;
    private String bizType;
    private int qosClass;
    private int priority;
    private boolean forceReDownload;
    private int maxRetryCount;
    private int readTimeout;
    private int progressCallbackIntervalMs;

    public ResourceDownloadTask(String url, Map<String, String> headers, String cacheKey) {
        this.url = url;
        if (headers != null) {
            this.headers.putAll(headers);
        }
        this.cacheKey = cacheKey;
    }

    public void setTag(String key, Object tag) {
        tags.put(key, tag);
    }

    public Object getTag(String key) {
        return tags.get(key);
    }

    public void addHeader(Map<String, String> more) {
        if (more != null) {
            headers.putAll(more);
        }
    }

    public void setOnlyDownloadUnderWifi(boolean onlyWifi) {
        onlyDownloadUnderWifi = onlyWifi;
    }

    public boolean isOnlyDownloadUnderWifi() {
        return onlyDownloadUnderWifi;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setExpectSavePath(String path) {
        expectSavePath = path;
    }

    public String getTargetFilePath() {
        return expectSavePath;
    }

    public void setTaskQosClass(int qosClass) {
        this.qosClass = qosClass;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setForceReDownload(boolean force) {
        forceReDownload = force;
    }

    public void setTaskMaxRetryCount(int count) {
        maxRetryCount = count;
    }

    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    public void setProgressCallbackIntervalMs(int intervalMs) {
        progressCallbackIntervalMs = intervalMs;
    }

    public void setResourceDownloadCallback(ResourceDownloadCallback callback) {
        this.callback = callback;
    }

    public void setMaxSpeedKbps(int kbps) {
        maxSpeedKbps = kbps;
    }

    public void updateMaxSpeedKbps(int kbps) {
        maxSpeedKbps = kbps;
    }

    public BaseTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public int getTaskState() {
        return taskInfo.taskState;
    }

    public long getTotalBytes() {
        return taskInfo.totalBytes;
    }

    public long getCurrentDownloadSpeed() {
        return 0;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** Stops the task; the callback hears a cancelled stop. */
    public void cancel() {
        taskInfo.taskState = BaseTaskInfo.STATE_STOPPED;
        if (callback != null) {
            callback.onDownloadStop(ResourceDownloadError.ERROR_CANCELLED, this);
        }
    }

    /** Drops the task without callbacks. */
    public void abandon() {
        taskInfo.taskState = BaseTaskInfo.STATE_STOPPED;
        callback = null;
    }
}
