/*
 * Coordinates startup measurement as a singleton module that owns a list of trackers and two
 * listener lists. init sets up file and launch-counter storage, may run a safe-mode recovery path
 * when too many launches went unfinished, and then registers the built-in trackers through
 * addTracker. Application lifecycle callbacks fan out to every tracker. resetTrack opens a
 * measurement in a given mode, and finishTrack closes it once, notifying lifecycle trackers first
 * and then finish listeners. Most public methods check isInitialized: they throw only when
 * DebugFlags.enabled, and otherwise return null, empty or false.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity
import com.kwai.performance.fluency.startup.monitor.tracker.CrashTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker
import com.kwai.performance.fluency.startup.monitor.tracker.LogTracker
import com.kwai.performance.fluency.startup.monitor.tracker.PremainTracker
import com.kwai.performance.fluency.startup.monitor.tracker.ProcessTracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import app.hotfix.HotFixConfigHolder
import app.thread.AppContext
import app.util5.DebugFlags
import app.thread.Logger
import app.thread.MainThread
import app.thread.PerformanceConfig
import app.thread.PerformanceModule
import app.hotfixcore.HotFixSolutionConfig
import startup.AppLaunchState
import startup.LaunchCounter
import startup.MonitorConfig
import startup.StartupFiles
import track.LifecycleTracker
import track.TrackController
import util.MessageFormatter
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

object StartupMonitor : PerformanceModule<MonitorConfig>(), TrackController {
    private val mFinishTrackListeners = CopyOnWriteArrayList<OnFinishTrackListener>()
    private val mStartupSourceChangedListeners = CopyOnWriteArrayList<OnStartupSourceChangedListener>()
    /**
     * Copy-on-write lists let callbacks add or remove entries while another thread iterates them.
     * Tracker order here sets both callback order and getEvent priority.
     */
    private val mChildTrackers = CopyOnWriteArrayList<Tracker>()
    /**
     * Defaults to "COLD" and changes only through an accepted resetTrack; finishTrack uses it to
     * choose which activity to hand to listeners.
     */
    @Volatile
    private var startupMode = "COLD"
    /**
     * Makes finishTrack take effect once per measurement; resetTrack clears it and notifyTrack
     * stops once it is set.
     */
    @Volatile
    private var isFinished = false
    private const val TAG = "StartupMonitor"

    fun addOnFinishTrackListener(listener: OnFinishTrackListener) {
        mFinishTrackListeners.add(listener)
    }

    fun addOnStartupSourceChangedListener(listener: OnStartupSourceChangedListener) {
        mStartupSourceChangedListeners.add(listener)
    }

    /**
     * Attaches controller trackers before init so they hold this monitor during init; the tracker
     * joins the list only after init returns, so an init that throws leaves it unregistered.
     * Before initialization the call is ignored in release builds.
     */
    fun addTracker(tracker: Tracker) {
        if (isInitialized) {
            val startTime = System.currentTimeMillis()
            if (tracker is TrackController) {
                tracker.attach(this)
            }
            tracker.init(commonConfig, monitorConfig)
            mChildTrackers.add(tracker)
            val cost = System.currentTimeMillis() - startTime
            Logger.debug(TAG, "fun addTracker(${tracker.javaClass}) [${cost}ms]")
        } else if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
    }

    /**
     * Root controller: there is no parent to attach to.
     */
    override fun attach(monitor: TrackController) {
    }

    override fun finishTrack(reason: String) {
        if (isInitialized) {
            // This reason does not end the measurement: it only zeroes the launch counter when a
            // hotfix config exists, and returns without setting isFinished.
            if (reason == "APPLICATION_CREATE_UNOWNED_ACTIVITY") {
                if (HotFixConfigHolder.config != null && "CRASH" != reason) {
                    LaunchCounter.set(0)
                }
                return
            }
            if (!isFinished) {
                isFinished = true
                val startTime = System.currentTimeMillis()
                for (tracker in mChildTrackers) {
                    if (tracker is LifecycleTracker) {
                        tracker.onFinishTrack(reason)
                    }
                }
                // Activities are looked up again for each listener. In "HOT" mode the first
                // resumed activity is passed, otherwise the first created one; either can be null
                // if never recorded or already collected.
                for (listener in mFinishTrackListeners) {
                    val createdActivity = getEvent<WeakReference<Activity>>("FIRST_CREATED_ACTIVITY")?.get()
                    val resumedActivity = getEvent<WeakReference<Activity>>("FIRST_RESUMED_ACTIVITY")?.get()
                    listener.onFinishTrack(
                        startupMode, reason, if (startupMode == "HOT") {
                            resumedActivity
                        } else {
                            createdActivity
                        }
                    )
                }
                val cost = System.currentTimeMillis() - startTime
                Logger.debug(TAG, "fun finishTrack() [${cost}ms]")

                // Zeroing on every non-crash finish means the count read in init only grows across
                // launches that never reached a finish.
                if (HotFixConfigHolder.config != null && "CRASH" != reason) {
                    LaunchCounter.set(0)
                }
            }
        } else if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
    }

    /**
     * The clazz parameter narrows the search to trackers of that type; the default Tracker matches
     * all. Trackers are asked in registration order and the first non-null value wins, e.g. if
     * trackers A then B both hold the key, A's value is returned.
     */
    fun <T> getEvent(key: String,
                     clazz: Class<out Tracker> = Tracker::class.java
    ): T? {
        if (isInitialized) {
            val trackers = mChildTrackers.filter { clazz.isInstance(it) }
            for (tracker in trackers) {
                val result = tracker.getEvent<T?>(key)
                if (result != null) {
                    return result
                }
            }
        } else if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
        return null
    }

    /**
     * Maps are merged in registration order with putAll, so a later tracker overwrites an earlier
     * one: with A then B holding the same key, B's value is kept, the reverse of getEvent.
     */
    fun getEvents(clazz: Class<out Tracker> = Tracker::class.java
    ): Map<String, Any?> {
        if (isInitialized) {
            val map = mutableMapOf<String, Any?>()
            val trackers = mChildTrackers.filter { clazz.isInstance(it) }
            trackers.map { it.all }
                    .forEach { map.putAll(it) }
            return map
        }
        if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
        return emptyMap()
    }

    fun getStartupMode(): String {
        return startupMode
    }

    /**
     * Returns the live list, so changes made by the caller change the monitor's own trackers.
     */
    fun getTrackers(): MutableList<Tracker> {
        if (isInitialized) {
            return mChildTrackers
        } else if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
        return mutableListOf()
    }

    fun isFinished(): Boolean {
        return isFinished
    }

    /**
     * The reason number is only logged. Each listener gets source and details, with "" when
     * missing, and a push id that may be null.
     */
    override fun notifyTrack(reason: Int) {
        if (isInitialized) {
            if (isFinished) {
                return
            }
            val startTime = System.currentTimeMillis()
            for (listener in mStartupSourceChangedListeners) {
                listener.onStartupSourceChanged(getEvent<String>("STARTUP_SOURCE") ?: "",
                                                getEvent<String>("STARTUP_DETAILS") ?: "",
                                                getEvent<String>("STARTUP_PUSH_ID"))
            }
            val cost = System.currentTimeMillis() - startTime
            Logger.debug(TAG, "fun notifyTrack($reason) [${cost}ms]")
        } else if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
    }

    /**
     * The lifecycle fan-outs skip the isInitialized check; with no trackers they only log.
     */
    override fun onApplicationPostAttachContext() {
        val startTime = System.currentTimeMillis()
        mChildTrackers.forEach { it.onApplicationPostAttachContext() }
        val cost = System.currentTimeMillis() - startTime
        Logger.debug(TAG, "fun onApplicationPostAttachContext() [${cost}ms]")
    }

    override fun onApplicationPostCreate() {
        val startTime = System.currentTimeMillis()
        mChildTrackers.forEach { it.onApplicationPostCreate() }
        val cost = System.currentTimeMillis() - startTime
        Logger.debug(TAG, "fun onApplicationPostCreate() [${cost}ms]")
    }

    override fun onApplicationPreAttachContext() {
        val startTime = System.currentTimeMillis()
        mChildTrackers.forEach { it.onApplicationPreAttachContext() }
        val cost = System.currentTimeMillis() - startTime
        Logger.debug(TAG, "fun onApplicationPreAttachContext() [${cost}ms]")
    }

    override fun onApplicationPreCreate() {
        val startTime = System.currentTimeMillis()
        mChildTrackers.forEach { it.onApplicationPreCreate() }
        val cost = System.currentTimeMillis() - startTime
        Logger.debug(TAG, "fun onApplicationPreCreate() [${cost}ms]")
    }

    fun removeOnFinishTrackListener(listener: OnFinishTrackListener) {
        mFinishTrackListeners.remove(listener)
    }

    fun removeOnStartupSourceChangedListener(listener: OnStartupSourceChangedListener) {
        mStartupSourceChangedListeners.remove(listener)
    }

    /**
     * isFinished is cleared even when the mode is rejected. Any mode other than "COLD" or "WARM"
     * is gated by hotEnabled. Example: "WARM" with warmEnabled false returns false and keeps
     * startupMode, and lifecycle trackers are not reset.
     */
    override fun resetTrack(mode: String): Boolean {
        if (isInitialized) {
            val startTime = System.currentTimeMillis()
            var legal = false
            isFinished = false
            when (mode) {
                "COLD" -> {
                    if (AppLaunchState.coldEnabled) {
                        startupMode = mode
                        legal = true
                    }
                }
                "WARM" -> {
                    if (AppLaunchState.warmEnabled) {
                        startupMode = mode
                        legal = true
                    }
                }
                else -> {
                    if (AppLaunchState.hotEnabled) {
                        startupMode = mode
                        legal = true
                    }
                }
            }
            if (legal) {
                for (tracker in mChildTrackers) {
                    if (tracker is LifecycleTracker) {
                        tracker.onResetTrack(mode)
                    }
                }
            }
            val cost = System.currentTimeMillis() - startTime
            Logger.debug(TAG, "fun resetTrack($mode -> $legal) [${cost}ms]")
            return legal
        }
        if (DebugFlags.enabled) {
            throw RuntimeException("Monitor is not initialized")
        }
        return false
    }

    /**
     * File root and counter storage are set before the counter is read, and the trackers are added
     * last so they see those settings.
     */
    override fun init(commonConfig: PerformanceConfig, monitorConfig: MonitorConfig) {
        super.init(commonConfig, monitorConfig)

        StartupFiles.rootDir = commonConfig.rootDirInvoker

        LaunchCounter.sharedPreferencesInvoker = commonConfig.sharedPreferencesInvoker
        HotFixConfigHolder.config = monitorConfig.hotFixConfig
        // The launch counter is reset once a startup finishes; too many unfinished launches enter safe mode
        if (HotFixConfigHolder.config != null && MessageFormatter.isSafeModeEnabled()) {
            // Example with fixVersion 3: a stored count of 2 becomes 3 and startup goes on; on the
            // next launch 3 reaches the threshold and safe mode is entered, and the counter is not
            // incremented on that path.
            val count = LaunchCounter.preferences.getInt("launchFailedCount", 0)
            val hotFixConfig = HotFixConfigHolder.config!!
            if (count >= hotFixConfig.fixVersion) {
                // The safe-mode hook runs before messages or solutions are fetched, so it runs
                // even if those steps fail.
                hotFixConfig.safeModeEnterInvoker.invoke()
                val messages = HotFixConfigHolder.config?.exceptionMessagesInvoker?.invoke()
                if (messages != null) {
                    try {
                        if (AppContext.isReady) {
                            AppContext.hotFixExceptionMessages = messages
                        }
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                    val solutionsHolder = HotFixConfigHolder.config
                    if (solutionsHolder != null) {
                        try {
                            val solutionConfigs = solutionsHolder.hotFixConfigInvoker
                            if (solutionConfigs != null) {
                                // Solutions are fetched on the main thread while this thread waits
                                // on the latch; countDown sits in finally so an exception from the
                                // fetch still releases the wait, leaving solutions null.
                                val latch = CountDownLatch(1)
                                var solutions: List<HotFixSolutionConfig.HotFixSolution>? = null
                                MainThread.post(0L) {
                                    try {
                                        solutions = solutionConfigs.invoke().solutions
                                    } finally {
                                        latch.countDown()
                                    }
                                }
                                latch.await()
                                var anySolutionFetched = false
                                // Each solution goes to the first fixer whose getName equals its
                                // identity; solutions with no matching fixer are ignored.
                                solutions.orEmpty().forEach {
                                    val hotFixer = HotFixConfigHolder.config
                                            ?.hotFixers?.firstOrNull { hotFix -> hotFix.getName() == it.identity }
                                    if (hotFixer != null) {
                                        hotFixer.onConfig(it.config)
                                        anySolutionFetched = true
                                    }
                                }
                                // The counter is cleared only if at least one fixer got a config;
                                // otherwise it stays at or above the threshold and the next launch
                                // enters safe mode again.
                                if (anySolutionFetched && HotFixConfigHolder.config != null) {
                                    LaunchCounter.set(0)
                                }
                            }
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }
                }
            } else {
                LaunchCounter.set(count + 1)
            }
        }
        // Registration order is the priority order getEvent uses. FeedTracker is passed as an
        // existing instance, not constructed, and only when feed tracking is enabled.
        addTracker(FrameworkTracker())
        addTracker(ProcessTracker())
        addTracker(PremainTracker())
        addTracker(CrashTracker())
        if (monitorConfig.feedTrackEnabled) {
            addTracker(FeedTracker)
        }
        addTracker(LogTracker())
    }

    /**
     * Receives the startup mode, the finish reason and the activity chosen by mode.
     */
    interface OnFinishTrackListener {
        fun onFinishTrack(startupType: String, startupReason: String, startupActivity: Activity?)
    }

    /**
     * Called on each notifyTrack until the current measurement finishes.
     */
    interface OnStartupSourceChangedListener {
        fun onStartupSourceChanged(startupSource: String, startupDetails: String, startupPushId: String?)
    }
}
