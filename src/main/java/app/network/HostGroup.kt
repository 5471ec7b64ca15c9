/*
 * Names the groups of server hosts the network layer routes to and turns each group's URL list
 * from RouterHosts into Domain entries. Each constant fixes an HTTPS flag and picks one list; the
 * plain and _HTTPS variants of API, UPLOAD, ULOG and LIVE read the same list and differ only in
 * the flag. Names round-trip through lowercase text via toString and fromName.
 */
package app.network

import app.router.Domain
import app.router.RouterHosts
import java.util.Locale

enum class HostGroup(var isHttps: Boolean) {
    API(false) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.apiUrls
        }
    },
    API_HTTPS(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.apiUrls
        }
    },
    UPLOAD(false) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.uploadUrls
        }
    },
    UPLOAD_HTTPS(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.uploadUrls
        }
    },
    ULOG(false) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.logUrls
        }
    },
    ULOG_HTTPS(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.logUrls
        }
    },
    LIVE(false) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.liveUrls
        }
    },
    LIVE_HTTPS(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.liveUrls
        }
    },
    HTTPS(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.httpsUrls
        }
    },
    IPV6(false) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.ipv6Urls
        }
    },
    PAY(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.payUrls
        }
    },
    PAY_CHECK(true) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.payCheckUrls
        }
    },
    MATERIAL(false) {
        override fun getUrlFromRouter(hosts: RouterHosts): List<String> {
            return hosts.materialUrls
        }
    };

    /**
     * Keeps the router's order and size; e.g. two API URLs under API_HTTPS give two Domains, both
     * flagged HTTPS.
     */
    fun getHosts(routerUrls: RouterHosts): List<Domain> {
        val urlFromRouter = getUrlFromRouter(routerUrls)
        val domains = ArrayList<Domain>(urlFromRouter.size)
        for (url in urlFromRouter) {
            domains.add(Domain(url, isHttps))
        }
        return domains
    }

    abstract fun getUrlFromRouter(hosts: RouterHosts): List<String>
    /**
     * Locale.US keeps the mapping stable; e.g. API_HTTPS prints as api_https.
     */
    override fun toString(): String {
        return name.lowercase(Locale.US)
    }

    companion object {
        fun fromName(name: String): HostGroup? {
            val upName = name.uppercase(Locale.US)
            for (one in values()) {
                if (one.name == upName) {
                    return one
                }
            }
            return null
        }
    }
}
