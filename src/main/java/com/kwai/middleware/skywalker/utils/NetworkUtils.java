/*
 * Hands back the connectivity service and the active network's info, turning any exception from
 * either lookup into null. getActiveNetworkInfo goes through getConnectivityManager, so callers
 * get null both when the service is missing and when the query fails.
 */
package com.kwai.middleware.skywalker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity lookups that never throw.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        try {
            // A null context or a failed lookup ends in the catch and yields null.
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
