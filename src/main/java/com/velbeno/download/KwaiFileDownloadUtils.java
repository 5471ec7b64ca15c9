package com.velbeno.download;

import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * File names, paths and ids of downloads, as liulishuo makes them.
 */
public final class KwaiFileDownloadUtils {
    private KwaiFileDownloadUtils() {
    }

    public static String getDefaultSaveRootPath() {
        return DownloadConfigHolder.getDownloadDir() != null ? DownloadConfigHolder.getDownloadDir().getPath()
                : FileDownloadUtils.getDefaultSaveRootPath();
    }

    /** The url's md5, with the extension when one is given. */
    public static String generateFileName(String url, String extension) {
        String name = FileDownloadUtils.generateFileName(url);
        return TextUtils.isEmpty(extension) ? name : name + (extension.startsWith(".") ? "" : ".") + extension;
    }

    public static String generateFilePath(String directory, String fileName) {
        return FileDownloadUtils.generateFilePath(directory, fileName);
    }

    public static int generateId(String url, String path, boolean pathAsDirectory) {
        return FileDownloadUtils.generateId(url, path, pathAsDirectory);
    }
}
