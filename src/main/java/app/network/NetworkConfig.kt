/*
 * Contract from which the network layer reads its shared client, Gson, device id, logging, host
 * resolution, retry and key storage settings; only hostListResId has a default.
 */
package app.network

import app.log3.Logger
import interceptor.HostInterceptor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

interface NetworkConfig {
    val httpClient: OkHttpClient
    val gson: Gson
    fun shouldRetry(request: Request?): Boolean
    val deviceId: String?
    fun saveValue(key: String?, value: String?)
    fun clearKey(key: String?)
    val logger: Logger?
    fun resolveHost(host: String?): String?
    val idcStrategy: HostInterceptor?
    val retryCount: Int

    /** Raw resource with the bundled host lists; 0 when none is bundled. */
    val hostListResId: Int
        get() = 0
}
