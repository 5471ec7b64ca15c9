/*
 * Contract for a pluggable OkHttp client source that also reports whether it accepts a host group,
 * and exposes settings, status and a device-info callback.
 */
package net.garrobex

import app.network.HostGroup
import app.device.DeviceInfo
import okhttp3.OkHttpClient

interface HttpClientProvider {
    /**
     * Create a http client
     */
    fun createClient(): OkHttpClient
    
    fun accepts(idc: HostGroup?): Boolean
    
    fun setListener(listener: DeviceInfo?)
    
    fun getSettings(): IdcConfig?
    
    fun getStatus(): Int
    
    fun getCallback(): DeviceInfo?
}
