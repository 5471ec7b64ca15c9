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
import app.concurrent.mainScheduler
import app.concurrent.asyncScheduler
import livedata.LiveStreamInfo
import app.liveroom.LiveContext
import app.pushstat.DeviceUtils
import live.partner.LivePushStatistics
import live.partner.PartnerState
import live.partner.StatEmitter
import live.partner.StatErrorConsumer
import live.partner.StatSuccessConsumer
import app.pushstat.StopReason
import app.stat.StatLogger
import app.util5.StringUtils
import app.wire.DeviceStateMessage

/**
 * Gathers push statistics from onStart and reports them once, when a push-stop event arrives or
 * the presenter stops.
 */
class LivePushStatPresenter(viewModel: LiveContext) : LivePresenter(viewModel) {
    @JvmField
    var statistics: LivePushStatistics? = null

    @JvmField
    var pushClient: LivePushClient? = null

    @JvmField
    var liveStreamInfo: LiveStreamInfo? = null

    @JvmField
    var stopping: Boolean = false

    override fun bindView(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun onStart() {
        // Every start replaces liveState with a fresh PartnerState.
        statistics = liveContext.statisticsHolder.value?.apply {
            liveState = PartnerState()
        }
        pushClient = liveContext.pushClientHolder.value
        liveStreamInfo = liveContext.liveStreamInfoHolder.value

        statistics?.inAppTime = System.currentTimeMillis()
        statistics?.apply {
            val raceStartTime: Long = liveStreamInfo?.race?.mStartTime ?: 0L
            // An existing startTime is kept; otherwise the race start time is used, or 0 when
            // there is no race.
            if (startTime == 0L) {
                startTime = raceStartTime
            }
        }

        statistics?.liveState?.createTime = System.currentTimeMillis()

        liveStreamInfo?.pushUrl?.let {
            statistics?.pushUrl = it
        }

        if (statistics != null) {
            SystemClock.elapsedRealtime()
        }

        liveContext.pushStopRegistry.listeners.add(PushStopEventSubscriber(this))
        liveContext.fenleVikStatusRegistry.listeners.add(LiveStatusSubscriber(this))
    }

    override fun onStop() {
        // The ON_DESTROY reason is set before reporting. The null event leaves stopType and
        // stopCode as they were.
        statistics?.liveState?.setStopInfo(StopReason.ON_DESTROY)
        reportPushStop(null)
    }

    fun reportPushStop(pushStopErrorEvent: PushErrorEvent?) {
        // stopping is never cleared here, so only the first call reports; later calls from the
        // registry or onStop do nothing.
        if (stopping) {
            return
        }
        stopping = true
        pushClient?.let {
            statistics?.apply {
                remoteRank = 1
                cpuFreqDownCount = it.engine?.cpuFreqDnCnt ?: 0L
                cpuFreqUpCount = it.engine?.cpuFreqUpCnt ?: 0L
            }
            statistics?.apply {
                pushRoute = LivePushClient.PushRoute.CDN.ordinal
                dropCount = it.engine?.droppedVideoFrames ?: 0L
                // Skip the 7-character scheme prefix and keep the part before the first '/'
                hostPort = it.pushParams.pushUrl.substring(7).let { url ->
                    url.substring(0, url.indexOf("/"))
                }
                localIp = it.engine?.rtmpHostIP
                usePushUrl = it.currentPushUrl
                bandwidthEstimate = it.bandwidthEstimate
                System.currentTimeMillis()
                pushType = 1
                liveStreamId = liveStreamInfo?.liveStreamId
                sessionId = it.sessionId
                // Gives 1 only for a race whose rounds list is empty; a missing race or a null
                // rounds list gives 2.
                faultType = if (liveStreamInfo?.race?.mRounds?.isEmpty() == true) 1 else 2
                bindRetryTime = System.currentTimeMillis()
                val qosInfo = it.engine
                // Uses the engine's pushUrl, or the engine's liveStreamId when that is empty; with
                // no engine, the configured pushUrl is used.
                pushUrl = if (qosInfo != null) {
                    if (StringUtils.isEmpty(qosInfo.pushUrl)) qosInfo.liveStreamId else qosInfo.pushUrl
                } else {
                    it.pushParams.pushUrl
                }
                // The stats are emitted on ASYNC and the consumers run on MAIN.
                Observable.create(StatEmitter(this@apply))
                        .subscribeOn(asyncScheduler)
                        .observeOn(mainScheduler)
                        .subscribe(StatSuccessConsumer(this@apply),
                                StatErrorConsumer(this@apply))
            }
        }
        // Stop details are copied only when an event is given; the onStop path passes null.
        pushStopErrorEvent?.let {
            statistics?.liveState?.let { state: PartnerState ->
                state.stopType = pushStopErrorEvent.type
                state.stopCode = pushStopErrorEvent.code
                state.stopMessage = pushStopErrorEvent.errorMessage
                state.appState = pushStopErrorEvent.appState
            }
        }
        // Until here the field holds an elapsedRealtime timestamp and becomes a duration: stored
        // 5000 with now at 8000 gives 3000 ms. -1 means unset and stays -1.
        val connectTime = statistics?.liveState?.connectionInhibitTime ?: -1L
        if (connectTime != -1L) {
            statistics?.liveState?.apply {
                connectionInhibitTime = SystemClock.elapsedRealtime() - connectTime
            }
        }
        // A missing stream info or id is stored as an empty string, not null.
        statistics?.liveState?.let { liveSessionStat: PartnerState ->
            var liveStreamId = ""
            liveStreamInfo?.let {
                liveStreamId = it.liveStreamId ?: ""
            }
            liveSessionStat.liveStreamId = liveStreamId
        }
        statistics?.liveState?.let { playerSessionStat: PartnerState ->
            var sessionId = ""
            liveStreamInfo?.let {
                sessionId = it.sessionId ?: ""
            }
            playerSessionStat.sessionId = sessionId
        }

        statistics?.liveState?.let { liveState: PartnerState ->
            val longConnection = liveContext.fenleVikHolder.value?.connection?.longConnectionInfo
            val deviceState = DeviceStateMessage()
            deviceState.deviceState = DeviceUtils.collectDeviceState(longConnection)

            val bundle = Bundle()
            // A decode failure is logged and this key is left out; the rest of the event is still
            // sent.
            try {
                bundle.putLong("mLiveStreamIdDecode",
                        Base64Decoder.decodeBase64Long(liveState.liveStreamId))
            } catch (e2: Exception) {
                ExceptionUtils.logException(e2)
            }
            bundle.putString("mLiveStreamId", liveState.liveStreamId)
            // The session id goes under live_stream_id, while the stream id goes under
            // mLiveStreamId.
            bundle.putString("live_stream_id", liveState.sessionId)
            bundle.putBoolean("is_pusher", true)
            bundle.putInt("mStopType", liveState.stopType)
            bundle.putInt("mStopCode", liveState.stopCode)
            bundle.putString("mStopMessage", liveState.stopMessage)
            // Enum ordinals are sent, so reordering these enums changes the reported values.
            bundle.putInt("mStopAppState", liveState.appState.ordinal)
            bundle.putInt("mFenleVikStatus", liveState.liveState.ordinal)
            bundle.putLong("mFenleVikLastAckDuration", liveState.connectionInhibitTime)
            bundle.putInt("mFenleVikErrorCode", liveState.startCode)
            bundle.putInt("mFenleVikSubErrorCode", liveState.endCode)
            bundle.putInt("mReconnectCount", liveState.reconnectCount)
            bundle.putInt("mSource", liveState.source.ordinal)
            bundle.putLong("mStartTime", liveState.createTime)
            bundle.putLong("mStopTime", System.currentTimeMillis())
            // Wall-clock time is measured from createTime set in onStart, so a clock change skews
            // the duration.
            bundle.putLong("mLiveDuration", System.currentTimeMillis() - liveState.createTime)
            bundle.putString("mContentPackage", GsonUtils.getGson().toJson(deviceState))

            val builder = com.kwai.evmero.interfaces.c_2.b()
            (builder as com.kwai.evmero.interfaces.i_2.b_2).b = "LIVE_PUSH_END_REASON"
            val event = builder.c(bundle).b()
            StatLogger.Holder.INSTANCE.logEvent(event)
        }
    }
}
