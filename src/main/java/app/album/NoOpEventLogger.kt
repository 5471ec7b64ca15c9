/*
 * EventLogger in which every method ignores its arguments. Callers can log without a null check,
 * and nothing is sent or stored.
 */
package app.album

import com.kuaishou.protobuf.log.event.nano.ClientEvent
import com.kuaishou.protobuf.log.stat.nano.ClientStat

class NoOpEventLogger : EventLogger {

    override fun logStat(statEvent: ClientStat.StatPackage?) {
    }

    override fun logClick(clickEvent: ClientEvent.ClickEvent?) {
    }

    override fun logShow(showEvent: ClientEvent.ShowEvent?) {
    }

    override fun putParam(key: String?, value: String) {
    }
}
