package com.velbeno.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Network state helpers. Each look-up of the active network refreshes networkAvailable and
 * NetworkUtilsCached.networkType, which callers may read without a Context.
 */
public final class NetworkUtils {
    /** Whether the last look-up found a connected network. */
    public static volatile boolean networkAvailable;
    /** Whether callers should read the network type cached in NetworkUtilsCached. */
    public static volatile boolean useCachedNetworkInfo;
    /** When set, active-network look-ups are skipped and report no network. */
    public static volatile boolean DISABLE_GET_ACTIVE_NETWORK_INFO_THEORETICALLY;

    private NetworkUtils() {
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = getConnectivityManager(context);
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            // no permission or no service: treated as no network
        }
        networkAvailable = info != null && info.isConnected();
        NetworkUtilsCached.networkType = info == null ? -1 : info.getType();
        return info;
    }

    public static boolean isNetworkConnected(Context context) {
        getActiveNetworkInfo(context);
        return networkAvailable;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The host of a URL, or "" when it has none. */
    public static String getHost(String url) {
        try {
            String host = Uri.parse(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }
}
