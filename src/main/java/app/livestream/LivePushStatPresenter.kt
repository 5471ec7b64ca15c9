/*
 * Records how a live push session ended and sends that record as stat events. onBind resets the
 * per-session state, copies the start time, creation time and push URL into the shared
 * LivePushStatistics, and registers observers on the push error and stop-push values; onUnbind
 * removes them after a final reportPushStop call. reportPushStop fills the push fields and emits
 * them through StatEmitter on the async scheduler, copies any error event into PartnerState, and
 * logs one LIVE_PUSH_END_REASON event. The stopping flag lets that report run at most once per
 * bind.
 */
package app.livestream

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import butterknife.ButterKnife

import com.kwai.oversea.live.connect.LivePushClient
import com.kwai.oversea.live.connect.PushErrorEvent
import com.kwai.oversea.utility.util.ExceptionUtils
import com.kwai.oversea.utility.util.GsonUtils

import io.reactivex.Observable

import app.codec.Base64Decoder
import app.concurrent.AppSchedulers
import app.core3.AppInfo
import livedata.LiveStreamInfo
import app.live.LiveContext
import app.pushstat.DeviceUtils
import live.partner.LivePushStatistics
import live.partner.PartnerState
import live.partner.StatEmitter
import live.partner.StatErrorConsumer
import live.partner.StatSuccessConsumer
import live.partner.StopReason
import com.kwai.kanas.interfaces.StatEvent
import app.stat.StatLogger
import app.util5.StringUtils
import app.wire.DeviceStateMessage

class LivePushStatPresenter(viewModel: LiveContext) : LivePresenter(viewModel) {
    @JvmField
    var statistics: LivePushStatistics? = null

    @JvmField
    var pushClient: LivePushClient? = null

    @JvmField
    var liveStreamInfo: LiveStreamInfo? = null

    /**
     * Set by the first reportPushStop call and cleared only in onBind, so each bind reports at
     * most one stop.
     */
    @JvmField
    var stopping: Boolean = false

    private var pushStopObserver: PushStopObserver? = null

    private var liveStatusSubscriber: LiveStatusSubscriber? = null

    override fun doBindView(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun onBind() {
        // Cleared here so that a presenter bound again can report a new stop.
        stopping = false
        // Every start replaces partnerState with a fresh PartnerState.
        statistics = liveContext.statistics.value?.apply {
            partnerState = PartnerState()
        }
        pushClient = liveContext.pushHolder.value
        liveStreamInfo = liveContext.streamInfo.value

        statistics?.inAppTime = System.currentTimeMillis()
        statistics?.apply {
            val raceStartTime: Long = liveStreamInfo?.race?.mStartTime ?: 0L
            // An earlier start time is kept and only a zero one is replaced; with no race the
            // value stays 0.
            if (startTime == 0L) {
                startTime = raceStartTime
            }
        }

        statistics?.partnerState?.createTime = System.currentTimeMillis()

        liveStreamInfo?.pushRtmpUrl?.let {
            statistics?.pushUrl = it
        }

        if (statistics != null) {
            SystemClock.elapsedRealtime()
        }

        // A push error reports a STOP_PUSH, the streamer's stop a STOP_LIVE.
        pushStopObserver = PushStopObserver(this).also { liveContext.pushError.observers.add(it) }
        liveStatusSubscriber = LiveStatusSubscriber(this).also { liveContext.stopPushFlag.observers.add(it) }
    }

    override fun onUnbind() {
        // If reportPushStop already ran during this bind, the stopping guard makes the call below
        // return at once, so ON_DESTROY is then stored but not logged.
        statistics?.partnerState?.setStopInfo(StopReason.ON_DESTROY)
        reportPushStop(null)
        pushStopObserver?.let { liveContext.pushError.observers.remove(it) }
        liveStatusSubscriber?.let { liveContext.stopPushFlag.observers.remove(it) }
    }

    fun reportPushStop(pushStopErrorEvent: PushErrorEvent?) {
        if (stopping) {
            return
        }
        stopping = true
        // Without a push client the statistics are not emitted, but the LIVE_PUSH_END_REASON event
        // below is still logged.
        pushClient?.let {
            statistics?.apply {
                remoteRank = 1
                pushRoute = LivePushClient.PushRoute.CDN.ordinal
                // Skip the 7-character scheme prefix and keep the part before the first '/'
                hostPort = liveStreamInfo?.pushRtmpUrl?.let { url ->
                    url.substring(7).let { rest -> rest.substring(0, rest.indexOf("/").let { i -> if (i < 0) rest.length else i }) }
                }
                usePushUrl = liveStreamInfo?.pushRtmpUrl
                pushType = 1
                liveStreamId = liveStreamInfo?.liveStreamId
                sessionId = AppInfo.sessionId
                // faultType is 1 only when the race round list exists and is empty; a missing race
                // or round list gives 2.
                faultType = if (liveStreamInfo?.race?.mRounds?.isEmpty() == true) 1 else 2
                bindRetryTime = System.currentTimeMillis()
                pushUrl = liveStreamInfo?.pushRtmpUrl
                // The stats are emitted on the async scheduler and the consumers run on main.
                Observable.create(StatEmitter(this@apply))
                        .subscribeOn(AppSchedulers.asyncScheduler)
                        .observeOn(AppSchedulers.mainScheduler)
                        .subscribe(StatSuccessConsumer(this@apply),
                                StatErrorConsumer(this@apply))
            }
        }
        // A null event, as passed from onUnbind, leaves the stop fields as they were.
        pushStopErrorEvent?.let {
            statistics?.partnerState?.let { state: PartnerState ->
                state.stopType = pushStopErrorEvent.status
                state.stopCode = pushStopErrorEvent.errorCode
                state.stopMessage = pushStopErrorEvent.errorMessage
                state.appState = pushStopErrorEvent.stopReason
            }
        }
        // A connectionInhibitTime of -1 means unset; any other value is taken as an
        // elapsedRealtime mark and replaced by the time since it, so a mark of 5000 ms read at
        // 12000 ms becomes 7000 ms.
        val connectTime = statistics?.partnerState?.connectionInhibitTime ?: -1L
        if (connectTime != -1L) {
            statistics?.partnerState?.apply {
                connectionInhibitTime = SystemClock.elapsedRealtime() - connectTime
            }
        }
        statistics?.partnerState?.let { liveSessionStat: PartnerState ->
            var liveStreamId = ""
            liveStreamInfo?.let {
                liveStreamId = it.liveStreamId ?: ""
            }
            liveSessionStat.liveStreamId = liveStreamId
        }
        statistics?.partnerState?.let { playerSessionStat: PartnerState ->
            var sessionId = ""
            // The session id is filled only when liveStreamInfo is present; otherwise an empty
            // string is stored.
            liveStreamInfo?.let {
                sessionId = AppInfo.sessionId ?: ""
            }
            playerSessionStat.sessionId = sessionId
        }

        statistics?.partnerState?.let { liveState: PartnerState ->
            val longConnection = liveContext.fenleVik.value?.pushSession?.avInfo
            val deviceState = DeviceStateMessage()
            deviceState.deviceInfo = DeviceUtils.collectDeviceState(longConnection)

            val bundle = Bundle()
            // A failed decode is logged and only mLiveStreamIdDecode is left out; the raw id is
            // still sent below.
            try {
                bundle.putLong("mLiveStreamIdDecode",
                        Base64Decoder.decodeBase64Long(liveState.liveStreamId))
            } catch (e: Exception) {
                ExceptionUtils.logException(e)
            }
            bundle.putString("mLiveStreamId", liveState.liveStreamId)
            bundle.putString("live_stream_id", liveState.sessionId)
            bundle.putBoolean("is_pusher", true)
            bundle.putInt("mStopType", liveState.stopType)
            bundle.putInt("mStopCode", liveState.stopCode)
            bundle.putString("mStopMessage", liveState.stopMessage)
            bundle.putInt("mStopAppState", liveState.appState.ordinal)
            bundle.putInt("mFenleVikStatus", liveState.liveState.ordinal)
            bundle.putLong("mFenleVikLastAckDuration", liveState.connectionInhibitTime)
            bundle.putInt("mFenleVikErrorCode", liveState.startCode)
            bundle.putInt("mFenleVikSubErrorCode", liveState.endCode)
            bundle.putInt("mReconnectCount", liveState.reconnectCount)
            bundle.putInt("mSource", liveState.source.ordinal)
            bundle.putLong("mStartTime", liveState.createTime)
            bundle.putLong("mStopTime", System.currentTimeMillis())
            // Duration runs from the createTime set in onBind, both values in wall-clock
            // milliseconds.
            bundle.putLong("mLiveDuration", System.currentTimeMillis() - liveState.createTime)
            bundle.putString("mContentPackage", GsonUtils.getGson().toJson(deviceState))

            val event = StatEvent.builder().key("LIVE_PUSH_END_REASON").params(bundle).build()
            StatLogger.Holder.INSTANCE.logEvent(event)
        }
    }
}
