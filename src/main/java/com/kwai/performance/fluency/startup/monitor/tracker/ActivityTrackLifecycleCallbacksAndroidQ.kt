/*
 * Relays Activity lifecycle callbacks to a FrameworkTracker for registration on Android Q and
 * later, where the Pre and Post callbacks of Application.ActivityLifecycleCallbacks exist. Create
 * is relayed in all three phases. Start and resume are relayed only through their Pre and Post
 * callbacks, and destroy only after it completes. Pause, stop and save-state callbacks are not
 * relayed.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep

/**
 * @Description android Q后处理Activity 生命周期
 */
@Keep
internal class ActivityTrackLifecycleCallbacksAndroidQ(private val mTracker: FrameworkTracker) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Runs before Activity.onCreate, so together with the Post call the tracker can bracket the
     * whole create step.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        mTracker.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mTracker.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        mTracker.onActivityPostCreated(activity, savedInstanceState)
    }

    override fun onActivityPreStarted(activity: Activity) {
        // The super call runs the interface's default method, which is empty, so the tracker call
        // is the only work here.
        super.onActivityPreStarted(activity)
        mTracker.onActivityPreStarted(activity)
    }

    /**
     * The plain callback is left empty because the Pre and Post callbacks around it already mark
     * this phase.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPostStarted(activity: Activity) {
        super.onActivityPostStarted(activity)
        mTracker.onActivityPostStarted(activity)
    }

    override fun onActivityPreResumed(activity: Activity) {
        super.onActivityPreResumed(activity)
        mTracker.onActivityPreResumed(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        mTracker.onActivityPostResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Runs after Activity.onDestroy has returned; the tracker sees no earlier destroy phase.
     */
    override fun onActivityPostDestroyed(activity: Activity) {
        super.onActivityPostDestroyed(activity)
        mTracker.onActivityPostDestroyed(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
