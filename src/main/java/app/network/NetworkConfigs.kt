package app.network

import app.core3.AppInfo
import app.log3.Logger
import app.util2.PreferenceContext
import com.google.gson.Gson
import com.kwai.middleware.azeroth.Azeroth2
import interceptor.HostInterceptor
import net.garrobex.HttpClientProviders
import netconfig.NetworkSettings
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The network layer's settings, taken from what NetworkInitModule installed: the HTTP client
 * provider, the host interceptor, and a preference file for per-group host choices.
 */
val networkConfig: NetworkConfig = object : NetworkConfig {
    private val prefs by lazy { PreferenceContext.get("idc_host_config") }

    override val httpClient: OkHttpClient by lazy { HttpClientProviders.DEFAULT.createClient() }

    override val gson: Gson = Gson()

    /** Only idempotent GET requests are retried on another host. */
    override fun shouldRetry(request: Request?): Boolean = request != null && request.method() == "GET"

    override val deviceId: String?
        get() = AppInfo.getProvider()?.deviceId

    override fun saveValue(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun clearKey(key: String?) {
        prefs.edit().remove(key).apply()
    }

    override val logger: Logger?
        get() = Azeroth2.logger

    override fun resolveHost(host: String?): String? = host

    override val idcStrategy: HostInterceptor?
        get() = NetworkSettings.configProvider?.hostInterceptor

    override val retryCount: Int = 1
}
