/*
 * On each heartbeat ack, stamps the statistics' `partnerState.startTime` with
 * `SystemClock.elapsedRealtime()`; heartbeat sends are ignored.
 */
package app.livestream

import android.os.SystemClock
import com.velbeno.livestream.longconnection.HeartbeatListener
import live.partner.LivePushStatistics

class HeartbeatHandler(val room: LivePushConnectPresenter) : HeartbeatListener {
    override fun onHeartbeatAckReceived(sendTime: Long, receiveTime: Long) {
        val pushStatistics: LivePushStatistics? = room.liveContext?.statistics?.value
        pushStatistics?.partnerState?.startTime = SystemClock.elapsedRealtime()
    }

    override fun onHeartbeatSend(time: Long) {}
}
