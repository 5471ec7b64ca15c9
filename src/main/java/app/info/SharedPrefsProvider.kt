/*
 * Maps a preferences name to its SharedPreferences after making sure preference setup has run; the
 * cast throws if the lookup gives null or another type.
 */
package app.info

import android.content.SharedPreferences
import app.callback.NullableProvider
import app.util2.PreferenceContext
import app.startup.PreferenceInitializer

internal object SharedPrefsProvider : NullableProvider<String, SharedPreferences> {
  override fun invoke(it: String): SharedPreferences {
    PreferenceInitializer.ensureInitialized()
    return PreferenceContext.get(it) as SharedPreferences
  }
}
