package app.album

import com.kuaishou.protobuf.log.event.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.h0_2

/**
 * Every call is ignored, null events included, so callers need no logging checks.
 */
class NoOpEventLogger : EventLogger {

    override fun logStat(statEvent: h0_2?) {
    }

    override fun logClick(clickEvent: ClientEvent.ClickEvent?) {
    }

    override fun logShow(showEvent: ClientEvent.ShowEvent?) {
    }

    override fun putParam(key: String?, value: String) {
    }
}
