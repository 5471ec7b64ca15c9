/*
 * Forwards every read, the editor and listener registration to one preference file opened in
 * private mode through the application from AppInfo. Nothing opens until the first call, so the
 * application must be set before any method runs.
 */
package app.datastore.prefs

import android.content.SharedPreferences
import app.core3.AppInfo
import android.content.Context

/**
 * The preference store's own SharedPreferences: every call goes to the app's main "gifshow-video"
 * file, opened on first use.
 */
class DelegatingSharedPreferences : SharedPreferences {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one opened instance.
     */
    private val delegate: SharedPreferences by lazy {
        AppInfo.getApplication().getSharedPreferences("gifshow-video", Context.MODE_PRIVATE)
    }

    override fun getAll(): MutableMap<String, *> = delegate.all

    override fun getString(key: String?, defValue: String?): String? = delegate.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        delegate.getStringSet(key, defValues)

    override fun getInt(key: String?, defValue: Int): Int = delegate.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = delegate.getLong(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = delegate.getFloat(key, defValue)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = delegate.getBoolean(key, defValue)

    override fun contains(key: String?): Boolean = delegate.contains(key)

    override fun edit(): SharedPreferences.Editor = delegate.edit()

    /**
     * Listeners are added to the delegate, which is then passed to them as the changed preferences
     * instead of this wrapper; unregister with the same listener object.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        delegate.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
}
