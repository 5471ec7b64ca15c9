package startup

import android.content.SharedPreferences
import app.callback.NullableProvider

/**
 * Counts launches that did not finish starting up; the startup monitor enters safe mode when the
 * count reaches the hot-fix threshold.
 */
object LaunchCounter {
    @JvmField
    var sharedPreferencesInvoker: NullableProvider<String, SharedPreferences>? = null

    @JvmStatic
    val preferences: SharedPreferences
        get() = sharedPreferencesInvoker!!.invoke("startup_monitor")

    @JvmStatic
    fun set(count: Int) {
        preferences.edit().putInt("launchFailedCount", count).apply()
    }
}
