/*
 * A data holder with no behaviour: callers set its mutable properties and read them back.
 * Milestones run from process start through application attach and create, then the first
 * activity's create, start, resume and fully-drawn steps. After those come the cached feed and the
 * network feed, each with a request window, a bind and a cover request window. Crash, foreground
 * and background times and the crash message sit alongside them. Only startupTimestamp is
 * non-null, starting at 0.
 */
package com.kwai.performance.fluency.startup.monitor

/**
 * One startup as the startup monitor reports it: how it ended, its mode and source, and the
 * elapsedRealtime of each milestone (null when not reached).
 */
class StartupEvent {
    var finishReason: String? = null
    var mode: String? = null
    var sessionId: Long? = null
    var source: String? = null
    var details: String? = null
    var premainTime: Long? = null
    var applicationPreAttachContextTime: Long? = null
    var applicationPostAttachContextTime: Long? = null
    var applicationPreCreateTime: Long? = null
    var applicationPostCreateTime: Long? = null
    var firstActivityPreCreateTime: Long? = null
    var firstActivityPostCreateTime: Long? = null
    var firstActivityPreStartTime: Long? = null
    var firstActivityPostStartTime: Long? = null
    var firstActivityPreResumeTime: Long? = null
    var firstActivityPostResumeTime: Long? = null
    var firstActivityFullyDrawnTime: Long? = null
    var cacheFeedPreRequestTime: Long? = null
    var cacheFeedPostRequestTime: Long? = null
    var cacheFeedBindTime: Long? = null
    var cacheFeedCoverPreRequestTime: Long? = null
    var cacheFeedCoverPostRequestTime: Long? = null
    var networkFeedPreRequestTime: Long? = null
    var networkFeedPostRequestTime: Long? = null
    var networkFeedBindTime: Long? = null
    var networkFeedCoverPreRequestTime: Long? = null
    var networkFeedCoverPostRequestTime: Long? = null
    var crashTime: Long? = null
    var enterForegroundTime: Long? = null
    var enterBackgroundTime: Long? = null
    var crashMessage: String? = null
    var startupTimestamp: Long = 0L
    var activityLifecycleMonitorType: String? = null
    /**
     * Fixed at construction, so callers add entries to this one map rather than replacing it.
     */
    val business: MutableMap<String, Any?> = mutableMapOf()
    var logs: List<String>? = null
}
