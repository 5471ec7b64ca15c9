package app.idc

import app.network.ErrorInfo
import app.network.HostGroup
import app.router.Domain
import interceptor.HostInterceptor

/**
 * Picks the host of a host group: a domain forced by the interceptor (e.g. a debug host) wins;
 * the router is built only when first asked for.
 */
class HostSelector(private val routerProvider: () -> ErrorInfo, private val interceptor: HostInterceptor?) {
    val router: ErrorInfo by lazy { routerProvider() }

    fun getDomain(group: HostGroup): Domain? = interceptor?.getDomain(group)
}
