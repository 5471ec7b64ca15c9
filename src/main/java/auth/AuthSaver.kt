/*
 * Writes AuthStore.info as JSON under "pro_auth_info", the key AuthStore's init reads back.
 */
package auth

import app.util7.GsonHolder

object AuthSaver : Runnable {
	override fun run() {
		val prefs = AuthStore.prefs
		prefs.edit().commit()
		val json = GsonHolder.gson.toJson(AuthStore.info)
		prefs.edit().putString("pro_auth_info", json).apply()
	}
}
