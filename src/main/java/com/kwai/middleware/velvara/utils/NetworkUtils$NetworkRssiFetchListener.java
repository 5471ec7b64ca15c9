/*
 * Callback for a finished fetch, passing an int type and boolean result.
 */
package com.kwai.middleware.velvara.utils;

public interface NetworkUtils$NetworkRssiFetchListener {
    void onFetchFinish(int type, boolean result);
}
