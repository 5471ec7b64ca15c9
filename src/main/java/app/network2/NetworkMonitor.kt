/*
 * Picks one network monitor implementation the first time it is used and answers whether a network
 * is available. callbackMethodLazy yields null, so the SDK level decides: NetworkMonitorApi24 from
 * API 24 up, and NetworkMonitorApi21 below that. isNetworkAvailable trusts the monitor's state
 * once the monitor is running and has left INIT; otherwise it asks ConnectivityManager directly.
 */
package app.network2

import android.os.Build
import app.core3.AppInfo
import android.content.Context
import android.net.ConnectivityManager
import app.network3.NetworkMonitorApi21
import app.network3.NetworkMonitorApi24
import app.network3.NetworkMonitorBroadcast
import app.util5.StringUtils
import app.network3.NetworkMonitor as BaseNetworkMonitor

/**
 * 检测网络变化的入口
 */
object NetworkMonitor {
    /**
     * 想要指定使用的 callback 方法名，为空时按系统版本选择
     *
     * NOTE: registerDefaultNetworkCallback 要求API >= 24
     */
    private val callbackMethodLazy: Lazy<String?> = lazy(LazyThreadSafetyMode.NONE) {
        null
    }

    /**
     * The default lazy mode is synchronized, so the monitor is chosen only once even if several
     * threads read it first at the same time.
     */
    private val stateLazy = lazy {
        val callbackMethod = callbackMethodLazy.value
        // Any non-empty name other than the two known method names selects
        // NetworkMonitorBroadcast.
        if (!StringUtils.isEmpty(callbackMethod)) {
            when (callbackMethod) {
                "registerDefaultNetworkCallback" -> {
                    NetworkMonitorApi24
                }
                "registerNetworkCallback" -> {
                    NetworkMonitorApi21
                }
                else -> {
                    NetworkMonitorBroadcast
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NetworkMonitorApi24
            } else {
                NetworkMonitorApi21
            }
        }
    }

    val state: BaseNetworkMonitor get() = stateLazy.value

    /**
     * 判断当前网络是否可用
     */
    fun isNetworkAvailable(): Boolean {
        val monitor = state
        // For example, when monitoring and current is NONE, the result is false. When current is
        // INIT or monitoring is off, the check falls through to ConnectivityManager.
        if (monitor.monitoring.get()) {
            val networkState = monitor.stateHolder.current
            if (networkState !== NetworkInfo2.INIT) {
                return networkState !== NetworkInfo2.NONE
            }
        }
        // A missing ConnectivityManager or no active network gives false.
        val cm = AppInfo.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val nw = cm?.activeNetworkInfo
        return nw != null && nw.isConnected
    }
}
