/*
 * Follows network availability through a ConnectivityManager callback and refreshes the inherited
 * state whenever a matching network appears or disappears. startMonitoring registers the callback
 * with the application's connectivity service, and stopMonitoring unregisters the same instance.
 * If the service is missing or registration throws, monitoring stays unregistered without any
 * error being raised.
 */
package app.network2

import app.network3.NetworkMonitor
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import app.core.AppGlobals

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopNetworkMonitor : NetworkMonitor() {
    /**
     * The callback updates the instance that registered it.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            this@LollipopNetworkMonitor.updateState(this@LollipopNetworkMonitor.detectNetworkState())
        }

        // Losing one network triggers a new detection rather than assuming there is none, because
        // another matching network may still be up.
        override fun onLost(network: Network) {
            super.onLost(network)
            this@LollipopNetworkMonitor.updateState(this@LollipopNetworkMonitor.detectNetworkState())
        }
    }

    override fun startMonitoring() {
        super.startMonitoring()
        runCatching {
            val systemService = AppGlobals.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            systemService?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                callback
            )
        }
    }

    override fun stopMonitoring() {
        super.stopMonitoring()
        // runCatching swallows the exception thrown when the callback was never registered.
        runCatching {
            val systemService = AppGlobals.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            systemService?.unregisterNetworkCallback(callback)
        }
    }

}
