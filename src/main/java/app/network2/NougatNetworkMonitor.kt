/*
 * Follows the system's default network through a ConnectivityManager default-network callback and
 * passes the result to the inherited state. Gaining a default network triggers a fresh detection,
 * while losing it reports no network at once. Registration and unregistration use the
 * application's connectivity service, and any exception they throw is swallowed.
 */
package app.network2

import app.network3.NetworkMonitor
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.velbeno.utility.AppConstants
import app.core.AppGlobals

@TargetApi(Build.VERSION_CODES.N)
class NougatNetworkMonitor : NetworkMonitor() {
    /**
     * The callback reports to the instance that registered it.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            this@NougatNetworkMonitor.updateState(this@NougatNetworkMonitor.detectNetworkState())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            AppConstants.DEBUG
            // Unlike LollipopNetworkMonitor, no detection runs here: losing the tracked default
            // network maps straight to NetworkInfo2.NONE.
            this@NougatNetworkMonitor.updateState(NetworkInfo2.NONE)
        }
    }

    override fun startMonitoring() {
        super.startMonitoring()
        runCatching {
            val systemService = AppGlobals.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            systemService?.registerDefaultNetworkCallback(callback)
        }
    }

    override fun stopMonitoring() {
        super.stopMonitoring()
        runCatching {
            val systemService = AppGlobals.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            systemService?.unregisterNetworkCallback(callback)
        }
    }
}
