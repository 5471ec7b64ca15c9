/*
 * Builds and reports one startup summary when startup tracking ends. While startup runs, it keeps
 * ActivityStackLogLifecycle registered so that activity steps go to LogBuffer. onResetTrack
 * records the startup mode, and onFinishTrack records the finish reason, stops the lifecycle
 * logging and posts createStartupEvent. That method copies the values stored in StartupMonitor
 * under fixed keys into a StartupEvent and turns the start marker into a wall-clock time. It
 * attaches buffered logs for slow cold starts, can write the event and a per-stage cost map to
 * files, and prints a debug summary. The resulting JSON goes to the configured event logger and to
 * Logger.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.os.SystemClock
import android.util.Log
import app.thread.AppContext
import app.util5.DebugFlags
import app.thread.Logger
import app.thread.MainThread
import com.google.gson.Gson
import com.kwai.performance.fluency.startup.monitor.StartupEvent
import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import track.LifecycleTracker
import startup.LogBuffer
import startup.StartupFiles
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogTracker : Tracker(), LifecycleTracker {

  /* Logger TAG */
  companion object {
    private const val TAG = "LogTracker"
  }

  /** 启动类型 **/
  private var mStartupMode = "COLD"

  /** 结束原因 **/
  private var mStartupFinishReason: String? = null

  /**
   * One instance is kept, so the object registered in onApplicationPreCreate is the same object
   * unregistered in onFinishTrack; a fresh instance there would leave the original callbacks
   * attached.
   */
  private val mActivityStackLogLifecycle = ActivityStackLogLifecycle()

  override fun onApplicationPreCreate() {
    super.onApplicationPreCreate()
    val application = AppContext.getApplication()
    application.registerActivityLifecycleCallbacks(mActivityStackLogLifecycle)
  }

  override fun onFinishTrack(reason: String) {
    // The reason is kept in a field rather than passed along, so createStartupEvent reads whatever
    // the field holds when the posted block actually runs.
    mStartupFinishReason = reason

    /* 取消注册栈日志Lifecycle回调 **/
    val application = AppContext.getApplication()
    // Activity steps after this point no longer reach LogBuffer, so the buffered activity log ends
    // when tracking finishes.
    application.unregisterActivityLifecycleCallbacks(mActivityStackLogLifecycle)

    /* 发送埋点 **/
    MainThread.post(0L) {
      // MainThread.post with a 0 delay moves the work to a later turn of that thread's queue
      // instead of running it inside onFinishTrack. runCatching stops any exception from building
      // or serializing the event, such as a ClassCastException from mapToEvent or a failed file
      // write, from escaping. The exception is logged with Log.e and no event is sent.
      runCatching {
        Gson().toJson(createStartupEvent()).also { eventJson ->
          if (AppContext.isInitialized()) {
            // The event reaches eventLogger only when AppContext is initialized; otherwise the
            // JSON is still printed below but not reported.
            AppContext.manager.getConfig().eventLogger.logEvent("startupEvent", eventJson, true)
          }
          Logger.d(TAG, eventJson) /* 打印日志 */
        }
      }.onFailure { Log.e(TAG, "createStartupEvent failed", it) }
    }
  }

  override fun onResetTrack(mode: String) {
    // mStartupMode starts as "COLD". The value set here chooses every mode branch in
    // createStartupEvent: "COLD" and "WARM" have their own handling, and any other string takes
    // the else branches.
    mStartupMode = mode
  }

  /* 创建启动事件 **/
  private fun createStartupEvent(): StartupEvent {
    // Fields are filled before anything else, because the later steps (startupTimestamp, log
    // attachment, cost map, debug text) read the values copied here.
    val startupEvent = StartupEvent()
    startupEvent.finishReason = mStartupFinishReason
    startupEvent.mode = mStartupMode
    /** Fill all the events. **/
    startupEvent.sessionId = mapToEvent("SESSION_ID")
    startupEvent.source = mapToEvent("STARTUP_SOURCE")
    startupEvent.details = mapToEvent("STARTUP_DETAILS")
    startupEvent.premainTime = mapToEvent("PREMAIN")
    startupEvent.applicationPreAttachContextTime =
        mapToEvent("APPLICATION_PRE_ATTACH_CONTEXT")
    startupEvent.applicationPostAttachContextTime =
        mapToEvent("APPLICATION_POST_ATTACH_CONTEXT")
    startupEvent.applicationPreCreateTime =
        mapToEvent("APPLICATION_PRE_CREATE")
    startupEvent.applicationPostCreateTime =
        mapToEvent("APPLICATION_POST_CREATE")
    startupEvent.firstActivityPreCreateTime =
        mapToEvent("FIRST_ACTIVITY_PRE_CREATE")
    startupEvent.firstActivityPostCreateTime =
        mapToEvent("FIRST_ACTIVITY_POST_CREATE")
    startupEvent.firstActivityPreStartTime =
        mapToEvent("FIRST_ACTIVITY_PRE_START")
    startupEvent.firstActivityPostStartTime =
        mapToEvent("FIRST_ACTIVITY_POST_START")
    startupEvent.firstActivityPreResumeTime =
        mapToEvent("FIRST_ACTIVITY_PRE_RESUME")
    startupEvent.firstActivityPostResumeTime =
        mapToEvent("FIRST_ACTIVITY_POST_RESUME")
    startupEvent.firstActivityFullyDrawnTime =
        mapToEvent("FIRST_ACTIVITY_FULLY_DRAWN")
    startupEvent.cacheFeedPreRequestTime =
        mapToEvent("CACHE_FEED_PRE_REQUEST")
    startupEvent.cacheFeedPostRequestTime =
        mapToEvent("CACHE_FEED_POST_REQUEST")
    startupEvent.cacheFeedBindTime =
        mapToEvent("CACHE_FEED_BIND")
    startupEvent.cacheFeedCoverPreRequestTime =
        mapToEvent("CACHE_FEED_COVER_PRE_REQUEST")
    startupEvent.cacheFeedCoverPostRequestTime =
        mapToEvent("CACHE_FEED_COVER_POST_REQUEST")
    startupEvent.networkFeedPreRequestTime =
        mapToEvent("NETWORK_FEED_PRE_REQUEST")
    startupEvent.networkFeedPostRequestTime =
        mapToEvent("NETWORK_FEED_POST_REQUEST")
    startupEvent.networkFeedBindTime =
        mapToEvent("NETWORK_FEED_BIND")
    startupEvent.networkFeedCoverPreRequestTime =
        mapToEvent("NETWORK_FEED_COVER_PRE_REQUEST")
    startupEvent.networkFeedCoverPostRequestTime =
        mapToEvent("NETWORK_FEED_COVER_POST_REQUEST")
    startupEvent.crashTime = mapToEvent("CRASH")
    // The stored Throwable becomes its stack-trace text; Log.getStackTraceString returns an empty
    // string for null.
    startupEvent.crashMessage = Log.getStackTraceString(mapToEvent("THROWABLE"))
    startupEvent.enterForegroundTime =
        mapToEvent("ENTER_FOREGROUND")
    startupEvent.enterBackgroundTime =
        mapToEvent("ENTER_BACKGROUND")
    // Converts the mode's elapsedRealtime marker into wall-clock milliseconds by subtracting the
    // marker's age from the current time. COLD uses application pre-attach, WARM uses first
    // activity pre-create, and any other mode uses enter-foreground. With currentTimeMillis
    // 1,000,000, elapsedRealtime 50,000 and a marker of 48,000, the result is 1,000,000 - 2,000 =
    // 998,000. A missing marker makes the age 0, so the timestamp is the current time.
    startupEvent.startupTimestamp = when (startupEvent.mode) {
      "COLD" -> {
        System.currentTimeMillis() - (SystemClock
            .elapsedRealtime() - (startupEvent.applicationPreAttachContextTime
            ?: SystemClock.elapsedRealtime()))
      }
      "WARM" -> {
        System.currentTimeMillis() - (SystemClock
            .elapsedRealtime() - (startupEvent.firstActivityPreCreateTime
            ?: SystemClock.elapsedRealtime()))
      }
      else -> {
        System.currentTimeMillis() - (SystemClock
            .elapsedRealtime() - (startupEvent.enterForegroundTime
            ?: SystemClock.elapsedRealtime()))
      }
    }
    startupEvent.activityLifecycleMonitorType =
        mapToEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE")
    // Events recorded for BusinessTracker are copied into the business map of this new event.
    startupEvent.business
        .putAll(StartupMonitor.getEvents(BusinessTracker::class.java))
    // Only cold starts drain LogBuffer. Buffering is switched off first, then the contents are
    // copied and cleared, so the buffer is emptied even when the logs are not attached.
    if (startupEvent.mode == "COLD") {
      /* 关闭日志缓存 **/
      LogBuffer.enabled = false
      val buffer = LogBuffer.logs
      // toList takes a snapshot before clear, so the list attached below survives the clear that
      // follows.
      val logs = buffer.toList()
      buffer.clear()
      // Logs are attached only for slow cold starts: more than 5000 ms from application
      // post-create to first activity pre-create, or more than 40000 ms from application
      // pre-attach to first activity fully drawn. measureTimeMillis gives 0 for a missing marker,
      // so missing markers never trigger attachment. For example, post-create 1,000 and pre-create
      // 7,500 give 6,500, and the logs are kept.
      if (measureTimeMillis(
              startTimeMillis = startupEvent.applicationPostCreateTime,
              endTimeMillis = startupEvent.firstActivityPreCreateTime) > 5000 ||
          measureTimeMillis(
              startTimeMillis = startupEvent.applicationPreAttachContextTime,
              endTimeMillis = startupEvent.firstActivityFullyDrawnTime) > 40000) {
        startupEvent.logs = logs
      }
    }
    // With dumpToFile set, a cold start writes the full event JSON, including any attached logs,
    // and a map of stage durations to the StartupFiles targets; writeText replaces each file's
    // previous contents. Each duration is end minus start of two markers, or 0 when either is
    // missing. totalCost ends at the network feed cover marker and falls back to the cache feed
    // cover marker when the network one is null.
    if (startupEvent.mode == "COLD" &&
        getMonitorConfig().dumpToFile) {
      /* Store [StartupEvent] to specific file. **/
      StartupFiles.eventFile.value
          .writeText(Gson().toJson(startupEvent))

      /* Collect all sub-stage time-cost. **/
      val timeCost = mapOf(
          "premainCost" to measureTimeMillis(
              startTimeMillis = startupEvent.premainTime,
              endTimeMillis = startupEvent.applicationPreAttachContextTime),
          "applicationAttachCost" to measureTimeMillis(
              startTimeMillis = startupEvent.applicationPreAttachContextTime,
              endTimeMillis = startupEvent.applicationPostAttachContextTime),
          "applicationAttachToCreateCost" to measureTimeMillis(
              startTimeMillis = startupEvent.applicationPostAttachContextTime,
              endTimeMillis = startupEvent.applicationPreCreateTime),
          "applicationCreateCost" to measureTimeMillis(
              startTimeMillis = startupEvent.applicationPreCreateTime,
              endTimeMillis = startupEvent.applicationPostCreateTime),
          "applicationCreateToActivityCreateCost" to measureTimeMillis(
              startTimeMillis = startupEvent.applicationPostCreateTime,
              endTimeMillis = startupEvent.firstActivityPreCreateTime),
          "activityCreateCost" to measureTimeMillis(
              startTimeMillis = startupEvent.firstActivityPreCreateTime,
              endTimeMillis = startupEvent.firstActivityPostCreateTime),
          "activityStartCost" to measureTimeMillis(
              startTimeMillis = startupEvent.firstActivityPreStartTime,
              endTimeMillis = startupEvent.firstActivityPostStartTime),
          "activityResumeCost" to measureTimeMillis(
              startTimeMillis = startupEvent.firstActivityPreResumeTime,
              endTimeMillis = startupEvent.firstActivityPostResumeTime),
          "activityResumeToFullyDrawnCost" to measureTimeMillis(
              startTimeMillis = startupEvent.firstActivityPostResumeTime,
              endTimeMillis = startupEvent.firstActivityFullyDrawnTime),
          "cacheFeedRequestCost" to measureTimeMillis(
              startTimeMillis = startupEvent.cacheFeedPreRequestTime,
              endTimeMillis = startupEvent.cacheFeedPostRequestTime),
          "cacheFeedRequestToFeedShowCost" to measureTimeMillis(
              startTimeMillis = startupEvent.cacheFeedPostRequestTime,
              endTimeMillis = startupEvent.cacheFeedBindTime),
          "cacheFeedCoverRequestCost" to measureTimeMillis(
              startTimeMillis = startupEvent.cacheFeedCoverPreRequestTime,
              endTimeMillis = startupEvent.cacheFeedCoverPostRequestTime),
          "networkFeedRequestCost" to measureTimeMillis(
              startTimeMillis = startupEvent.networkFeedPreRequestTime,
              endTimeMillis = startupEvent.networkFeedPostRequestTime),
          "networkFeedRequestToFeedShowCost" to measureTimeMillis(
              startTimeMillis = startupEvent.networkFeedPostRequestTime,
              endTimeMillis = startupEvent.networkFeedBindTime),
          "networkFeedCoverRequestCost" to measureTimeMillis(
              startTimeMillis = startupEvent.networkFeedCoverPreRequestTime,
              endTimeMillis = startupEvent.networkFeedCoverPostRequestTime),
          "fullyDrawnCost" to measureTimeMillis(
              startTimeMillis = startupEvent.premainTime,
              endTimeMillis = startupEvent.firstActivityFullyDrawnTime),
          "totalCost" to measureTimeMillis(
              startTimeMillis = startupEvent.premainTime,
              endTimeMillis = startupEvent.networkFeedCoverPostRequestTime ?:
              startupEvent.cacheFeedCoverPostRequestTime))

      /* Store the time-cost map to specific file. **/
      StartupFiles.timeCostFile.value
          .writeText(Gson().toJson(timeCost))
    }
    // The human-readable summary is built and printed only while DebugFlags.enabled is set; the
    // returned event is the same either way.
    if (DebugFlags.enabled) {
      /* 构建启动时间信息 **/
      val startupTime = SimpleDateFormat(
          "yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
          .format(Date(startupEvent.startupTimestamp ?: 0L))
      // COLD lists the application and activity stages plus spans measured from premain. WARM
      // skips the application stages and measures spans from first activity pre-create. Other
      // modes print only the header fields.
      val debugLog = when (startupEvent.mode) {
        "COLD" -> {
          buildString {
            append("Application: ").append(getCommonConfig().application.packageName).append('\n')
            append("StartupMode: ").append(startupEvent.mode).append('\n')
            append("StartupTime: ").append(startupTime).append('\n')
            append("StartupSource: ").append(startupEvent.source).append('\n')
            append("StartupDetails: ").append(startupEvent.details).append('\n')
            append("FinishReason: ").append(startupEvent.finishReason).append('\n')
            append("ApplicationAttachContextTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.applicationPreAttachContextTime,
                endTimeMillis = startupEvent.applicationPostAttachContextTime)).append("ms\n")
            append("ApplicationCreateTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.applicationPreCreateTime,
                endTimeMillis = startupEvent.applicationPostCreateTime)).append("ms\n")
            append("ActivityCreateTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreCreateTime,
                endTimeMillis = startupEvent.firstActivityPostCreateTime)).append("ms\n")
            append("ActivityStartTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreStartTime,
                endTimeMillis = startupEvent.firstActivityPostStartTime)).append("ms\n")
            append("ActivityResumeTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreResumeTime,
                endTimeMillis = startupEvent.firstActivityPostResumeTime)).append("ms\n")
            append("CacheFeedRequestTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.cacheFeedPreRequestTime,
                endTimeMillis = startupEvent.cacheFeedPostRequestTime)).append("ms\n")
            append("CacheFeedRequestCoverTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.cacheFeedCoverPreRequestTime,
                endTimeMillis = startupEvent.cacheFeedCoverPostRequestTime)).append("ms\n")
            append("NetworkFeedRequestTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.networkFeedPreRequestTime,
                endTimeMillis = startupEvent.networkFeedPostRequestTime)).append("ms\n")
            append("NetworkFeedRequestCoverTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.networkFeedCoverPreRequestTime,
                endTimeMillis = startupEvent.networkFeedCoverPostRequestTime)).append("ms\n")
            append("<Premain, FullyDrawn>Time: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.premainTime,
                endTimeMillis = startupEvent.firstActivityFullyDrawnTime)).append("ms\n")
            append("<Premain, CacheFeedCover>Time: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.premainTime,
                endTimeMillis = startupEvent.cacheFeedCoverPostRequestTime)).append("ms\n")
            append("<Premain, NetworkFeedCover>Time: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.premainTime,
                endTimeMillis = startupEvent.networkFeedCoverPostRequestTime)).append("ms\n")
          }
        }
        "WARM" -> {
          buildString {
            append("Application: ").append(getCommonConfig().application.packageName).append('\n')
            append("StartupMode: ").append(startupEvent.mode).append('\n')
            append("StartupTime: ").append(startupTime).append('\n')
            append("StartupSource: ").append(startupEvent.source).append('\n')
            append("StartupDetails: ").append(startupEvent.details).append('\n')
            append("FinishReason: ").append(startupEvent.finishReason).append('\n')
            append("ActivityCreateTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreCreateTime,
                endTimeMillis = startupEvent.firstActivityPostCreateTime)).append("ms\n")
            append("ActivityStartTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreStartTime,
                endTimeMillis = startupEvent.firstActivityPostStartTime)).append("ms\n")
            append("ActivityResumeTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreResumeTime,
                endTimeMillis = startupEvent.firstActivityPostResumeTime)).append("ms\n")
            append("CacheFeedRequestTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.cacheFeedPreRequestTime,
                endTimeMillis = startupEvent.cacheFeedPostRequestTime)).append("ms\n")
            append("CacheFeedRequestCoverTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.cacheFeedCoverPreRequestTime,
                endTimeMillis = startupEvent.cacheFeedCoverPostRequestTime)).append("ms\n")
            append("NetworkFeedRequestTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.networkFeedPreRequestTime,
                endTimeMillis = startupEvent.networkFeedPostRequestTime)).append("ms\n")
            append("NetworkFeedRequestCoverTime: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.networkFeedCoverPreRequestTime,
                endTimeMillis = startupEvent.networkFeedCoverPostRequestTime)).append("ms\n")
            append("<ActivityPreCreate, FullyDrawn>Time: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreCreateTime,
                endTimeMillis = startupEvent.firstActivityFullyDrawnTime)).append("ms\n")
            append("<ActivityPreCreate, CacheFeedCover>Time: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreCreateTime,
                endTimeMillis = startupEvent.cacheFeedCoverPostRequestTime)).append("ms\n")
            append("<ActivityPreCreate, NetworkFeedCover>Time: ").append(measureTimeMillis(
                startTimeMillis = startupEvent.firstActivityPreCreateTime,
                endTimeMillis = startupEvent.networkFeedCoverPostRequestTime)).append("ms\n")
          }
        }
        else -> {
          buildString {
            append("Application: ").append(getCommonConfig().application.packageName).append('\n')
            append("StartupMode: ").append(startupEvent.mode).append('\n')
            append("StartupTime: ").append(startupTime).append('\n')
            append("StartupSource: ").append(startupEvent.source).append('\n')
            append("StartupDetails: ").append(startupEvent.details).append('\n')
            append("FinishReason: ").append(startupEvent.finishReason).append('\n')
            append("TotalTime: 0ms\n")
          }
        }
      }
      Logger.d(TAG, debugLog)
    }
    // The event is returned after the log drain, file writes and debug print, so onFinishTrack
    // serializes the final object, including any attached logs.
    return startupEvent
  }

  /**
   * T is inferred from the assignment target and the cast is unchecked because of type erasure. A
   * stored value of another type therefore fails only where the caller uses it as T, for example
   * as a ClassCastException when it is assigned to a typed field.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> mapToEvent(key: String): T = StartupMonitor.getEvent<Any>(key) as T

  /* Measure time-cost cost */
  private fun measureTimeMillis(startTimeMillis: Long?, endTimeMillis: Long?): Long {
    // Returns end minus start, or 0 when either marker is missing; for example, 1,200 and 1,500
    // give 300. An end earlier than the start gives a negative result, which is returned
    // unchanged.
    return if (startTimeMillis != null && endTimeMillis != null) {
      endTimeMillis - startTimeMillis
    } else 0L
  }
}
