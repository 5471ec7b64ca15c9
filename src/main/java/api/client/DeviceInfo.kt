/*
 * Describes the device and app for API clients: subclasses supply the identity, location and
 * network values, and the model, OS version and locale strings are derived here.
 */
package api.client

import android.content.Context
import android.os.Build
import java.util.Locale

abstract class DeviceInfo {

    abstract val appContext: Context

    abstract val appVersion: String

    abstract val appName: String

    abstract val packageName: String

    abstract val channel: String

    abstract val deviceId: String

    abstract val deviceOs: String

    abstract val language: String

    abstract val latitude: Double

    abstract val longitude: Double

    abstract val city: String

    abstract val province: String

    abstract val country: String

    abstract val netType: String

    abstract val operator: String

    abstract val ua: String

    abstract val sdkVersion: String

    val deviceModel: String by lazy {
        "${Build.MANUFACTURER}(${Build.MODEL})"
    }

    val osVersion: String by lazy {
        "ANDROID_${Build.VERSION.RELEASE}"
    }

    /**
     * Cached after first access, so later locale changes are not seen; language en with country US
     * gives "en-us", with no country "en", and with no locale an empty string.
     */
    val locale: String by lazy {
        val loc: Locale? = appContext.resources?.configuration?.locale
        val lang = loc?.language
        val cntry = loc?.country

        if (cntry.isNullOrEmpty()) {
            (lang.orEmpty()).lowercase(Locale.US)
        } else {
            "$lang-$cntry".lowercase(Locale.US)
        }
    }
}
