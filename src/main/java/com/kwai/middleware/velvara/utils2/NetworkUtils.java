/*
 * Fetches the system ConnectivityManager and the active network, returning null instead of
 * throwing when the lookup is switched off or fails.
 */
package com.kwai.middleware.velvara.utils2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.velbeno.utility.AppConstants;
import com.velbeno.utility.NetworkUtilsCached;

public final class NetworkUtils {

  public static NetworkInfo getActiveNetworkInfo(Context context) {
    // With the shared disable switch on, no system call is made and callers see null, as if no
    // network were active.
    if (com.velbeno.utility.NetworkUtils.DISABLE_GET_ACTIVE_NETWORK_INFO_THEORETICALLY) {
      int flag = AppConstants.FLAG;
      int cachedFlag = AppConstants.LOG_FLAG;
      return null;
    }

    ConnectivityManager connectivityManager = getConnectivityManager(context);
    if (connectivityManager == null) {
      return null;
    }

    try {
      return connectivityManager.getActiveNetworkInfo();
    } catch (Exception e) {
      return null;
    }
  }
  public static ConnectivityManager getConnectivityManager(@NonNull Context context) {
    // Prefers the application context, falling back to the given context when it returns none.
    Context applicationContext = context.getApplicationContext();
    if (applicationContext == null) {
      applicationContext = context;
    }
    try {
      return ((ConnectivityManager) applicationContext
              .getSystemService(Context.CONNECTIVITY_SERVICE));
    } catch (Exception e) {
      return null;
    }
  }
  public interface NetworkRssiFetchListener {
    void onFetchFinish(int rssi, boolean success);
  }
}
