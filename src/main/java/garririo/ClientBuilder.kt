/*
 * Mutable holder of client settings around an AzerothConfig. Its environment starts as online and
 * its interceptor list starts empty.
 */
package garririo

import config.AzerothConfig
import handlers.TypedHandler
import okhttp3.Interceptor
import options.ClientOptions

class ClientBuilder(val delegate: AzerothConfig) {
    var options: ClientOptions? = null
    var hosts: List<String>? = null
    var environment: String = "online"

    var interceptors: MutableList<Interceptor> = mutableListOf()
    var dispatcher: TypedHandler = TypedHandler(2)
}
