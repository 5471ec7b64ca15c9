package app.startup

import app.core3.AppInfo
import app.datastore.prefs.PreferenceAccessor
import app.datastore.prefs.PreferenceProvider
import app.util2.FileUtils

/**
 * Makes sure the preference store is set up before a preference is read, for code that can run
 * before PreferenceInitModule.
 */
object PreferenceInitializer {
    @JvmStatic
    @Synchronized
    fun ensureInitialized() {
        if (FileUtils.jsonCodec == null) {
            FileUtils.jsonCodec = PreferenceAccessor(PreferenceProvider(AppInfo.getApplication()))
        }
    }
}
