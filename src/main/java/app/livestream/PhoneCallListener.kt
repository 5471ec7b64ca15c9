/*
 * Relays phone-call state to the room's `fenleVikSession`. Call start sends
 * `ConnectionState.TELEPHONE` with 1 and true over the transport, or queues the same values as a
 * `FenleVikTask` when there is no transport. Call end releases and disconnects the session once
 * the push client reports `pushEnded`.
 */
package app.livestream

import app.fenlevik.FenleVikTask
import com.kwai.oversea.live.connect.LivePushClient
import com.kwai.oversea.live.connect.LivePushPhoneCallStateManager
import connection.ConnectionState

class PhoneCallListener(val room: LivePushConnectPresenter) : LivePushPhoneCallStateManager.OnCallListener {
    override fun onCallEnd() {
        val fenleVikSession = room.fenleVikSession
        if (fenleVikSession != null && fenleVikSession.phoneCallActive && !fenleVikSession.connectionClosed) {
            val livePushClient: LivePushClient? = room.liveContext?.pushHolder?.value
            if (livePushClient != null && livePushClient.pushEnded) {
                fenleVikSession.release()
                fenleVikSession.disconnect()
            }
        }
    }

    override fun onCallStart() {
        val reason = ConnectionState.TELEPHONE
        val fenleVikSession = room.fenleVikSession
        // The `phoneCallActive` check prevents a second send while a call is marked active.
        if (fenleVikSession != null && !fenleVikSession.phoneCallActive) {
            val transport = fenleVikSession.transport
            if (transport == null) {
                // No transport yet: queue the phone-call notification until it is attached
                fenleVikSession.pendingTasks.add(FenleVikTask(fenleVikSession, reason, 1, true))
            } else {
                // The flag is set only on the direct send; the queued path leaves it false, so a
                // repeated call start can queue another task.
                fenleVikSession.phoneCallActive = true
                transport.send(reason, 1, true)
            }
        }
    }
}
