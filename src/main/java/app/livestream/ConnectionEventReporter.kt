/*
 * Turns long-connection lifecycle callbacks into push-state updates and stat events for the
 * presenter `room`. The start, establish, pause, resume and reconnect callbacks share one pattern.
 * If `room.pushSession` exists, they reset it, fill in fields for that event and call
 * `LivePushConnectPresenter.updatePushState`. Then they put the session params, plus a serialized
 * `DeviceStateMessage` except on start, into a `Bundle` and log a `StatEvent` under a fixed key
 * and numeric event type. Connection establishment also consumes and clears the shared
 * `HorseRaceState` costs. Interrupts, the enter-room ack and the first feed only change flags on
 * `room` or ask it to reconnect.
 */
package app.livestream

import android.os.Bundle
import com.kuaishou.android.toast.Toasts
import com.kwai.kanas.interfaces.StatEvent
import com.kwai.kibt.livepartner.game.R
import com.kwai.oversea.utility.util.GsonUtils
import com.velbeno.livestream.longconnection.LiveMessageListener
import com.velbeno.livestream.longconnection.exception.HorseRaceFailedException
import com.velbeno.livestream.longconnection.model.EstablishParam
import io.reactivex.internal.operators.observable.AllNodeFailedException
import app.stat.StatLogger
import app.network2.NetworkMonitor
import app.wire.DeviceStateMessage
import racing.HorseRaceState
import kt.livestream.proto.livestream.nano.LiveStreamProto
import live.partner.PartnerUtils
import app.push.LongConnErrorReason
import app.push.PushState
import java.util.concurrent.TimeoutException

/**
 * Holds no state of its own; every callback reads and writes session data, flags and statistics
 * through the presenter `room`.
 */
class ConnectionEventReporter(val room: LivePushConnectPresenter) : LiveMessageListener.SimpleLiveMessageListener() {
    override fun onConnectionEstablished(establishParam: EstablishParam) {
        super.onConnectionEstablished(establishParam)
        room.rootView

        val pushSession = room.pushSession
        // With no push session the state update is skipped, but the stat event is still logged,
        // with null params and partner info built from null.
        if (pushSession != null) {
            // The fields below are assigned after `reset()`, so `reset()` cannot overwrite them.
            pushSession.reset()
            pushSession.cost = establishParam.cost
            pushSession.isNeedRace = establishParam.needRace
            pushSession.isFirst = establishParam.isFirst
            LivePushConnectPresenter.updatePushState(room, PushState.ESTABLISH, null)
            // `retryCount` is zeroed only after `updatePushState`, so that call still sees the
            // count from the attempts that led here.
            pushSession.retryCount = 0
        }
        val deviceStateMessage = DeviceStateMessage()
        deviceStateMessage.partnerInfo = PartnerUtils.buildPartnerInfo(pushSession?.partnerState)
        val bundle = Bundle()
        bundle.putString("contentPackage", GsonUtils.getGson().toJson(deviceStateMessage))
        bundle.putString("params", pushSession?.toParams())

        // The cost map is serialized before it is cleared. Clearing first would log an empty
        // `detailCost`. Zeroing `firstCost` and clearing `events` and `costs` makes the next
        // connection attempt start with empty horse-race stats.
        val horseRaceState = HorseRaceState.current()
        // Stores `firstCost` in the map under the key "isFirst", so it is serialized together with
        // the other costs.
        horseRaceState.costs["isFirst"] = HorseRaceState.Stats.firstCost
        bundle.putString("detailCost", GsonUtils.getGson().toJson(horseRaceState.costs))
        HorseRaceState.Stats.firstCost = 0L
        horseRaceState.events.clear()
        horseRaceState.costs.clear()

        val builder = StatEvent.builder()
        builder.key("LIVE_CONN_SUCCESS")
        val paramsBuilder = builder.params(bundle)
        // Event types used by this listener: start 1, reconnect 2, pause 3, resume 4, established
        // 7.
        paramsBuilder.eventType(7)
        StatLogger.Holder.INSTANCE.logEvent(paramsBuilder.build())
    }

    override fun onConnectionInterrupt() {
        super.onConnectionInterrupt()
        // `ConnectionExceptionHandler` clears `isFirstConnect` on non-retryable client errors and
        // on some server codes. After that, an interrupt no longer triggers a reconnect here.
        if (room.isFirstConnect) {
            val fenleVikSession = room.fenleVikSession
            // `PhoneCallListener` sets `phoneCallActive` when a call starts, so interrupts during
            // a call do not reconnect.
            if (fenleVikSession != null && !fenleVikSession.connectionClosed && !fenleVikSession.phoneCallActive) {
                // The toast depends on the network, but `handleReconnect` runs whether or not the
                // network is available.
                if (NetworkMonitor.isNetworkAvailable()) {
                    Toasts.error(R.string.live_reconnect_tip)
                }
                room.handleReconnect(LongConnErrorReason.ChannelInactive, null)
            }
        }
    }

    override fun onConnectionPause(pauseType: Int) {
        super.onConnectionPause(pauseType)
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.pauseCount = pauseType
            pushSession.pauseTime = System.currentTimeMillis()
            LivePushConnectPresenter.updatePushState(room, PushState.PAUSE, null)
        }
        val deviceStateMessage = DeviceStateMessage()
        deviceStateMessage.partnerInfo = PartnerUtils.buildPartnerInfo(pushSession?.partnerState)
        val bundle = Bundle()
        bundle.putString("contentPackage", GsonUtils.getGson().toJson(deviceStateMessage))
        bundle.putString("params", pushSession?.toParams())
        val builder = StatEvent.builder()
        builder.key("LIVE_CONN_PAUSE")
        val paramsBuilder = builder.params(bundle)
        paramsBuilder.eventType(3)
        StatLogger.Holder.INSTANCE.logEvent(paramsBuilder.build())
    }

    override fun onConnectionReconnect(reconnectCount: Int, throwable: Throwable?) {
        super.onConnectionReconnect(reconnectCount, throwable)
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.reconnectCount = reconnectCount
            // The reason is derived from the throwable. A `HorseRaceFailedException` caused by a
            // `TimeoutException` gives "TimeoutException". One caused by an
            // `AllNodeFailedException` whose node messages are "a" and null gives
            // "AllNodeFailedException:a,null,". Any other throwable, including null, leaves
            // "UNKNOWN".
            var reconnectReason = "UNKNOWN"
            if (throwable is HorseRaceFailedException) {
                val cause = throwable.cause
                reconnectReason = if (cause is TimeoutException) {
                    "TimeoutException"
                } else if (cause is AllNodeFailedException) {
                    // The cause is read again so the compiler can smart-cast it to reach
                    // `mExceptions`. An empty list gives the plain "AllNodeFailedException".
                    val nodeCause = throwable.cause
                    if (nodeCause is AllNodeFailedException && nodeCause.mExceptions.size > 0) {
                        val sb = StringBuilder()
                        for (nodeException in nodeCause.mExceptions) {
                            sb.append(nodeException.message ?: "null").append(",")
                        }
                        "AllNodeFailedException:" + sb.toString()
                    } else {
                        "AllNodeFailedException"
                    }
                } else {
                    "UNKNOWN"
                }
            }
            pushSession.reconnectReason = reconnectReason
            pushSession.reconnectStartTime = System.currentTimeMillis()
            // After `reset()`, `endTime` is set to -1 here and again on resume.
            pushSession.endTime = -1L
            LivePushConnectPresenter.updatePushState(room, PushState.RECONNECT_START, null)
        }
        val deviceStateMessage = DeviceStateMessage()
        deviceStateMessage.partnerInfo = PartnerUtils.buildPartnerInfo(pushSession?.partnerState)
        val bundle = Bundle()
        bundle.putString("contentPackage", GsonUtils.getGson().toJson(deviceStateMessage))
        bundle.putString("params", pushSession?.toParams())
        val builder = StatEvent.builder()
        builder.key("LIVE_CONN_RECONNECT")
        val paramsBuilder = builder.params(bundle)
        paramsBuilder.eventType(2)
        StatLogger.Holder.INSTANCE.logEvent(paramsBuilder.build())
    }

    override fun onConnectionResume() {
        super.onConnectionResume()
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.endTime = -1L
            LivePushConnectPresenter.updatePushState(room, PushState.RESUME, null)
        }
        val deviceStateMessage = DeviceStateMessage()
        deviceStateMessage.partnerInfo = PartnerUtils.buildPartnerInfo(pushSession?.partnerState)
        val bundle = Bundle()
        bundle.putString("contentPackage", GsonUtils.getGson().toJson(deviceStateMessage))
        bundle.putString("params", pushSession?.toParams())
        val builder = StatEvent.builder()
        builder.key("LIVE_CONN_RESUME")
        val paramsBuilder = builder.params(bundle)
        paramsBuilder.eventType(4)
        StatLogger.Holder.INSTANCE.logEvent(paramsBuilder.build())
    }

    override fun onConnectionStart(needRace: Boolean) {
        super.onConnectionStart(needRace)
        room.rootView

        val pushSession = room.pushSession
        if (pushSession != null) {
            pushSession.reset()
            pushSession.isNeedRace = needRace
            pushSession.createTime = room.createTime
            pushSession.connectStartTime = System.currentTimeMillis()
            LivePushConnectPresenter.updatePushState(room, PushState.CONNECT_START, null)
        }
        // Connection start is the only event logged without a `contentPackage` entry; it carries
        // only the session params.
        val bundle = Bundle()
        bundle.putString("params", pushSession?.toParams())
        val builder = StatEvent.builder()
        builder.key("LIVE_CONN_START")
        val paramsBuilder = builder.params(bundle)
        paramsBuilder.eventType(1)
        StatLogger.Holder.INSTANCE.logEvent(paramsBuilder.build())
    }

    override fun onEnterRoomAckReceived(enterRoomAck: LiveStreamProto.SCEnterRoomAck) {
        super.onEnterRoomAckReceived(enterRoomAck)
        // `LiveStreamConfig.isReplay` returns `isPushEnabled`, so after the enter-room ack the
        // room reports false there.
        room.isPushEnabled = false
    }

    override fun onFeedReceived(feed: LiveStreamProto.SCFeedPush) {
        super.onFeedReceived(feed)
        // `reconnectEnabled` works as a one-shot flag. The first feed after it is set records
        // `firstFeedTime` and clears the flag, so later feeds do not overwrite the time. The flag
        // is cleared even when statistics are null.
        if (room.reconnectEnabled) {
            val pushStatistics = room.statistics
            if (pushStatistics != null) {
                pushStatistics.firstFeedTime = System.currentTimeMillis()
            }
            room.reconnectEnabled = false
        }
    }
}
