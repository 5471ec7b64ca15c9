package startup

import android.app.Activity
import app.callback.NullableProvider
import app.hotfix.HotFixConfig

/**
 * Settings of the startup monitor: which activity is the main page and which are ignored, how the
 * launch source is read from the first activity, which throwables the crash tracker ignores, and
 * the tracking switches.
 */
class MonitorConfig(
    @JvmField val isMainPage: (Activity) -> Boolean,
    @JvmField val isIgnored: (Activity) -> Boolean,
    @JvmField val sourceKeys: NullableProvider<in Activity, String>,
    @JvmField val detailKeys: NullableProvider<in Activity, String>,
    @JvmField val ignoredThrowableInvoker: (Thread, Throwable) -> Boolean,
    @JvmField val customEventReporter: ((String, String) -> Unit)?,
    @JvmField val feedTrackEnabled: Boolean,
    @JvmField val finishOnFullyDrawn: Boolean,
    @JvmField val dumpToFile: Boolean,
    @JvmField val useLifecycleCallbacks: Boolean,
    @JvmField val useAsyncCallbacks: Boolean,
    @JvmField val hotFixConfig: HotFixConfig?
)
