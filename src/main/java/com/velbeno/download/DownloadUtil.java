package com.velbeno.download;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class DownloadUtil {
    private DownloadUtil() {
    }

    /** The value as an int, clamped to the int range. */
    public static int safeConvert(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    /** A content uri for a downloaded file, served by the app's file provider. */
    public static Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(DownloadConfigHolder.getContext(),
                DownloadConfigHolder.getContext().getPackageName() + ".fileprovider", file);
    }
}
