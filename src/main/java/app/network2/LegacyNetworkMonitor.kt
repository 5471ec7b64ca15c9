/*
 * Tracks connectivity changes through the system connectivity broadcast and passes each one to the
 * inherited state update. startMonitoring registers the receiver on the application context after
 * the base start, and stopMonitoring unregisters it after the base stop, so the two calls should
 * be paired.
 */
package app.network2

import app.network3.NetworkMonitor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.core.AppGlobals

class LegacyNetworkMonitor : NetworkMonitor() {
    /**
     * The receiver updates the instance that registered it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null or different action fails this check, so only connectivity broadcasts trigger
            // a fresh detection.
            if (intent?.action.equals(ConnectivityManager.CONNECTIVITY_ACTION, ignoreCase = true)) {
                this@LegacyNetworkMonitor.updateState(this@LegacyNetworkMonitor.detectNetworkState())
            }
        }
    }

    override fun startMonitoring() {
        super.startMonitoring()
        runCatching {
            AppGlobals.getApplication()
                .registerReceiver(receiver, IntentFilter().apply {
                    @Suppress("DEPRECATION")
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                })
        }
    }

    override fun stopMonitoring() {
        super.stopMonitoring()
        runCatching {
            AppGlobals.getApplication()
                .unregisterReceiver(receiver)
        }
    }
}
