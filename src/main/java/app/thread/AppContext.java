package app.thread;

import android.app.Application;
import android.content.Context;

import com.kwai.performance.fluency.startup.monitor.StartupMonitor;

import java.util.concurrent.ConcurrentHashMap;

import app.core3.AppInfo;
import startup.MonitorConfig;

/**
 * The performance-monitor registry: the shared config, set by PerformMonitorFirstInitModule, and
 * the monitors initialised with it.
 */
public final class AppContext {
    public static final AppContext INSTANCE = new AppContext();
    public static final AppContext instance = INSTANCE;
    public static final AppContext manager = INSTANCE;

    public static final ConcurrentHashMap<Class<?>, PerformanceModule<?>> modules = new ConcurrentHashMap<>();
    public static volatile PerformanceConfig commonConfig;
    /** Exception messages of the crashes that put the app into safe mode, keyed by crash type. */
    public static volatile java.util.Map<Integer, java.util.List<String>> hotFixExceptionMessages;
    /** True once the shared config is set. */
    public static volatile boolean isReady;

    private AppContext() {
    }

    public static boolean isInitialized() {
        return commonConfig != null;
    }

    public static boolean isReady() {
        return isInitialized();
    }

    public static Application getApplication() {
        PerformanceConfig config = commonConfig;
        return config != null && config.application != null ? config.application : AppInfo.getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public PerformanceConfig getConfig() {
        return commonConfig;
    }

    /** Initialises the monitor with the shared config and its own, and registers it. */
    public static <C> void register(PerformanceModule<C> module, C monitorConfig) {
        if (commonConfig == null) {
            throw new IllegalStateException("the common config is not set");
        }
        isReady = true;
        module.init(commonConfig, monitorConfig);
        modules.put(module.getClass(), module);
    }

    /** Starts the startup monitor with its config. */
    public static void init(MonitorConfig monitorConfig) {
        register(StartupMonitor.INSTANCE, monitorConfig);
    }
}
