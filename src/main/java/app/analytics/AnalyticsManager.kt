package app.analytics

import app.logger.MyLog

/** Sink of named app events such as LAUNCH_EVENT. */
interface AnalyticsManager {
    fun logEvent(name: String, value: String)

    object AnalyticsHolder {
        /** The process-wide sink; by default events go to the app's rotating file log. */
        @JvmField
        var analytics: AnalyticsManager = object : AnalyticsManager {
            override fun logEvent(name: String, value: String) {
                MyLog.verbose("Analytics", "$name: $value")
            }
        }
    }
}
