/*
 * A process-wide mutable holder. Every field is a plain @JvmField, so Java code reads and writes
 * it directly, with no synchronization and no defaults beyond null and false. The three nested
 * interfaces let the caller supply preferences, background execution and native library loading.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import okhttp3.OkHttpClient

/** Process-wide inputs of the IDC host router, set by NetworkModule before the router is built. */
object NetworkBootstrap {
    interface PreferenceProvider {
        fun getSharedPreferences(context: Context?, name: String): SharedPreferences?
    }

    interface AsyncExecutor {
        fun execute(task: () -> Unit)
    }

    interface LibraryLoader {
        fun loadLibrary(libraryName: String)
    }

    @JvmField var debug = false
    @JvmField var context: Context? = null
    @JvmField var okHttpClient: OkHttpClient? = null
    @JvmField var libraryLoader: LibraryLoader? = null
    @JvmField var asyncExecutor: AsyncExecutor? = null
    @JvmField var preferenceProvider: PreferenceProvider? = null
}
