// Stand-in for the maker's Hodor downloader (com.kwai.video.hodor): callbacks of a resource
// download task.
package com.kwai.video.hodor;

public interface ResourceDownloadCallback {
    void onDownloadComplete(int errorCode, ResourceDownloadTask task);

    void onDownloadPending(int errorCode, ResourceDownloadTask task);

    void onDownloadProgress(int progressBytes, int totalBytes, ResourceDownloadTask task);

    void onDownloadStart(int errorCode, ResourceDownloadTask task);

    void onDownloadStop(int errorCode, ResourceDownloadTask task);
}
