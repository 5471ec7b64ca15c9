/*
 * Forms an open base for business trackers on top of Tracker's recording methods. It hands attach,
 * finish, notify and reset to a private DefaultTrackerMonitor and leaves the reset and finish
 * hooks empty for subclasses.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import track.DefaultTrackerMonitor
import track.LifecycleTracker
import track.TrackController

open class BusinessTracker : Tracker(), LifecycleTracker, TrackController {
    /**
     * Each instance owns its own monitor, so attachment and state are not shared between trackers.
     */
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

    override fun onResetTrack(mode: String) {
    }

    override fun resetTrack(mode: String): Boolean {
        return delegate.resetTrack(mode)
    }

    override fun onFinishTrack(reason: String) {
    }
}
