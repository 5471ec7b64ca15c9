package com.kwai.performance.fluency.startup.monitor.tracker

/**
 * Runs on the main thread once the application has been created: from then on the callbacks
 * report post phases asynchronously, and the startup timeout starts.
 */
internal class AsyncCallbacksTask(
    private val tracker: FrameworkTracker,
    private val callbacks: ActivityTrackLifecycleCallbacks
) : () -> Unit {
    override fun invoke() {
        callbacks.postAsync = true
        tracker.timeoutFinishTrack()
    }
}
