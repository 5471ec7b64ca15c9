package app.livestream

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import butterknife.ButterKnife

import com.kwai.oversea.live.connect.LivePushPhoneCallStateManager
import com.kwai.oversea.live.connect.PhoneStateReceiver
import com.kwai.oversea.live.connect.PushErrorEvent
import com.kwai.oversea.live.event.LiveFenleVikParamsInitedEvent
import com.kwai.oversea.utility.util.GsonUtils
import com.velbeno.utility.LogConfig

import org.greenrobot.eventbus.EventBus

import app.connstat.FenleVikErrorReason
import app.connstat.PushError
import app.connstat.PushSession
import app.connstat.PushState
import app.core3.AppInfo
import app.liveroom.LiveContext
import app.fenlevik.DisconnectRunnable
import app.fenlevik.FenleVikSession
import app.pushstat.DeviceUtils
import live.partner.LivePushStatistics
import app.reconnect.DelayReconnectRunnable
import app.stat.StatLogger
import app.utils.UiThreadUtils
import app.wire.DeviceStateMessage

import kotlin.math.max

/**
 * Binds the room's long connection session to this presenter. onStart creates the session and
 * registers listeners and a phone-state receiver; onStop stops the push and undoes that
 * registration.
 */
class LivePushConnectPresenter(viewModel: LiveContext) : LivePresenter(viewModel) {
    @JvmField
    var mRootView: View? = null

    @JvmField
    var mFenleVikSession: FenleVikSession? = null

    @JvmField
    var mPushSession: PushSession? = null

    @JvmField
    var mPhoneCallManager: LivePushPhoneCallStateManager? = null

    @JvmField
    var mStatistics: LivePushStatistics? = null

    @JvmField
    val mLock: Any = Any()

    @JvmField
    var mFirstConnect: Boolean = true

    @JvmField
    var mReconnectEnable: Boolean = true

    @JvmField
    var mIsPushEnabled: Boolean = false

    @JvmField
    var mAppState: PushErrorEvent.AppState = PushErrorEvent.AppState.UNKNOWN

    @JvmField
    val mCreateTime: Long = System.currentTimeMillis()

    override fun bindView(view: View) {
        ButterKnife.bind(this, view)
        mRootView = view
    }

    override fun onStart() {
        mStatistics = liveContext.statisticsHolder.value
        val liveInfo = liveContext.liveStreamInfoHolder?.value
        // The new session becomes both the shared FenleVikSession.sInstance and this presenter's
        // own reference; onStop clears only the shared one.
        FenleVikSession.sInstance = FenleVikSession(LiveStreamConfig(liveInfo, this)).also {
            mFenleVikSession = it
        }
        if (FenleVikSession.sInstance == null) {
            FenleVikSession.sConfig = null
        }

        liveContext?.fenleVikHolder?.update(mFenleVikSession)
        // The non-null assertion relies on the assignment just above.
        mPushSession = mFenleVikSession!!.pushSession
        mPushSession?.setConnectStatSupport(true)
        mPushSession?.setLiveStreamId(liveInfo?.liveStreamId ?: "")

        // These listeners hold this presenter; stopPush clears them only when a connection object
        // exists.
        mFenleVikSession!!.mStartListeners.add(ConnectionObserver(this))
        mFenleVikSession?.let { it.mPushStateListeners.add(LiveStateObserver(this)) }
        mFenleVikSession!!.mPushStopListeners.add(PushStopObserver(this))

        val context: Context = AppInfo.getInstance().context
        // The receiver is registered on the application context, and onStop unregisters it through
        // the same manager.
        val manager = LivePushPhoneCallStateManager(context, PhoneCallListener(this))
        mPhoneCallManager = manager
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PHONE_STATE")
        manager.mReceiver = PhoneStateReceiver(manager)
        context.registerReceiver(manager.mReceiver, filter)

        EventBus.getDefault().j(LiveFenleVikParamsInitedEvent())

        // One listener class is added to two registries, told apart by the second argument.
        liveContext?.fenleVikErrorRegistry?.let { it.listeners.add(ConnectionEventReporter(this, 0)) }
        liveContext?.fenleVikStatusRegistry?.let { it.listeners.add(HeartbeatHandler(this, 0)) }
        liveContext?.pushStopRegistry?.let { it.listeners.add(ConnectionEventReporter(this, 1)) }
        liveContext?.pushStateRegistry?.let { it.listeners.add(HeartbeatHandler(this, 1)) }
    }

    override fun onStop() {
        // Drops UI-thread callbacks posted with mLock as the token before teardown, so none run
        // against a stopped session.
        UiThreadUtils.removeCallbacks(mLock)
        stopPush()
        FenleVikSession.sInstance = null
        if (FenleVikSession.sInstance == null) {
            FenleVikSession.sConfig = null
        }
        mPhoneCallManager?.let {
            // unregisterReceiver throws if the receiver is not registered; the exception is
            // swallowed so the rest of onStop still runs.
            try {
                it.mContext.unregisterReceiver(it.mReceiver)
            } catch (e: Exception) {
                e.toString()
                LogConfig.sLogLevel
            }
        }
        // Late phone-state broadcasts no longer reach this presenter.
        mPhoneCallManager?.mPhoneCallStateListener = null
    }

    /**
     * Once a call gets past the check it sets isDisconnected, so later calls return at once and
     * LIVE_CONN_FINISH is logged only once for that session.
     */
    fun stopPush() {
        mFenleVikSession?.let { session: FenleVikSession ->
            if (session.isDisconnected) {
                return
            }
            val pushContext = mPushSession
            pushContext?.updateCloseStat()
            val contentPackage = DeviceStateMessage()
            contentPackage.deviceState = DeviceUtils.collectDeviceState(pushContext?.avInfo)
            val bundle = Bundle()
            bundle.putString("contentPackage", GsonUtils.getGson().toJson(contentPackage))
            bundle.putString("params", pushContext?.params)
            val builder = com.kwai.evmero.interfaces.c_2.b()
            builder.a("LIVE_CONN_FINISH")
            val eventBuilder = builder.c(bundle)
            eventBuilder.d(10)
            val event = eventBuilder.b()
            StatLogger.Holder.INSTANCE.logEvent(event)

            val fenleVik = mFenleVikSession
            if (fenleVik != null && !fenleVik.isDisconnected) {
                fenleVik.isDisconnected = true
                // Pending main-handler work for this session is dropped so it cannot run after the
                // disconnect.
                fenleVik.mMainHandler.removeCallbacksAndMessages(null)
                val connection = fenleVik.connection
                // With no connection yet, the disconnect is queued on mHandler, and the listener
                // lists stay registered.
                if (connection == null) {
                    fenleVik.mHandler.add(DisconnectRunnable(fenleVik))
                } else {
                    connection.disconnect()
                    fenleVik.mStartListeners.clear()
                    fenleVik.mStatusListeners.clear()
                    fenleVik.mPushStateListeners.clear()
                    fenleVik.mPushStopListeners.clear()
                }
            }
        }
    }

    /**
     * Counts reconnect attempts and stops the connection at the limit. With a configured limit of
     * 5 the limit is 9, so a call made when the count is already 9 stops instead of retrying.
     */
    fun handleReconnect(reason: FenleVikErrorReason, throwable: Throwable?) {
        mFenleVikSession?.let { fenleVik: FenleVikSession ->
            val errorCode = reason.ordinal
            if (fenleVik.isDisconnected) {
                return
            }
            // Give up once the reconnect limit (never below 9) is reached
            val maxReconnectCount = max(9, FenleVikSession.sConfig.getRetryAdaptError().mMaxReconnectCount)
            if (fenleVik.pushSession.reconnectCount >= maxReconnectCount) {
                fenleVik.connection?.stop()
                return
            }
            // The count rises before the attempt is made, even when the attempt is only queued.
            fenleVik.pushSession.increaseReconnectCount()
            val connection = fenleVik.connection
            if (connection == null) {
                fenleVik.mHandler.add(DelayReconnectRunnable(fenleVik, errorCode, throwable))
            } else {
                connection.reconnect(fenleVik.getReconnectTime(FenleVikSession.sConfig), errorCode, throwable)
            }
        }
    }

    companion object {
        @JvmStatic
        fun updatePushState(presenter: LivePushConnectPresenter, state: PushState, pushError: PushError?) {
            presenter.liveContext?.statisticsHolder?.value?.liveState?.let { state2 ->
                state2.liveState = state
                state2.startCode = pushError?.type?.ordinal ?: -1
                state2.endCode = pushError?.subCode ?: -1
            }
        }
    }
}
