package com.kwai.performance.fluency.startup.monitor.tracker.base

import android.os.SystemClock
import app.thread.PerformanceModule
import startup.MonitorConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * A startup tracker: records named milestones (elapsedRealtime) and values once per tracking
 * cycle. A key that is already set keeps its first value until it is removed.
 */
abstract class Tracker : PerformanceModule<MonitorConfig>() {
    private val events = ConcurrentHashMap<String, Any>()

    /** A copy of every recorded event. */
    val all: Map<String, Any?>
        get() = HashMap<String, Any?>(events)

    /** Records the time of a milestone; false when it was already recorded. */
    fun trackTime(key: String, time: Long = SystemClock.elapsedRealtime()): Boolean {
        return trackEvent(key, time)
    }

    /** Records a value; false when the value is null or the key is already set. */
    fun trackEvent(key: String, value: Any?): Boolean {
        if (value == null) {
            return false
        }
        return events.putIfAbsent(key, value) == null
    }

    fun removeEvent(key: String) {
        events.remove(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getEvent(key: String): T? = events[key] as T?
}
