package com.velbeno.download;

/**
 * Lets the app install a downloaded APK itself; return true when handled.
 */
public interface InstallCallListener {
    boolean onInstallCall(DownloadTask task);
}
