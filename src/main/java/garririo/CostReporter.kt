/*
 * Declares the single hook that receives each request's NetworkInfo for reporting.
 */
package garririo

import network.NetworkInfo

/**
 * 上报接口
 */
interface CostReporter {
    fun report(detail: NetworkInfo)
}
