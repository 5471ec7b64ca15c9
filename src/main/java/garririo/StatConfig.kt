/*
 * Mutable network statistics settings tied to a base URL. By default they enable reporting through
 * a new ApiCostReporter.
 */
package garririo

import retrofit2.c_2
import retrofit2.i_2

class StatConfig(url: String) {
    var enabled = true
    var statEnabled = true
    var logEnabled = true
    var maxRetries = 3
    var timeoutMillis = 15000L
    var keepAliveEnabled = true
    var listeners: MutableList<i_2.a_2> = mutableListOf()
    var interceptors: MutableList<c_2.a_2> = mutableListOf()
    var baseUrl: String = url
    /**
     * Setting this to null stops reporting even while reportEnabled stays true.
     */
    var reporter:CostReporter? = ApiCostReporter()
    var reportEnabled:Boolean = true
}
