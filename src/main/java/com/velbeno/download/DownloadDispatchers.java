/*
 * Lazily creates and hands out the two process-wide dispatchers and picks one by task type.
 * Pre-download tasks share a dispatcher that runs one task at a time, and every other type shares
 * one that runs up to three.
 */
package com.velbeno.download;

/**
 * The dispatchers of the process: one for ordinary downloads and one for pre-downloads.
 */
public final class DownloadDispatchers {
    /**
     * With a limit of three, a fourth ordinary download waits in the default dispatcher's queue
     * until one of the three ends.
     */
    private static final int DEFAULT_MAX_CONCURRENT = 3;
    private static final int PRE_DOWNLOAD_MAX_CONCURRENT = 1;

    private static volatile DownloadDispatcher sDefault;
    private static volatile PreDownloadDispatcher sPreDownload;

    private DownloadDispatchers() {
    }

    /**
     * Synchronized on the class, so two first calls racing each other still create only one
     * dispatcher.
     */
    public static synchronized DownloadDispatcher getDefault() {
        if (sDefault == null) {
            sDefault = new DownloadDispatcher("default", DEFAULT_MAX_CONCURRENT);
        }
        return sDefault;
    }

    public static synchronized PreDownloadDispatcher getPreDownloadDispatcher() {
        if (sPreDownload == null) {
            sPreDownload = new PreDownloadDispatcher("pre_download", PRE_DOWNLOAD_MAX_CONCURRENT);
        }
        return sPreDownload;
    }

    /**
     * Any type other than PRE_DOWNLOAD, null included, goes to the default dispatcher.
     */
    public static DownloadDispatcher getDownloadDispatcherByTaskType(DownloadTask.DownloadTaskType type) {
        return type == DownloadTask.DownloadTaskType.PRE_DOWNLOAD ? getPreDownloadDispatcher() : getDefault();
    }
}
