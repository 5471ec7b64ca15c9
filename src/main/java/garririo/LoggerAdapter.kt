/*
 * Sends network stat callbacks to Azeroth2's logger, and sends detail records to the reporter held
 * in a StatConfig.
 */
package garririo

import com.kwai.middleware.azeroth.Azeroth2
import network.NetworkInfo
import network.NetworkStatListener

class LoggerAdapter(val config: StatConfig) : NetworkStatListener {
    override fun log(msg: String, cause: Throwable?) {
        if (cause == null) {
            Azeroth2.logger.info("", msg, null)
        } else {
            Azeroth2.logger.warn("", msg, cause)
        }
    }

    override fun onDetail(detail: NetworkInfo) {
        // reportEnabled is read on every call, so changing it takes effect at once. A null
        // reporter also skips reporting.
        if (!config.reportEnabled) {
            return
        }
        config.reporter?.report(detail)
    }

}
