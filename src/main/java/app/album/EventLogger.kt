package app.album

import com.kuaishou.client.log.event.packages.nano.ClientEvent
import com.kuaishou.client.log.stat.packages.nano.h0_2

/**
 * Event parameters are nullable, so implementations must accept null without failing.
 */
interface EventLogger {

    fun logStat(statEvent: h0_2?)
    fun logClick(clickEvent: ClientEvent.ClickEvent?)
    fun logShow(showEvent: ClientEvent.ShowEvent?)
    fun putParam(key: String?, value: String)
}
