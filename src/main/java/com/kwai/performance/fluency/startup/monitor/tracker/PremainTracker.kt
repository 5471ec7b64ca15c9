package com.kwai.performance.fluency.startup.monitor.tracker

import android.os.Build
import android.os.Process
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

/**
 * Records when the process started (PREMAIN), before any app code ran, on the elapsedRealtime
 * clock of the other milestones.
 */
class PremainTracker : Tracker() {
    override fun onApplicationPreAttachContext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            trackTime("PREMAIN", Process.getStartElapsedRealtime())
        }
    }
}
