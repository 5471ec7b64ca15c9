/*
 * Keeps a singleton that records time points of feed loading. Each hook picks a CACHE_ name when
 * isWarm is true and a NETWORK_ name otherwise, then records it with trackTime. A failed feed
 * request, and a cover request that succeeds or fails, end tracking only when trackTime returns
 * true. Controller calls go to a private DefaultTrackerMonitor, and a WARM reset clears all ten
 * feed events so they can be recorded again.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import track.DefaultTrackerMonitor
import track.LifecycleTracker
import track.TrackController

object FeedTracker : Tracker(), LifecycleTracker,
    TrackController {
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

    /**
     * For example, onFeedRequestStart(true) records CACHE_FEED_PRE_REQUEST, and
     * onFeedRequestStart(false) records NETWORK_FEED_PRE_REQUEST.
     */
    @JvmStatic
    fun onFeedRequestStart(isWarm: Boolean) {
        trackTime(
            if (isWarm) "CACHE_FEED_PRE_REQUEST" else "NETWORK_FEED_PRE_REQUEST"
        )
    }

    @JvmStatic
    fun onFeedRequestSuccess(isWarm: Boolean) {
        trackTime(
            if (isWarm) "CACHE_FEED_POST_REQUEST" else "NETWORK_FEED_POST_REQUEST"
        )
    }

    /**
     * Failure records the same POST_REQUEST name as success, so the request end is timed the same
     * way whatever the outcome; only failure also finishes tracking.
     */
    @JvmStatic
    fun onFeedRequestFailed(isWarm: Boolean, throwable: Throwable? = null) {
        // When trackTime returns false, takeIf yields null and the method returns before
        // finishTrack.
        trackTime(
            if (isWarm) "CACHE_FEED_POST_REQUEST" else "NETWORK_FEED_POST_REQUEST"
        ).takeIf { it } ?: return
        finishTrack("FEED_REQUEST_FAILED")
    }

    @JvmStatic
    fun onFeedBind(isWarm: Boolean) {
        trackTime(
            if (isWarm) "CACHE_FEED_BIND" else "NETWORK_FEED_BIND"
        )
    }

    @JvmStatic
    fun onFeedCoverRequestStart(isWarm: Boolean) {
        trackTime(
            if (isWarm) "CACHE_FEED_COVER_PRE_REQUEST" else "NETWORK_FEED_COVER_PRE_REQUEST"
        )
    }

    @JvmStatic
    fun onFeedCoverRequestSuccess(isWarm: Boolean) {
        trackTime(
            if (isWarm) "CACHE_FEED_COVER_POST_REQUEST" else "NETWORK_FEED_COVER_POST_REQUEST"
        ).takeIf { it } ?: return
        // A recorded cover response ends tracking with a success reason, so no later feed point is
        // tracked after it.
        finishTrack("FEED_COVER_REQUEST_SUCCESS")
    }

    @JvmStatic
    fun onFeedCoverRequestFailed(isWarm: Boolean, throwable: Throwable? = null) {
        trackTime(
            if (isWarm) "CACHE_FEED_COVER_POST_REQUEST" else "NETWORK_FEED_COVER_POST_REQUEST"
        ).takeIf { it } ?: return
        finishTrack("FEED_COVER_REQUEST_FAILED")
    }

    override fun onFinishTrack(reason: String) {

    }

    /**
     * Only WARM mode clears events; any other mode keeps what was recorded.
     */
    override fun onResetTrack(mode: String) {
        if (mode == "WARM") {
            removeEvent("CACHE_FEED_PRE_REQUEST")
            removeEvent("CACHE_FEED_POST_REQUEST")
            removeEvent("CACHE_FEED_BIND")
            removeEvent("CACHE_FEED_COVER_PRE_REQUEST")
            removeEvent("CACHE_FEED_COVER_POST_REQUEST")
            removeEvent("NETWORK_FEED_PRE_REQUEST")
            removeEvent("NETWORK_FEED_POST_REQUEST")
            removeEvent("NETWORK_FEED_BIND")
            removeEvent("NETWORK_FEED_COVER_PRE_REQUEST")
            removeEvent("NETWORK_FEED_COVER_POST_REQUEST")
        }
    }
}
