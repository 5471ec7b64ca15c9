/*
 * Provides one shared TLS socket factory, built lazily from a default-initialised SSLContext.
 */
package net.selladex

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

object SslSocketFactories {
    /**
     * The lazy delegate builds this once, on first access. It stays null if the TLS context cannot
     * be created or initialised; the error is printed, so callers must handle null.
     */
    val mStandardSocketFactory: SSLSocketFactory? by lazy {
        var socketFactory: SSLSocketFactory? = null
        try {
            val context = SSLContext.getInstance("TLS")
            // Null key managers, trust managers and random source make SSLContext use the platform
            // defaults.
            context.init(null, null, null)
            socketFactory = context.socketFactory
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        socketFactory
    }
}
