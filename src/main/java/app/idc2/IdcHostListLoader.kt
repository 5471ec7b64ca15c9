/*
 * Reads the default host list packaged as a raw resource, parses it with the shared Gson into
 * RouterHosts, and turns it into a map from HostGroup name to a shuffled list of hosts. HostCache
 * calls readDefaultHosts through the HostsSource interface, and buildHostMap does the grouping and
 * filtering. Each API_HTTPS host that is found is also recorded through networkConfig.saveValue
 * with the source "native".
 */
package app.idc2

import android.content.Context
import app.router.RouterHosts
import app.idchost.HostCache
import app.network.networkConfig
import app.network.HostGroup
import com.kuaishou.godzilla.idc.KwaiIDCHost
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 加载帮助类，把打包在 apk raw 资源里的 host 列表读出来
 */
class IdcHostListLoader(
    private val context: Context
) : HostCache.HostsSource {

    override fun readDefaultHosts(): Map<String, List<KwaiIDCHost>> {
        var stream: InputStream? = null
        val hostMap: Map<String, List<KwaiIDCHost>> = try {
            try {
                val resId = networkConfig.hostListResId
                // A resource id of zero or below means no list is configured, so the result is an
                // empty map and no host is recorded.
                if (resId <= 0) {
                    emptyMap()
                } else {
                    stream = context.resources.openRawResource(resId)
                    val config: RouterHosts? = networkConfig.gson
                        .fromJson(InputStreamReader(stream), RouterHosts::class.java)
                    if (config != null) {
                        // 每组 host 打乱顺序
                        buildHostMap(config).mapValues { it.value.shuffled() }
                    } else {
                        emptyMap()
                    }
                }
            } catch (e: Exception) {
                // Any failure while opening or parsing is rethrown wrapped with its cause, so
                // callers get an exception rather than an empty map; the finally block still runs.
                throw RuntimeException("load host list from raw error.", e)
            }
        } finally {
            // Errors on close are swallowed so they cannot replace the result or the exception
            // already being thrown.
            try {
                stream?.close()
            } catch (e: IOException) {
            }
        }

        // 记录 API_HTTPS 的默认 host，来源为 native
        hostMap[HostGroup.API_HTTPS.name]?.forEach { host ->
            networkConfig.saveValue(host.mDomain, "native")
        }

        return hostMap
    }

    fun buildHostMap(config: RouterHosts): Map<String, List<KwaiIDCHost>> {
        val map = mutableMapOf<String, List<KwaiIDCHost>>()
        // Goes through every HostGroup. A group whose hosts are null, or are all null or empty,
        // gets no key at all, so callers must treat a missing key as "no hosts". For example,
        // hosts "a", "" and null give a single KwaiIDCHost for "a".
        HostGroup.values().forEach { group ->
            val hosts = group.getHosts(config)
                ?.filter { !it.host.isNullOrEmpty() }
                ?.map { d -> KwaiIDCHost(d.host, d.isHttps) }
                .orEmpty()
            if (hosts.isNotEmpty()) map[group.name] = hosts.toList()
        }
        return map
    }
}
