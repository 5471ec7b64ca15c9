package live.partner

import app.push.PushState
import com.kwai.oversea.live.connect.PushErrorEvent

/**
 * -1 marks codes, times and port not yet set; strings start empty.
 */
class PartnerState {
    var liveState: PushState = PushState.UNKNOWN
    var startCode = -1
    var endCode = -1
    var startTime: Long = -1
    var pushStatus: Int = 0
    var retryCount: Int = 0
    var endReasonText: String = ""
    var connectType: Int = -1
    var roomId: String = ""
    var liveId: String = ""
    var port: Int = -1

    var stopReason: StopReason = StopReason.UNKNOWN
    var stopTime: Long = -1

    /** Details of the push-stop event, when the stop came with one. */
    var stopType: Int = -1
    var stopCode: Int = -1
    var stopMessage: String? = ""
    var appState: PushErrorEvent.StopReason = PushErrorEvent.StopReason.UNKNOWN
    /** Where the stop was reported from. */
    var source: StopReason = StopReason.UNKNOWN
    var createTime: Long = -1
    /** An elapsedRealtime stamp of the last heartbeat ack, turned into a duration at the stop. */
    var connectionInhibitTime: Long = -1
    var liveStreamId: String = ""
    var sessionId: String = ""
    var reconnectCount: Int = 0

    fun setStopInfo(source: StopReason) {
        this.source = source
    }
}
