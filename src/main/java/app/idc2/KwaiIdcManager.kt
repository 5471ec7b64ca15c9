/*
 * Chooses the host to use for each HostGroup name. initialize must run first: it sets up Godzilla
 * and builds a KwaiIDCSelector over a HostCache backed by SharedPreferences and IdcHostListLoader.
 * If that construction throws, it keeps a ValueHolder over the same loader as a fallback instead.
 * resolveHost asks the selector, and uses the fallback only when there is no selector. In both
 * cases initialize records the current API_HTTPS host through networkConfig.saveValue, tagged
 * "cache" on the selector path and "native" on the fallback path.
 */
package app.idc2

import android.content.SharedPreferences
import app.router.Domain
import app.rx3.ValueHolder
import app.idchost.HostCache
import app.speedtest.RestRequestBuilder
import app.network.NetworkBootstrap
import app.network.networkConfig
import app.network.HostGroup
import com.kuaishou.godzilla.Godzilla
import com.kuaishou.godzilla.idc.KwaIDCSpeedTestCallback
import com.kuaishou.godzilla.idc.KwaiIDCHost
import com.kuaishou.godzilla.idc.KwaiIDCSelector

/**
 * host 选择
 * 使用 com.kuaishou.godzilla.idc
 */
class KwaiIdcManager(private val speedTestCallback: KwaIDCSpeedTestCallback) {
    /**
     * Stays null until initialize runs, and also stays null if building the selector failed.
     */
    private var selector: KwaiIDCSelector? = null
    private var fallbackResolver: ValueHolder<*>? = null

    /**
     * 按名称获取当前选用的 host；selector 不可用时才走备用解析
     */
    fun resolveHost(name: String): Domain? {
        // When a selector exists, its answer is final: a missing host returns null without trying
        // the fallback.
        selector?.let {
            val host = it.getHost(name) ?: return null
            return Domain(
                host = host.mDomain,
                isHttps = host.mIsHttps,
            )
        }

        fallbackResolver?.let {
            return it.pickHost(name)
        }

        return null
    }

    fun initialize() {
        val debugMode = NetworkBootstrap.debug
        Godzilla.setDebug(debugMode)

        val useLogger = debugMode

        Godzilla.setLogger(NoOpLogger)

        Godzilla.initialize(LibraryLoaderAdapter)

        //
        // 创建 KwaiIDCSelector
        //
        var prefs: SharedPreferences = NetworkBootstrap.preferenceProvider!!.getSharedPreferences(NetworkBootstrap.context, networkConfig.deviceId ?: "")!!

        // In debug mode the preferences are wrapped so that int, String and StringSet writes made
        // by HostCache are logged.
        if (useLogger) {
            prefs = SharedPreferencesWrapper(prefs)
        }

        // create helper, that load from raw defined
        val loader = IdcHostListLoader(NetworkBootstrap.context!!)

        // runCatching turns any exception thrown while building the selector, including the
        // non-null assertion on okHttpClient, into null. That null switches initialize to the
        // fallback path below.
        selector = runCatching {
            KwaiIDCSelector(
                RestRequestBuilder(
                    NetworkBootstrap.okHttpClient!!, "/rest/o/system/speed",
                ),
                speedTestCallback,
                HostCache(prefs, loader, "idc"),
            )
        }.getOrNull()

        selector?.let {
            val key = HostGroup.API_HTTPS.name
            val host: KwaiIDCHost = it.getHost(key) ?: return@let
            networkConfig.saveValue(host.mDomain, "cache")
        }

        // Runs only when no selector could be built. It leaves without recording anything if the
        // fallback has no API_HTTPS host.
        selector ?: run {
            fallbackResolver = ValueHolder<Any>(loader)

            val key = HostGroup.API_HTTPS.name
            val domain: Domain = fallbackResolver?.pickHost(key) ?: return@run
            networkConfig.saveValue(domain.host!!, "native")
        }
    }

    // 不输出任何日志的 Godzilla logger
    private object NoOpLogger : Godzilla.Logger {
        override fun log(level: String?, msg: String?) {
            // Do nothing!
        }
    }

    /**
     * Forwards Godzilla's native library loading to the app's library loader. Both values are
     * asserted non-null, so a missing loader or name throws.
     */
    private object LibraryLoaderAdapter : Godzilla.LibraryLoader {
        override fun loadLibrary(libName: String?) {
            NetworkBootstrap.libraryLoader!!.loadLibrary(libName!!)
        }
    }
}
