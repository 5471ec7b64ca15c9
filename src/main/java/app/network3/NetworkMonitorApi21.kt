/*
 * Monitors connectivity through a NetworkCallback registered with an empty NetworkRequest, so it
 * is not limited to the default network. On both availability and loss it re-reads the active
 * network, so losing a secondary network re-publishes whatever is still active and updateState
 * drops the duplicate. Registration and unregistration errors are caught and ignored.
 */
package app.network3

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import app.core3.AppInfo

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
internal object NetworkMonitorApi21 : NetworkMonitor() {

  private val callback = NetworkCallbackApi21()

  private class NetworkCallbackApi21 : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      updateState(detectNetworkState())
    }

    override fun onLost(network: Network) {
      super.onLost(network)
      updateState(detectNetworkState())
    }
  }

  override fun startMonitoring() {
    super.startMonitoring()
    try {
      (AppInfo.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.registerNetworkCallback(
        NetworkRequest.Builder().build(), callback)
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
