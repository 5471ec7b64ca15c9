package com.velbeno.download;

/**
 * A download started from a photo ad; it runs like any other task.
 */
public class PhotoAdDownloadTask extends DownloadTask {
    public PhotoAdDownloadTask(DownloadRequest downloadRequest, DownloadDispatcher downloadDispatcher,
            DownloadManager.DownloadManagerABSwitch downloadManagerABSwitch, boolean abSwitchForced) {
        super(downloadRequest, downloadDispatcher, downloadManagerABSwitch, abSwitchForced);
    }
}
