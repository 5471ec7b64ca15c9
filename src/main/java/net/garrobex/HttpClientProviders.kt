/*
 * Holds a replaceable default provider. It builds a plain OkHttp client, accepts no host group,
 * ignores listeners, and reports null settings, status -1 and a null callback.
 */
package net.garrobex

import app.network.HostGroup
import app.device.DeviceInfo
import okhttp3.OkHttpClient

object HttpClientProviders {
    @JvmField
    var DEFAULT: HttpClientProvider = object: HttpClientProvider {
        override fun createClient(): OkHttpClient = OkHttpClient.Builder().build()
        override fun accepts(idc: HostGroup?): Boolean = false
        override fun setListener(listener: DeviceInfo?) = Unit
        override fun getSettings(): IdcConfig? = null
        override fun getStatus(): Int = -1
        override fun getCallback(): DeviceInfo? = null
    }
}
