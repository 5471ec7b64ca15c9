// Stand-in for the maker's Hodor downloader (com.kwai.video.hodor): error codes.
package com.kwai.video.hodor;

public final class ResourceDownloadError {
    public static final int ERROR_CANCELLED = -2;

    private ResourceDownloadError() {
    }
}
