package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Activity lifecycle tracking before Android Q, which has no pre and post callbacks: each callback
 * stands for both. Once postAsync is set, the post phases run on the next main-loop turn, after
 * the framework step has completed.
 */
internal class ActivityTrackLifecycleCallbacks(private val mTracker: FrameworkTracker) :
    Application.ActivityLifecycleCallbacks {
    @Volatile
    var postAsync = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun post(block: () -> Unit) {
        if (postAsync) {
            mainHandler.post(block)
        } else {
            block()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mTracker.onActivityPreCreated(activity, savedInstanceState)
        mTracker.onActivityCreated(activity, savedInstanceState)
        post { mTracker.onActivityPostCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        mTracker.onActivityPreStarted(activity)
        post { mTracker.onActivityPostStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        mTracker.onActivityPreResumed(activity)
        post { mTracker.onActivityPostResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        post { mTracker.onActivityPostDestroyed(activity) }
    }
}
