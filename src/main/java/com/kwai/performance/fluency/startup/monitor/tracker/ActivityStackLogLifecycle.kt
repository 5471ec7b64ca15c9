/*
 * Writes one LogBuffer entry, tagged "LogTracker", for each activity lifecycle step it receives:
 * the activity name, '#', the callback name, ' -> ' and SystemClock.elapsedRealtime() at that
 * moment. LogTracker registers a single instance in onApplicationPreCreate and unregisters it in
 * onFinishTrack, so the entries cover only the tracked startup window.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import startup.LogBuffer
import util.name

/**
 * Activity 栈日志回调生命周期
 */
class ActivityStackLogLifecycle : Application.ActivityLifecycleCallbacks{
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityCreated -> ${SystemClock.elapsedRealtime()}")
  }

  override fun onActivityStarted(activity: Activity) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityStarted -> ${SystemClock.elapsedRealtime()}")
  }

  override fun onActivityResumed(activity: Activity) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityResumed -> ${SystemClock.elapsedRealtime()}")
  }

  override fun onActivityPaused(activity: Activity) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityPaused -> ${SystemClock.elapsedRealtime()}")
  }

  override fun onActivityStopped(activity: Activity) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityStopped -> ${SystemClock.elapsedRealtime()}")
  }

  override fun onActivityDestroyed(activity: Activity) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityDestroyed -> ${SystemClock.elapsedRealtime()}")
  }

  /**
   * Saving instance state writes no entry, so the buffer records only creation, visibility and
   * destruction steps.
   */
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // nothing to do.
  }

  /**
   * Android calls the pre- and post-create hooks only on API 29 and later, so on older releases
   * the first entry for an activity is onActivityCreated.
   */
  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityPreCreated -> ${SystemClock.elapsedRealtime()}")
  }

  override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
    LogBuffer.log("LogTracker", "${activity.name}#onActivityPostCreated -> ${SystemClock.elapsedRealtime()}")
  }
}
