package com.velbeno.utility;

/**
 * The type of the active network (ConnectivityManager.TYPE_*, or -1 for none) as last seen by
 * NetworkUtils.
 */
public final class NetworkUtilsCached {
    public static volatile int networkType = -1;

    private NetworkUtilsCached() {
    }
}
