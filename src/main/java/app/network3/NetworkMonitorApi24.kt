/*
 * Monitors only the default network through registerDefaultNetworkCallback. When a default network
 * becomes available it is classified with detectNetworkState; when it is lost, the state is set
 * straight to NONE instead of re-reading the active network. Exceptions from registering or
 * unregistering the callback are caught and ignored, leaving the state reset by the base class.
 */
package app.network3

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import app.core3.AppInfo
import app.network2.NetworkInfo2

@TargetApi(Build.VERSION_CODES.N)
internal object NetworkMonitorApi24 : NetworkMonitor() {

  private val callback = NetworkCallbackApi24()

  private class NetworkCallbackApi24 : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      updateState(detectNetworkState())
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      updateState(NetworkInfo2.NONE)
    }
  }

  override fun startMonitoring() {
    super.startMonitoring()
    try {
      (AppInfo.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.registerDefaultNetworkCallback(
        callback)
    } catch (e: Throwable) {
    }
  }

  override fun stopMonitoring() {
    super.stopMonitoring()
    try {
      (AppInfo.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(callback)
    } catch (e: Throwable) {
    }
  }
}
