package app.livestream

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife

import com.kwai.kanas.interfaces.StatEvent
import com.kwai.oversea.live.connect.LivePushPhoneCallStateManager
import com.kwai.oversea.live.connect.PhoneStateReceiver
import com.kwai.oversea.live.connect.PushErrorEvent
import com.kwai.oversea.live.event.LiveFenleVikParamsInitedEvent
import com.kwai.oversea.utility.util.GsonUtils

import org.greenrobot.eventbus.EventBus

import app.core3.AppInfo
import app.fenlevik.FenleVikSession
import app.live.LiveContext
import app.push.LongConnErrorReason
import app.push.PushError
import app.push.PushSession
import app.push.PushState
import app.pushstat.DeviceUtils
import app.stat.StatLogger
import app.util5.MainHandler
import app.wire.DeviceStateMessage
import live.partner.LivePushStatistics

import kotlin.math.max

/**
 * Binds the room's long connection session to this presenter. onBind creates and starts the
 * session and registers listeners and a phone-state receiver; onUnbind stops the push and undoes
 * that registration.
 */
class LivePushConnectPresenter(viewModel: LiveContext) : LivePresenter(viewModel) {
    @JvmField
    var fenleVikSession: FenleVikSession? = null

    @JvmField
    var pushSession: PushSession? = null

    @JvmField
    var phoneCallManager: LivePushPhoneCallStateManager? = null

    @JvmField
    var statistics: LivePushStatistics? = null

    @JvmField
    val lock: Any = Any()

    @JvmField
    var isFirstConnect: Boolean = true

    @JvmField
    var reconnectEnabled: Boolean = true

    @JvmField
    var isPushEnabled: Boolean = false

    @JvmField
    var appState: PushErrorEvent.StopReason = PushErrorEvent.StopReason.UNKNOWN

    @JvmField
    val createTime: Long = System.currentTimeMillis()

    private var pushingObserver: ConnectionObserver? = null
    private var pushErrorObserver: ConnectionObserver? = null
    private var stopPushObserver: LiveStateObserver? = null
    private var uploadSpeedObserver: LiveStateObserver? = null

    override fun doBindView(view: View) {
        ButterKnife.bind(this, view)
    }

    override fun onBind() {
        statistics = liveContext.statistics.value
        val liveInfo = liveContext.streamInfo.value
        // The new session becomes both the shared FenleVikSession.instance and this presenter's
        // own reference; onUnbind clears only the shared one.
        val session = FenleVikSession(LiveStreamConfig(liveInfo, this))
        session.holder.mToken = liveInfo?.mToken
        FenleVikSession.instance = session
        fenleVikSession = session
        liveContext.fenleVik.setValue(session)
        pushSession = session.pushSession
        pushSession?.setConnectStatSupport(true)
        pushSession?.setLiveStreamId(liveInfo?.liveStreamId ?: "")

        // Push start reconnects the session; a push error or the streamer's stop ends it; the
        // measured upload speed goes to the push session.
        pushingObserver = ConnectionObserver(this, 0).also { liveContext.pushing.observers.add(it) }
        pushErrorObserver = ConnectionObserver(this, 1).also { liveContext.pushError.observers.add(it) }
        stopPushObserver = LiveStateObserver(this, 0).also { liveContext.stopPushFlag.observers.add(it) }
        uploadSpeedObserver = LiveStateObserver(this, 1).also { liveContext.uploadSpeed.observers.add(it) }

        val context: Context = AppInfo.getApplication()
        // The receiver is registered on the application context, and onUnbind unregisters it
        // through the same manager.
        val manager = LivePushPhoneCallStateManager(context, PhoneCallListener(this))
        phoneCallManager = manager
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PHONE_STATE")
        manager.callReceiver = PhoneStateReceiver(manager)
        context.registerReceiver(manager.callReceiver, filter)

        EventBus.getDefault().postSticky(LiveFenleVikParamsInitedEvent())

        session.listeners.add(ConnectionEventReporter(this))
        session.exceptionListeners.add(ConnectionExceptionHandler(this))
        session.heartbeatListeners.add(HeartbeatHandler(this))
        session.start()
    }

    override fun onUnbind() {
        // Drops main-thread callbacks posted with lock as the token before teardown, so none run
        // against a stopped session.
        MainHandler.removeCallbacks(lock)
        pushingObserver?.let { liveContext.pushing.observers.remove(it) }
        pushErrorObserver?.let { liveContext.pushError.observers.remove(it) }
        stopPushObserver?.let { liveContext.stopPushFlag.observers.remove(it) }
        uploadSpeedObserver?.let { liveContext.uploadSpeed.observers.remove(it) }
        pushingObserver = null
        pushErrorObserver = null
        stopPushObserver = null
        uploadSpeedObserver = null
        stopPush()
        FenleVikSession.instance = null
        phoneCallManager?.let {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // swallowed so the rest of onUnbind still runs.
            try {
                it.context.unregisterReceiver(it.callReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Late phone-state broadcasts no longer reach this presenter.
        phoneCallManager?.callListener = null
    }

    /**
     * Once a call gets past the check the session is closed, so later calls return at once and
     * LIVE_CONN_FINISH is logged only once for that session.
     */
    fun stopPush() {
        val session = fenleVikSession ?: return
        if (session.connectionClosed) {
            return
        }
        val pushContext = pushSession
        pushContext?.updateCloseStat()
        val contentPackage = DeviceStateMessage()
        contentPackage.deviceInfo = DeviceUtils.collectDeviceState(pushContext?.avInfo)
        val bundle = Bundle()
        bundle.putString("contentPackage", GsonUtils.getGson().toJson(contentPackage))
        bundle.putString("params", pushContext?.toParams())
        val event = StatEvent.builder().key("LIVE_CONN_FINISH").params(bundle).eventType(10).build()
        StatLogger.Holder.INSTANCE.logEvent(event)

        // Without a connector yet the disconnect is queued and the listeners stay registered.
        val connected = session.transport != null
        session.disconnect()
        if (connected) {
            session.release()
        }
    }

    /**
     * Counts reconnect attempts and stops the connection at the limit. With a configured limit of
     * 5 the limit is 9, so a call made when the count is already 9 stops instead of retrying.
     */
    fun handleReconnect(reason: LongConnErrorReason, throwable: Throwable?) {
        val session = fenleVikSession ?: return
        if (session.connectionClosed) {
            return
        }
        // Give up once the reconnect limit (never below 9) is reached
        val maxReconnectCount = max(9, session.maxReconnectCount)
        if (session.pushSession.reconnectCount >= maxReconnectCount) {
            session.transport?.stop()
            return
        }
        // The count rises before the attempt is made, even when the attempt is only queued.
        session.pushSession.increaseReconnectCount()
        session.reconnect(reason.ordinal, throwable)
    }

    companion object {
        @JvmStatic
        fun updatePushState(presenter: LivePushConnectPresenter, state: PushState, pushError: PushError?) {
            presenter.liveContext?.statistics?.value?.partnerState?.let { partnerState ->
                partnerState.liveState = state
                partnerState.startCode = pushError?.type?.ordinal ?: -1
                partnerState.endCode = pushError?.subCode ?: -1
            }
        }
    }
}
