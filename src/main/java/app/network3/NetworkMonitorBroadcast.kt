/*
 * Monitors connectivity through a receiver for the CONNECTIVITY_CHANGE broadcast and re-reads the
 * active network on each matching intent. The receiver is registered on the application context in
 * startMonitoring and removed in stopMonitoring, and any exceptions are swallowed.
 */
package app.network3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.core3.AppInfo

internal object NetworkMonitorBroadcast : NetworkMonitor() {

  private val receiver = ConnectivityReceiver()

  private class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // A null action makes equals return false, so intents without an action are ignored.
      if (intent?.action.equals("android.net.conn.CONNECTIVITY_CHANGE", ignoreCase = true)) {
        updateState(detectNetworkState())
      }
    }
  }

  override fun startMonitoring() {
    super.startMonitoring()
    try {
      AppInfo.getApplication().registerReceiver(receiver, IntentFilter().also {
        it.addAction("android.net.conn.CONNECTIVITY_CHANGE")
      })
    } catch (e: Throwable) {
    }
  }

  override fun stopMonitoring() {
    super.stopMonitoring()
    try {
      AppInfo.getApplication().unregisterReceiver(receiver)
    } catch (e: Throwable) {
    }
  }
}
