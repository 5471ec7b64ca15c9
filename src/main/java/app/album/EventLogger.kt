/*
 * Contract for sending stat, click and show protobuf events and for setting string parameters;
 * every event argument, and the parameter key, may be null.
 */
package app.album

import com.kuaishou.protobuf.log.event.nano.ClientEvent
import com.kuaishou.protobuf.log.stat.nano.ClientStat

interface EventLogger {

    fun logStat(statEvent: ClientStat.StatPackage?)
    fun logClick(clickEvent: ClientEvent.ClickEvent?)
    fun logShow(showEvent: ClientEvent.ShowEvent?)
    fun putParam(key: String?, value: String)
}
