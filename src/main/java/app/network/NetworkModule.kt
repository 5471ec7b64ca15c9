/*
 * Wires the networking bootstrap to app services: three adapters route preference lookup,
 * background tasks and native library loading to app utilities. The router lazy fills
 * NetworkBootstrap's static settings and then builds ErrorInfo with an IdcSpeedTestReporter.
 * idcSpeedTester hands HostSelector a lambda, so creating it does not itself build router.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import app.concurrent.AppExecutors
import app.idc.HostSelector
import app.livestream.dispatch.LiveTaskRunner
import app.util5.DebugFlags
import app.util5.NativeLibLoader

internal object NetworkModule {

    class PreferenceProviderAdapter : NetworkBootstrap.PreferenceProvider {
        override fun getSharedPreferences(
            context: Context?,
            name: String
        ): SharedPreferences? {
            // A null context yields null instead of throwing; the preference file is private to
            // the app.
            return context?.getSharedPreferences(name, Context.MODE_PRIVATE)
        }

    }

    class AsyncExecutorAdapter : NetworkBootstrap.AsyncExecutor {
        override fun execute(task: () -> Unit) {
            AppExecutors.submitOnCompute(LiveTaskRunner(task))
        }

    }

    class LibraryLoaderAdapter : NetworkBootstrap.LibraryLoader {
        override fun loadLibrary(libraryName: String) {
            NativeLibLoader.loadLibrary(libraryName)
        }

    }

    val router: ErrorInfo by lazy {
        val networkConfig = networkConfig
        val client = networkConfig.httpClient
        val libraryLoader = LibraryLoaderAdapter()
        val asyncExecutor = AsyncExecutorAdapter()
        val preferenceProvider = PreferenceProviderAdapter()
        // These are set before ErrorInfo is constructed, and lazy runs this block once, so later
        // reads of router skip the setup.
        NetworkBootstrap.debug = DebugFlags.enabled
        NetworkBootstrap.context = DebugFlags.appContext
        NetworkBootstrap.okHttpClient = client
        NetworkBootstrap.libraryLoader = libraryLoader
        NetworkBootstrap.asyncExecutor = asyncExecutor
        NetworkBootstrap.preferenceProvider = preferenceProvider
        ErrorInfo(IdcSpeedTestReporter())
    }

    val idcSpeedTester = HostSelector({ router }, networkConfig.idcStrategy)
}
