package app.idchost

import android.content.SharedPreferences
import com.kuaishou.godzilla.idc.KwaiIDCHost
import com.kuaishou.godzilla.idc.KwaiIDCHostStorage

/**
 * The IDC selector's host store: hosts chosen earlier are kept in preferences under
 * "<prefix>_<group>" ("host" or "https://host"); groups never chosen fall back to the bundled list.
 */
class HostCache(
    private val prefs: SharedPreferences,
    private val source: HostsSource,
    private val prefix: String
) : KwaiIDCHostStorage {

    /** Supplies the bundled host lists, by group name. */
    interface HostsSource {
        fun readDefaultHosts(): Map<String, List<KwaiIDCHost>>
    }

    private val defaults: Map<String, List<KwaiIDCHost>> by lazy { source.readDefaultHosts() }

    override fun getHosts(hostGroup: String): List<KwaiIDCHost> {
        val bundled = defaults[hostGroup].orEmpty()
        val saved = prefs.getString("${prefix}_$hostGroup", null) ?: return bundled
        val https = saved.startsWith("https://")
        val host = KwaiIDCHost(saved.removePrefix("https://").removePrefix("http://"), https)
        return listOf(host) + bundled.filter { it.mDomain != host.mDomain }
    }

    /** Remembers the host to use first for the group. */
    fun save(hostGroup: String, host: KwaiIDCHost) {
        prefs.edit().putString("${prefix}_$hostGroup", if (host.mIsHttps) "https://${host.mDomain}" else host.mDomain)
            .apply()
    }
}
