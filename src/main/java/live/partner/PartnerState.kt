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
    var connectType: PushErrorEvent.Type = PushErrorEvent.Type.UNKNOWN
    var roomId: String = ""
    var liveId: String = ""
    var port: Int = -1

    var stopReason: StopReason = StopReason.UNKNOWN
    var stopTime: Long = -1
}
