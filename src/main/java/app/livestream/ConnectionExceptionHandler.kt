/*
 * Decides what the room does when the long connection fails. Four client error types are retried:
 * when the `fenleVikSession` is open and the network is available, `room.handleReconnect` runs
 * with a toast and a matching reason. Other errors are recorded on the push session as a typed
 * `PushError`, with the state moved to FAIL and the session reported through
 * `PushSessionReporter`. `ReconnectMaxException` and a fixed set of server codes instead post a
 * dispatch object to `MainHandler` and stop the push. Clearing `room.isFirstConnect` here also
 * turns off reconnects in `ConnectionEventReporter.onConnectionInterrupt`.
 */
package app.livestream

import com.kuaishou.android.toast.Toasts
import com.kwai.kibt.livepartner.game.R
import com.velbeno.livestream.longconnection.OnConnectionExceptionListener
import com.velbeno.livestream.longconnection.exception.BootstrapClientException
import com.velbeno.livestream.longconnection.exception.ChannelException
import com.velbeno.livestream.longconnection.exception.ClientException
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException
import com.velbeno.livestream.longconnection.exception.HeartBeatInterruptException
import com.velbeno.livestream.longconnection.exception.HorseRaceFailedException
import com.velbeno.livestream.longconnection.exception.ReconnectMaxException
import com.velbeno.livestream.longconnection.exception.ServerException
import com.velbeno.retrofit.model.KwaiException
import app.livestream.handler.ServerErrorHandler
import talvenix.chrome.base.DispatchRunnable
import talvenix.chrome.base.task.DispatchTask
import app.network2.NetworkMonitor
import app.util5.MainHandler
import app.push.LongConnErrorReason
import app.push.PushError
import app.push.PushSessionReporter
import app.push.PushState

class ConnectionExceptionHandler(val room: LivePushConnectPresenter) : OnConnectionExceptionListener {

    /**
     * A channel error always ends in FAIL with the channel error type. The report is sent even
     * when the session is null.
     */
    override fun onChannelException(exception: ChannelException) {
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.error = PushError(PushError.PushErrorType.ERROR_TYPE_CHANNEL, exception)
            LivePushConnectPresenter.updatePushState(room, PushState.FAIL, pushSession.error)
        }
        PushSessionReporter.report(pushSession)
    }

    override fun onClientException(exception: ClientException) {
        val isEnterRoomTimeOutException = exception is EnterRoomTimeOutException
        // When a retryable error cannot be retried (no session, closed connection or no network),
        // control falls through to record the failure below. The early return skips that recording
        // only when a reconnect actually starts.
        if (isEnterRoomTimeOutException || exception is BootstrapClientException || exception is HeartBeatInterruptException || exception is HorseRaceFailedException) {
            val fenleVikSession = room.fenleVikSession
            if (fenleVikSession != null && !fenleVikSession.connectionClosed && NetworkMonitor.isNetworkAvailable()) {
                Toasts.error(R.string.live_reconnect_tip)
                // The reason comes from the first type that matches. For example, a
                // `HeartBeatInterruptException` passes `LongConnErrorReason.HeartBeatInterrupt`.
                room.handleReconnect(if (isEnterRoomTimeOutException) LongConnErrorReason.EnterRoomTimeOut else if (exception as? BootstrapClientException != null) LongConnErrorReason.BootstrapClient else if (exception as? HeartBeatInterruptException != null) LongConnErrorReason.HeartBeatInterrupt else if (exception as? HorseRaceFailedException != null) LongConnErrorReason.HorseRaceFailed else LongConnErrorReason.UNKNOWN, exception)
                return
            }
        } else {
            // Any client error outside the four retryable types ends first-connect mode.
            room.isFirstConnect = false
            if (exception is ReconnectMaxException) {
                // Posts a `DispatchTask` with `room.lock` as the token and zero delay, then stops
                // the push. It returns without recording FAIL on the session.
                MainHandler.postDelayed(DispatchTask(room), room.lock, 0L)
                room.stopPush()
                return
            }
        }
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.error = PushError(PushError.PushErrorType.ERROR_TYPE_CLIENT, exception)
            LivePushConnectPresenter.updatePushState(room, PushState.FAIL, pushSession.error)
        }
        PushSessionReporter.report(pushSession)
    }

    override fun onServerException(exception: ServerException) {
        val code = exception.errorCode
        if (code == 1016021001 || ServerErrorHandler.isFatalErrorCode(code)) {
            room.isFirstConnect = false
        }
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.error = PushError(PushError.PushErrorType.ERROR_TYPE_SERVER, exception)
            LivePushConnectPresenter.updatePushState(room, PushState.FAIL, pushSession.error)
        }
        PushSessionReporter.report(pushSession)

        // Widening to `Any` lets the `KwaiException` check compile. For a `KwaiException` the copy
        // takes its code and message with `subCode` 0; otherwise it copies code, `subCode` and
        // message from the `exception`.
        val source: Any = exception
        val serverException = if (source is KwaiException) ServerException(source.errorCode, 0, source.message) else ServerException(exception.errorCode, exception.subCode, exception.errorMessage)
        val serverCode = serverException.errorCode
        // The listed codes dispatch the rebuilt exception on the main handler and stop the push.
        // Otherwise codes of 600 or more, except 608, show the server message: 650 shows a toast,
        // while 608 and 500 show nothing.
        if (serverCode == 607 || serverCode == 1016021001 || serverCode == 1016022002 || serverCode == 1016022003 || serverCode == 1016022004) {
            MainHandler.postDelayed(DispatchRunnable(room, serverException), room.lock, 0L)
            room.stopPush()
        } else if (serverCode >= 600 && serverCode != 608) {
            Toasts.text(serverException.errorMessage)
        }
    }
}
