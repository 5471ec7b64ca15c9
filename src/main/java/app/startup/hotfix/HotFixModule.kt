/*
 * On app creation, and only in debug mode, builds a hot-fix setup and passes it, wrapped in a
 * monitor configuration, to AppContext.init, then adds a startup tracker to StartupMonitor. The
 * setup combines fix version 3, a single HotFixCallback, an empty safe-mode action, a supplier
 * that parses solutions from JSON stored in preferences, and a supplier of CrashMonitor's
 * safe-mode exception messages. The monitor configuration also receives activity predicates and a
 * message-id extractor. Any Throwable during this is printed and swallowed, so a failure here does
 * not stop app creation.
 */
package app.startup.hotfix

import android.app.Application
import android.content.SharedPreferences
import app.core3.AppInfo
import app.env.AppEnv
import app.hotfixcore.HotFixSolutionConfig
import app.hotfixcore.HotFixSolutionConfig.HotFixSolution
import app.hotfixcore.HotFixSource
import app.hotfix.EmptyAction
import app.hotfix.HotFixConfigProvider
import app.hotfix.HotFixConfig as HotFixSetup
import app.info.AppInitTask
import startup.MonitorConfig
import app.monitor.PushDetailInvoker
import app.monitor.StartupFlags
import plugin.ClassUtils
import com.google.gson.annotations.SerializedName
import app.thread.AppContext
import app.util2.PreferenceContext
import app.util5.DebugFlags
import app.util5.JsonParser
import app.util5.StringUtils
import com.kwai.oversea.router.ui.UriRouterActivity
import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.velbeno.gifshow.api.live.LivePlugin
import com.velbeno.gifshow.apm.startup.StartupBusinessTracker
import com.velbeno.utility.DeviceUtils
import java.util.Objects

object HotFixModule : AppInitTask() {
    override fun onAppCreate(application: Application) {
        try {
            // Outside debug mode nothing is built or registered.
            if (AppInfo.debugMode) {
                val monitorConfigBuilder = HotFixSetup.HotFixConfigBuilder()
                monitorConfigBuilder.fixVersion = 3
                monitorConfigBuilder.hotFixers.add(HotFixCallback())
                monitorConfigBuilder.safeModeEnterInvoker = {}

                // The stored JSON is read and parsed each time this supplier runs, not once at
                // startup. A missing or empty value yields an empty solution list, and any parse
                // error also falls back to an empty list rather than escaping.
                monitorConfigBuilder.hotFixConfigInvoker = l@{
                    return@l try {
                        val json: String? = PreferenceContext.get("DefaultPreferenceHelper")
                            .getString("platform_hot_fix_config", "")
                        val config: HotFixConfig
                        if (StringUtils.isEmpty(json)) {
                            config = HotFixConfig()
                        } else {
                            config = JsonParser.instance.fromJson(json, HotFixConfig::class.java)
                        }

                        if (DebugFlags.enabled) {
                            "get hot fix config: ${config.solutions}"
                        }
                        HotFixSolutionConfig(config.solutions)
                    } catch (e: Throwable) {
                        if (DebugFlags.enabled) {
                            "parse hot fix config e:$e"
                        }
                        HotFixSolutionConfig(ArrayList())
                    }
                }
                monitorConfigBuilder.exceptionMessagesInvoker = {
                    CrashMonitor.getSafeModeExceptionMessages(application)
                }
                // A null supplier or action on the builder falls back to HotFixConfigProvider or
                // EmptyAction. The exception-messages invoker is force-unwrapped, so it must be
                // set earlier, as it is above.
                val hotFixSetup = HotFixSetup(
                    monitorConfigBuilder.fixVersion,
                    monitorConfigBuilder.hotFixers,
                    monitorConfigBuilder.hotFixConfigInvoker ?: HotFixConfigProvider,
                    monitorConfigBuilder.exceptionMessagesInvoker!!,
                    monitorConfigBuilder.safeModeEnterInvoker ?: EmptyAction
                )
                // Cached once: whether the app runs in the "perf" environment
                if (DeviceUtils.debuggableFlag == null) {
                    // The flag is set only when it is still null, so the first caller decides it
                    // for the process. The "perf" comparison ignores case.
                    DeviceUtils.debuggableFlag = AppEnv.env.equals("perf", ignoreCase = true)
                }
                val perfEnv: Boolean = DeviceUtils.debuggableFlag
                // The first predicate matches an activity whose class name equals the component of
                // LivePlugin's home-activity intent. The second matches UriRouterActivity.
                val monitorConfig =
                    MonitorConfig(
                        { it.javaClass.name == ClassUtils.getPlugin(LivePlugin::class.java).getHomeActivityIntent(it)?.component?.className },
                        { it is UriRouterActivity },
                        PushDetailInvoker,
                        l@{
                            // With DebugFlags enabled, a failure reading the "message_id" extra is
                            // rethrown. Otherwise it becomes null.
                            return@l try {
                                it.intent?.getStringExtra("message_id")
                            } catch (e: Exception) {
                                if (DebugFlags.enabled) {
                                    throw e
                                }
                                null
                            }
                        },
                        StartupFlags,
                        null,
                        false,
                        true,
                        perfEnv,
                        true,
                        false,
                        hotFixSetup
                    )
                // AppContext is initialised before the tracker is added.
                AppContext.init(monitorConfig)
                StartupMonitor.addTracker(StartupBusinessTracker)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Gson fills solutions from the "solutions" key. The private setter leaves deserialization as
     * the only way to populate it, and it is empty by default.
     */
    class HotFixConfig{
        @SerializedName("solutions")
        var solutions: List<HotFixSolution> = emptyList()
            private set
    }

    /**
     * Registered as the only entry in hotFixers. It reports the constant name "kwaiFix".
     */
    class HotFixCallback : HotFixSource{

        override fun getName(): String {
            return "kwaiFix"
        }

        override fun onConfig(json: String) {
            if (DebugFlags.enabled) {
                "do hot fix, config:$json"
            }
        }


    }
}
