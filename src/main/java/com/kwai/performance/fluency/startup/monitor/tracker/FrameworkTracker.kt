/*
 * Records startup milestones for the application and for the first activity that monitorConfig
 * does not ignore. onApplicationPreAttachContext starts a COLD session, and onActivityPreCreated
 * starts a WARM session when no activity is alive. The application hooks choose how activity
 * lifecycle events arrive, and those events drive the onActivity* methods. Two weak-reference
 * lists are the shared state: the size of the non-ignored list decides which calls count as the
 * first activity. Tracking ends through the delegate on the first frame, from the launch listener,
 * or after a 30-second timeout posted on the main looper and cancelled in onFinishTrack.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.thread.AppContext
import app.thread.MainThread
import app.util2.AppUtils2
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.fluency.startup.monitor.utils.FirstFrameView
import startup.AppLaunchState
import startup.LogBuffer
import track.DefaultTrackerMonitor
import track.LifecycleTracker
import track.TrackController
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 监控整个启动过程中的大方向里程碑进度信息
 */
class FrameworkTracker : Tracker(), LifecycleTracker,
    TrackController {

    companion object {
        private val TAG = "FrameworkTracker"
        /**
         * 30 seconds, which is 30000 ms: the delay before the timeout runnable forces tracking to
         * finish.
         */
        private val TIMEOUT_FINISH_TRACK = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * Every TrackController call is forwarded to this monitor, and this class adds no logic of its
     * own to them.
     */
    private val delegate = DefaultTrackerMonitor()

    /**
     * Holds every created activity, ignored or not; when it is empty, onActivityPreCreated treats
     * the next activity as a warm start. Weak references keep destroyed activities from being held
     * in memory.
     */
    private val mTotalActivityList = mutableListOf<WeakReference<Activity>>()
    private val mMainHandler = Handler(Looper.getMainLooper())
    /**
     * Records a TIMEOUT time point and then finishes with reason TIMEOUT; it runs only if
     * onFinishTrack has not removed it first.
     */
    private val mTimeoutRunnable = Runnable {
        trackTime("TIMEOUT")
        finishTrack("TIMEOUT")
    }

    /**
     * Holds only activities that are not ignored. Its size drives runIfFirstActivity and
     * runIfNoneActivity, and it becoming empty on destroy marks the app as launched.
     */
    private val mWithoutIgnoredActivityList = mutableListOf<WeakReference<Activity>>()

    /**
     * 处理第一个Activity生命周期回调函数
     */
    private fun <R> runIfFirstActivity(activity: Activity, block: (Activity) -> R): R? {
        // onActivityCreated adds the activity before this check, so a size of 1 means it is the
        // only non-ignored activity alive. For example, a second activity makes the size 2 and the
        // block is skipped. An ignored activity is rejected again on the next step.
        val shouldRunFirstTime = (mWithoutIgnoredActivityList.size == 1)
        var firstActivity = activity.takeIf { shouldRunFirstTime }

        firstActivity = firstActivity?.takeUnless { monitorConfig.isIgnored(it) }
        return firstActivity?.let(block)
    }

    /**
     * 处理当前没有Activity的生命周期回调函数
     */
    private fun <R> runIfNoneActivity(activity: Activity, block: (Activity) -> R): R? {
        // Called from onActivityPreCreated before the activity is added, so an empty list means no
        // non-ignored activity is alive yet.
        val shouldRunFirstTime = mWithoutIgnoredActivityList.isEmpty()
        var firstActivity = activity.takeIf { shouldRunFirstTime }

        firstActivity = firstActivity?.takeUnless { monitorConfig.isIgnored(it) }
        return firstActivity?.let(block)
    }

    internal fun timeoutFinishTrack() {
        // Each call posts the same runnable again; Handler.removeCallbacks in onFinishTrack drops
        // every pending copy.
        mMainHandler.postDelayed(mTimeoutRunnable, TIMEOUT_FINISH_TRACK)
    }

    internal fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val weakActivity = WeakReference(activity)
        // The activity is added before runIfFirstActivity so that the size check counts it.
        mTotalActivityList.add(weakActivity)

        if (!monitorConfig.isIgnored(activity)) {
            mWithoutIgnoredActivityList.add(weakActivity)
        }

        runIfFirstActivity(activity) { firstActivity ->
            trackEvent("FIRST_CREATED_ACTIVITY", weakActivity)

            // 添加安全超时
            timeoutFinishTrack()

            // An extra view is attached to the decor view. Its first-frame listener takes the view
            // off again and records the fully-drawn time.
            val baseView = FirstFrameView(activity)
            firstActivity.window.decorView.let { it as ViewGroup }.addView(baseView)
            baseView.setOnFirstFrameListener { view ->
                firstActivity.window.decorView.let { it as ViewGroup }.removeView(view)

                trackTime("FIRST_ACTIVITY_FULLY_DRAWN")
                // A first page that is not the main page finishes tracking at once. The main page
                // finishes here only when finishOnFullyDrawn is set; otherwise the launch listener
                // or the timeout must end tracking.
                if (!monitorConfig.isMainPage(firstActivity)) {
                    finishTrack("OTHER_PAGE_CREATE_FINISH")
                } else {
                    if (monitorConfig.finishOnFullyDrawn) {
                        finishTrack("ACTIVITY_FULLY_DRAWN")
                    }
                }
            }
        }
    }

    internal fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        runIfFirstActivity(activity) {
            trackTime("FIRST_ACTIVITY_POST_CREATE")
        }
    }

    internal fun onActivityPostDestroyed(activity: Activity) {
        mTotalActivityList.removeAll {
            // Also prunes entries whose activity has already been collected.
            it.get() == null || it.get() == activity
        }

        if (!monitorConfig.isIgnored(activity)) {
            // The removeAll result is kept only when the list ends up empty. So a non-null value
            // means the last non-ignored activity is gone, for example when the single remaining
            // one is destroyed.
            val isLaunched = mWithoutIgnoredActivityList.removeAll {
                it.get() == null || it.get() == activity
            }.takeIf { mWithoutIgnoredActivityList.isEmpty() }
            if (isLaunched != null) {
                AppLaunchState.launched = true
                AppLaunchState.notifyLaunched(true)
            }
        }
    }

    internal fun onActivityPostResumed(activity: Activity) {
        runIfFirstActivity(activity) {
            // The FIRST_RESUMED_ACTIVITY event is recorded only when trackTime returns exactly
            // true.
            trackTime("FIRST_ACTIVITY_POST_RESUME")
                ?.takeIf { it == true }
                ?.let {
                    trackEvent("FIRST_RESUMED_ACTIVITY", WeakReference(activity))
                }
        }
    }

    internal fun onActivityPostStarted(activity: Activity) {
        runIfFirstActivity(activity) {
            trackTime("FIRST_ACTIVITY_POST_START")
        }
    }

    internal fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Runs only when no activity, ignored or not, is alive. It resets in WARM mode, which
        // makes onResetTrack drop the first-activity and source events. It then records the launch
        // source, details and push id, and calls notifyTrack(1).
        activity.takeIf { mTotalActivityList.isEmpty() }?.also {
            resetTrack("WARM")

            val info = AppUtils2.getLaunchInfo(
                activity,
                monitorConfig.sourceKeys,
                monitorConfig.detailKeys,
            )
            trackEvent("STARTUP_SOURCE", info.source)
            trackEvent("STARTUP_DETAILS", info.details)
            trackEvent("STARTUP_PUSH_ID", info.pushId)

            notifyTrack(1)
        }

        // Runs after the reset above, so the pre-create time lands in the new session.
        runIfNoneActivity(activity) {
            trackTime("FIRST_ACTIVITY_PRE_CREATE")
        }
    }

    internal fun onActivityPreResumed(activity: Activity) {
        runIfFirstActivity(activity) {
            trackTime("FIRST_ACTIVITY_PRE_RESUME")
        }
    }

    internal fun onActivityPreStarted(activity: Activity) {
        runIfFirstActivity(activity) {
            trackTime("FIRST_ACTIVITY_PRE_START")
        }
    }

    override fun onApplicationPostAttachContext() {
        trackTime("APPLICATION_POST_ATTACH_CONTEXT")

        val useLifecycleCallbacks = monitorConfig.useLifecycleCallbacks
        val useAsyncCallbacks = monitorConfig.useAsyncCallbacks
        // From API 29 the platform callbacks include pre and post hooks, so the Q callbacks are
        // registered whatever the config says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppContext.getApplication().registerActivityLifecycleCallbacks(
                ActivityTrackLifecycleCallbacksAndroidQ(this)
            )
            trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Callbacks")
        } else {
            if (useLifecycleCallbacks) {
                val lifecycleCallbacks = ActivityTrackLifecycleCallbacks(this)
                if (useAsyncCallbacks) {
                    trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "AsyncCallbacks")
                    AppContext.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    // Registers the callbacks and also posts an AsyncCallbacksTask to the main
                    // thread with zero delay.
                    MainThread.post(0L, AsyncCallbacksTask(this, lifecycleCallbacks))
                } else {
                    // If installing the instrumentation hook throws, plain lifecycle callbacks are
                    // registered instead and labelled FallbackCallbacks.
                    runCatching {
                        InstrumentationHook.install(this, null)
                        trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Instrumentation")
                    }.onFailure {
                        AppContext.getApplication().registerActivityLifecycleCallbacks(
                            lifecycleCallbacks
                        )
                        trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "FallbackCallbacks")
                    }
                }
            } else {
                AppContext.getApplication().registerActivityLifecycleCallbacks(
                    ActivityTrackLifecycleCallbacks(this)
                )
                trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Callbacks")
            }
        }
    }

    override fun onApplicationPostCreate() {
        trackTime("APPLICATION_POST_CREATE")
        // listenLaunch receives the process name and three lambdas. The last two both mark the app
        // launched but finish with distinct reasons. Any exception is printed and not rethrown, so
        // application creation continues.
        val runCatching = runCatching {
            AppLaunchState.listenLaunch(
                commonConfig.processName,
                { AppLaunchState.setReady(true) },
                {
                    // 标记应用启动完成
                    AppLaunchState.notifyLaunched(true)

                    finishTrack("APPLICATION_CREATE_UNOWNED_ACTIVITY")
                },
                {
                    // 标记应用启动完成
                    AppLaunchState.notifyLaunched(true)

                    finishTrack("APPLICATION_CREATE_NONE_ACTIVITY")
                },
            )
        }
        runCatching.exceptionOrNull()?.printStackTrace()
    }

    override fun onApplicationPreAttachContext() {
        // Only a true result records the attach time and a SESSION_ID taken from wall-clock
        // milliseconds; a false or null result records nothing.
        resetTrack("COLD")
            ?.takeIf { it == true }
            ?.also {
                trackTime("APPLICATION_PRE_ATTACH_CONTEXT")
                trackEvent("SESSION_ID", System.currentTimeMillis())
            }
    }

    override fun onApplicationPreCreate() {
        trackTime("APPLICATION_PRE_CREATE")
    }

    override fun onFinishTrack(reason: String) {
        LogBuffer.log(TAG, "call onFinishTrack($reason)")

        // 去除安全超时
        mMainHandler.removeCallbacks(mTimeoutRunnable)
    }

    override fun onResetTrack(mode: String) {
        LogBuffer.log(TAG, "call onResetTrack($mode)")
        // Only WARM mode removes events. The activity, timeout and startup-source events are
        // cleared so a warm start reports fresh values, while application-phase events are not
        // touched here.
        if (mode == "WARM") {
            removeEvent("FIRST_ACTIVITY_PRE_CREATE")
            removeEvent("FIRST_ACTIVITY_POST_CREATE")
            removeEvent("FIRST_ACTIVITY_PRE_START")
            removeEvent("FIRST_ACTIVITY_POST_START")
            removeEvent("FIRST_ACTIVITY_PRE_RESUME")
            removeEvent("FIRST_ACTIVITY_POST_RESUME")
            removeEvent("FIRST_ACTIVITY_FULLY_DRAWN")
            removeEvent("TIMEOUT")
            removeEvent("FIRST_CREATED_ACTIVITY")
            removeEvent("FIRST_RESUMED_ACTIVITY")
            removeEvent("STARTUP_SOURCE")
            removeEvent("STARTUP_DETAILS")
            removeEvent("STARTUP_PUSH_ID")
        }
    }

    override fun attach(monitor: TrackController) {
        delegate.attach(monitor)
    }

    override fun finishTrack(reason: String) {
        delegate.finishTrack(reason)
    }

    override fun notifyTrack(state: Int) {
        delegate.notifyTrack(state)
    }

    /**
     * The delegate's result is the gate that onApplicationPreAttachContext checks before recording
     * the session start.
     */
    override fun resetTrack(mode: String): Boolean {
        return delegate.resetTrack(mode)
    }
}
