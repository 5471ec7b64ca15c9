/*
 * Swaps the current ActivityThread's Instrumentation for a subclass that reports to the tracker
 * around each activity callback and passes the real work to the Instrumentation it replaced.
 * install reaches the ActivityThread and its mInstrumentation field by reflection, and any
 * reflection failure propagates to the caller. Create, start and resume are bracketed by pre and
 * post reports; destroy is reported only afterwards.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Instrumentation
import android.os.Bundle

/**
 * Tracks activity lifecycles before Android Q by wrapping the process's Instrumentation, which
 * the framework calls around every activity create, start and resume. Throws when the hidden
 * ActivityThread fields cannot be reached.
 */
internal object InstrumentationHook {
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    @JvmStatic
    fun install(tracker: FrameworkTracker, base: Instrumentation?) {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
        val field = activityThreadClass.getDeclaredField("mInstrumentation")
        field.isAccessible = true
        // A supplied base is wrapped instead of the field's current value, so a caller can chain
        // onto an Instrumentation it already holds.
        val original = base ?: field.get(activityThread) as Instrumentation
        field.set(activityThread, TrackingInstrumentation(tracker, original))
    }

    private class TrackingInstrumentation(
        private val tracker: FrameworkTracker,
        private val original: Instrumentation
    ) : Instrumentation() {
        override fun callActivityOnCreate(activity: Activity, icicle: Bundle?) {
            tracker.onActivityPreCreated(activity, icicle)
            original.callActivityOnCreate(activity, icicle)
            tracker.onActivityCreated(activity, icicle)
            // Created and post-created are both reported only after the real onCreate has
            // returned.
            tracker.onActivityPostCreated(activity, icicle)
        }

        override fun callActivityOnStart(activity: Activity) {
            tracker.onActivityPreStarted(activity)
            original.callActivityOnStart(activity)
            tracker.onActivityPostStarted(activity)
        }

        override fun callActivityOnResume(activity: Activity) {
            tracker.onActivityPreResumed(activity)
            original.callActivityOnResume(activity)
            tracker.onActivityPostResumed(activity)
        }

        override fun callActivityOnDestroy(activity: Activity) {
            original.callActivityOnDestroy(activity)
            tracker.onActivityPostDestroyed(activity)
        }
    }
}
