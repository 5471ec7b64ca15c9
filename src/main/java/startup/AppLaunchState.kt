package startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.thread.AppContext

/**
 * Launch state of the process: which startup modes are tracked, whether the launch is ready and
 * finished, and whether it brought up an activity at all.
 */
object AppLaunchState {
    @JvmField
    var coldEnabled = true
    @JvmField
    var warmEnabled = true
    @JvmField
    var hotEnabled = true
    @JvmField
    @Volatile
    var launched = false
    @Volatile
    var ready = false
        private set
    @Volatile
    private var activityCreated = false

    @JvmStatic
    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    @JvmStatic
    fun notifyLaunched(launched: Boolean) {
        this.launched = launched
    }

    /**
     * Once the main thread is idle after Application.onCreate, marks the launch ready; when no
     * activity has been created by then, the process started for another component: in a
     * secondary process that is an activity-less launch of that process (unowned), in the main
     * process a launch without any activity.
     */
    @JvmStatic
    fun listenLaunch(processName: String?, onReady: () -> Unit, onUnownedActivity: () -> Unit, onNoneActivity: () -> Unit) {
        val application = AppContext.getApplication()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityCreated = true
                application.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        Looper.myQueue().addIdleHandler {
            onReady()
            if (!activityCreated) {
                if (processName != null && processName.contains(':')) {
                    onUnownedActivity()
                } else {
                    onNoneActivity()
                }
            }
            false
        }
    }
}
