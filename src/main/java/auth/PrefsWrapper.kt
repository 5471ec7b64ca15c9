/*
 * A SharedPreferences that forwards every call to one store named through PreferenceContext.
 * Because edit returns the store's own editor, writes go straight to it. Listeners are registered
 * on the store itself, so they see changes made through any handle to it.
 */
package auth

import android.content.SharedPreferences
import app.util2.PreferenceContext

class PrefsWrapper : SharedPreferences {
	/**
	 * Looked up once per wrapper. AuthStore builds a single wrapper, so its reads all share this
	 * one lookup.
	 */
	val delegate: SharedPreferences = PreferenceContext.get("gifshow-video")

	override fun contains(key: String): Boolean {
		return delegate.contains(key)
	}

	override fun edit(): SharedPreferences.Editor {
		return delegate.edit()
	}

	override fun getAll(): MutableMap<String, *> {
		return delegate.all
	}

	override fun getBoolean(key: String, defValue: Boolean): Boolean {
		return delegate.getBoolean(key, defValue)
	}

	override fun getFloat(key: String, defValue: Float): Float {
		return delegate.getFloat(key, defValue)
	}

	override fun getInt(key: String, defValue: Int): Int {
		return delegate.getInt(key, defValue)
	}

	override fun getLong(key: String, defValue: Long): Long {
		return delegate.getLong(key, defValue)
	}

	override fun getString(key: String, defValue: String?): String? {
		return delegate.getString(key, defValue)
	}

	override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
		return delegate.getStringSet(key, defValues)
	}

	override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
		delegate.registerOnSharedPreferenceChangeListener(listener)
	}

	override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
		delegate.unregisterOnSharedPreferenceChangeListener(listener)
	}
}
