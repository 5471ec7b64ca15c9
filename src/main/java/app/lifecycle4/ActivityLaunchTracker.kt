/*
 * Logs launch events from activity lifecycle callbacks. The first resume of a non-router activity
 * counts as a cold launch. A later resume counts as a hot launch when at least 30 s have passed
 * since the last onBackground timestamp. onBackground stamps the time and sets wasBackgrounded,
 * and onForeground clears the flag. A resume clears the stamp only once the flag is clear, so the
 * stamp survives a resume that arrives before onForeground.
 */
package app.lifecycle4

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import app.analytics.AnalyticsManager
import app.util5.DebugFlags
import com.kwai.oversea.router.ui.UriRouterActivity
import com.kwai.oversea.utility.ActivityContext
import com.velbeno.utility.AppConstants

class ActivityLaunchTracker : ActivityContext.LifecycleListener {

    private var firstLaunch = true
    /**
     * Holds the elapsedRealtime value taken at the last onBackground call; 0 means no pending
     * timestamp.
     */
    private var backgroundTime = 0L
    private var wasBackgrounded = false

    override fun onActivityCreate(activity: Activity?, savedInstanceState: Bundle?) {}

    override fun onActivityStarted() {}

    override fun onActivityResume(activity: Activity?) {
        if (DebugFlags.enabled) {
            // Debug-only: the message is built but not written anywhere
            val name = activity?.componentName?.toShortString()
            "onActivityResume::$name"
            AppConstants.versionCode
        }
        // A router activity neither uses up firstLaunch nor clears the timestamp, so the next real
        // activity still makes the cold or hot decision.
        if (activity is UriRouterActivity) {
            return
        }
        if (firstLaunch) {
            reportLaunch(activity, cold = true)
            firstLaunch = false
            clearBackgroundTime()
            return
        }
        // Example: with a background stamp of 100000 ms, a resume at 135000 gives 35000 ≥ 30000
        // and logs a hot launch. A resume at 120000 gives 20000 and logs nothing.
        if (backgroundTime != 0L) {
            val elapsed = SystemClock.elapsedRealtime() - backgroundTime
            if (elapsed >= 30000) {
                reportLaunch(activity, cold = false)
            }
        }
        clearBackgroundTime()
    }

    override fun onActivityPause(activity: Activity?) {}

    override fun onActivityDestroy(activity: Activity?) {}

    override fun onBackground() {
        if (!wasBackgrounded) {
            wasBackgrounded = true
        }
        // Each call overwrites the stamp, so only the most recent trip to the background is
        // measured.
        backgroundTime = SystemClock.elapsedRealtime()
        if (DebugFlags.enabled) {
            // Debug-only: the message is built but not written anywhere
            "onBackground:: enterBackgroundTime = $backgroundTime"
            AppConstants.versionCode
        }
    }

    override fun onForeground() {
        if (wasBackgrounded) {
            wasBackgrounded = false
        }
    }

    private fun clearBackgroundTime() {
        // While wasBackgrounded is still set, the stamp is kept so that a later resume can still
        // measure it.
        if (backgroundTime != 0L && !wasBackgrounded) {
            backgroundTime = 0L
            if (DebugFlags.enabled) {
                AppConstants.versionCode
            }
        }
    }

    private fun reportLaunch(activity: Activity?, cold: Boolean) {
        if (DebugFlags.enabled) {
            activity?.componentName?.toShortString()
            AppConstants.versionCode
        }
        val eventName = if (cold) "LAUNCH_COLD" else "LAUNCH_HOT"
        // Both kinds of launch share the event key LAUNCH_EVENT and differ only in the value.
        AnalyticsManager.AnalyticsHolder.analytics.logEvent("LAUNCH_EVENT", eventName)
    }
}
