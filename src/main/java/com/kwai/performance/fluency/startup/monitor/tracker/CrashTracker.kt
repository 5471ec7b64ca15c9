/*
 * Installs a process-wide uncaught-exception handler when the application pre-create hook runs. On
 * the first crash that is not ignored, it records a CRASH time point. If that point was recorded,
 * it also records the throwable and ends tracking with reason CRASH. The throwable is then passed
 * on to the handler that was installed before.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import startup.MonitorConfig
import track.DefaultTrackerMonitor
import track.TrackController

/**
 * @Description 监听crash ，并结束起刻度
 */
class CrashTracker : Tracker(), TrackController {

    private val delegate = DefaultTrackerMonitor()

    override fun attach(monitor: TrackController) {
        delegate.attach(monitor)
    }

    override fun finishTrack(reason: String) {
        delegate.finishTrack(reason)
    }

    override fun notifyTrack(track: Int) {
        delegate.notifyTrack(track)
    }

    override fun resetTrack(mode: String): Boolean {
        return delegate.resetTrack(mode)
    }

    override fun onApplicationPreCreate() {
        super.onApplicationPreCreate()
        // The handler reads the current default at construction, before
        // setDefaultUncaughtExceptionHandler replaces it, so the earlier handler stays chained.
        Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler(
            (monitorConfig as MonitorConfig).ignoredThrowableInvoker
        ) { _, exception ->
            if (trackTime("CRASH")) {
                trackEvent("THROWABLE", exception)
                finishTrack("CRASH")
            }
        })
    }

    class CrashExceptionHandler(
        @JvmField val ignoredThrowableChecker: (thread: Thread, exception: Throwable) -> Boolean,
        @JvmField val crashAction: (thread: Thread, exception: Throwable) -> Unit
    ) : Thread.UncaughtExceptionHandler {

        @Volatile
        @JvmField
        var handling = false

        @JvmField
        val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

        override fun uncaughtException(t: Thread, e: Throwable) {
            try {
                if (ignoredThrowableChecker(t, e)) {
                    return
                }
                // A second throwable, even from another thread, is not recorded again but still
                // reaches the previous handler.
                if (handling) {
                    return
                }
                handling = true
                crashAction(t, e)
            } finally {
                // Because this is in finally, the previous handler gets every throwable, even
                // ignored ones or one where crashAction itself throws.
                defaultHandler?.uncaughtException(t, e)
            }
        }
    }
}
