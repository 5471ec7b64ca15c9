package com.velbeno.download;

/**
 * The app's side of download notifications, handed to DownloadManager.init.
 */
public interface DownloadNotificationPerformer {
}
