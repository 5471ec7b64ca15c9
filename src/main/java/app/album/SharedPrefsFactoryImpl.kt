/*
 * Opens preferences through the Context and lists keys taken from the preferences' full map.
 */
package app.album

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsFactoryImpl : SharedPrefsFactory {
    override fun openPrefs(context: Context, name: String?, mode: Int): SharedPreferences {
        // The name and mode are passed straight to Context; mode takes Context's MODE_ constants.
        return context.getSharedPreferences(name, mode)
    }

    override fun getAllKeys(sp: SharedPreferences): Set<String> {
        // The key set is read from getAll, which also loads the stored values.
        return sp.all.keys
    }
}
