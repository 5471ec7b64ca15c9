package com.kwai.performance.fluency.startup.monitor.tracker

import android.os.Process
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

/**
 * Records which process is starting and its pid.
 */
class ProcessTracker : Tracker() {
    override fun onApplicationPreAttachContext() {
        trackEvent("PROCESS_NAME", commonConfig.processName)
        trackEvent("PROCESS_ID", Process.myPid())
    }
}
