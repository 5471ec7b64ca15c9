/*
 * Contract for opening named SharedPreferences with a mode and for listing every key stored in
 * them.
 */
package app.album

import android.content.Context
import android.content.SharedPreferences

interface SharedPrefsFactory {
    fun openPrefs(context: Context, name: String?, mode: Int): SharedPreferences
    fun getAllKeys(sp: SharedPreferences): Set<String>
}
