/*
 * Holds one in-memory AuthInfo, filled from stored JSON on first access. The setters change it
 * only in memory, and AuthSaver persists it. The pref helpers read and write other keys in the
 * same store.
 */
package auth

import app.util5.StringUtils
import app.util7.GsonHolder

object AuthStore {
	val info = AuthInfo("0", "", "", "", "")
	val prefs = PrefsWrapper()

	var authCheck: AuthCheck? = null
	val defaultAuthCheck: AuthCheck = object : AuthCheck {
		override fun check(): Boolean {
			val info = AuthStore.info
			// Signed in: a real id (not the placeholder "0"), or a token from the sign-in result.
			return (!StringUtils.isEmpty(info.id) && !StringUtils.contentEquals("0", info.id)) || !StringUtils.isEmpty(info.token)
		}
	}

	/**
	 * Fields are copied into the existing instance so references to info stay valid. A missing or
	 * empty entry keeps the defaults.
	 */
	init {
		val json = prefs.getString("pro_auth_info", "")
		if (json != null && json.isNotEmpty()) {
			GsonHolder.gson.fromJson(json, AuthInfo::class.java)?.also {
				info.id = it.id
				info.token = it.token
				info.name = it.name
				info.avatar = it.avatar
				info.extra = it.extra
			}
		}
	}

	/**
	 * Returns null only when both the stored value and the default are null.
	 */
	fun getPref(key: String, defaultValue: String?): String? {
		val value = prefs.getString(key, defaultValue)
		return value ?: defaultValue
	}

	fun putPref(key: String, value: String) {
		prefs.edit().putString(key, value).apply()
	}

	fun removePref(key: String) {
		prefs.edit().remove(key).apply()
	}

	fun setId(id: String) {
		info.id = id
	}

	fun setName(name: String) {
		info.name = name
	}

	fun setToken(token: String) {
		info.token = token
	}
}
