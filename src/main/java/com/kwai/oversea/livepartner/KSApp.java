/*
 * Boots the application process in two phases. attachBaseContext registers activity listeners,
 * sets static environment and debug flags, caches the application context and system service
 * handles once under a class lock, and fills AppInfo with the process name and a token derived
 * from it. It then gets the AppLifecycle singleton and calls its onAttach. onCreate runs the
 * module hooks and monitor observers, but only when AppInfo.debugMode is true, then forwards to
 * appModule. Last, it builds a LogConfig and schedules logging SDK setup on a background executor
 * and on the main looper's idle queue.
 */
package com.kwai.oversea.livepartner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.core3.AppInfo;
import app.core3.DomainConfig;

import com.kwai.logger.KwaiLog;
import com.kwai.oversea.utility.ActivityContext;
import com.kwai.oversea.utility.AppLifecycleListener;
import com.kwai.performance.monitor.base.MonitorManager$registerMonitorEventObserver$1;
import com.kwai.performance.monitor.base.Monitor_ApplicationKt$registerApplicationExtension$2;
import com.velbeno.gifshow.apm.PerformanceMonitorInitModule;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.DeviceUtils;

import app.config.Config;

import app.util5.DebugFlags;

import app.env.AppEnv;

import executor.GlobalExecutors;

import app.AppInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import logging.LogDirs;

import app.init.AppLifecycle;

import monitor.ActivityHolder;
import app.thread.AppContext;
import monitor.LifecycleCallbacks;
import app.thread.PerformanceModule;

import app.obiwan.LogCleanupTask;
import app.obiwan.LogConfig;
import app.obiwan.SdkInitIdleHandler;

import remoteconfig.ConfigManager;

import kotlin.jvm.internal.Intrinsics;

import singleton.Singleton;

import app.info.AppInitTask;

import app.obiwan.ObiwanLogCollector;

import sysservice.SystemServiceUtils;

import app.lifecycle4.ActivityLaunchTracker;

import app.util2.ValidationUtils;

public class KSApp extends Application {
    /**
     * Set in attachBaseContext and dereferenced in onCreate, which relies on Android calling
     * attachBaseContext first.
     */
    public AppLifecycle appModule;

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);

        ActivityContext.addLifecycleListener(new ActivityLaunchTracker());
        ActivityContext.addLifecycleListener(new AppLifecycleListener());

        // AppEnv.versionCode is read again in onCreate: 80 matches neither 999999 nor 888888, so
        // the log level mask becomes 62.
        AppEnv.env = "huidu";
        AppEnv.versionCode = 80;

        // With enabled false, the DebugFlags branch in onCreate is skipped.
        DebugFlags.enabled = false;
        DebugFlags.appContext = this;

        // Caches the application context and system services once per process
        Context existingContext = SystemServiceUtils.context;
        // The lock plus the null check inside it make only the first caller fill the shared
        // SystemServiceUtils fields, even if two threads arrive together.
        synchronized (SystemServiceUtils.class) {
            if (SystemServiceUtils.context == null) {
                // Falls back to this Application when getApplicationContext() returns null, so the
                // cached context is never null.
                SystemServiceUtils.context = base.getApplicationContext() != null
                    ? base.getApplicationContext() : (Context) this;
                ArrayList<String> list = new ArrayList();
                list.add("com.smile.gifmaker");
                list.add("com.kuaishou.nebula");
                android.content.pm.PackageManager pkgManager = null;
                android.telephony.TelephonyManager telephonyManager = null;
                android.net.ConnectivityManager connectivityManager = null;
                android.app.ActivityManager activityManager = null;
                String pkgName;
                pkgName = SystemServiceUtils.context.getPackageName();
                // Sets isListedApp to TRUE only on an exact package-name match with one of the two
                // entries; otherwise the field keeps its prior value.
                for (String app : list) {
                    if (app.equals(pkgName)) {
                        SystemServiceUtils.isListedApp = Boolean.TRUE;
                        break;
                    }
                }
                SystemServiceUtils.isListedApp.booleanValue();
                // Service handles are fetched once here and stored in static fields for later
                // reuse.
                telephonyManager = (android.telephony.TelephonyManager) SystemServiceUtils.context.getSystemService(Context.TELEPHONY_SERVICE);
                SystemServiceUtils.telephonyManager = telephonyManager;
                connectivityManager = (android.net.ConnectivityManager) SystemServiceUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                SystemServiceUtils.connectivityManager = connectivityManager;
                pkgManager = SystemServiceUtils.context.getPackageManager();
                SystemServiceUtils.packageManager = pkgManager;
                android.view.WindowManager windowManager = (android.view.WindowManager) SystemServiceUtils.context.getSystemService(Context.WINDOW_SERVICE);
                SystemServiceUtils.activityManager = (activityManager = (android.app.ActivityManager) SystemServiceUtils.context.getSystemService(Context.ACTIVITY_SERVICE));
                android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) SystemServiceUtils.context.getSystemService(Context.WIFI_SERVICE);
            }
        }

        final long timeToLaunch = SystemClock.elapsedRealtime();
        {
            AppInfo.channel = "3.7.1.80";
            AppInfo.retryLimit = 80;
            AppInfo.userId = "com.kwai.kibt.livepartner.game";
            AppInfo.startTime = SystemClock.elapsedRealtime();
            AppInfo.application = this;
            Context debugApp = DebugFlags.appContext;
            AppInfo.sessionId = DeviceUtils.getProcessName();
            new Random(timeToLaunch);
            // debugMode is true when the process name equals AppInfo.userId or is empty. For
            // example, a process named exactly "com.kwai.kibt.livepartner.game" gets the token
            // "main".
            final boolean debugMode = AppInfo.userId.equals(AppInfo.sessionId) || TextUtils.isEmpty(AppInfo.sessionId);
            AppInfo.debugMode = debugMode;
            if (debugMode) {
                AppInfo.token = "main";
            } else {
                // For a process named "com.kwai.kibt.livepartner.game:push", removing userId + ":"
                // leaves the token "push".
                final String sessionId = AppInfo.sessionId.replace(AppInfo.userId, ":");
                AppInfo.token = AppInfo.sessionId.replace(AppInfo.userId + ":", "");
            }
        }
        // The singleton must exist before onCreate, because onCreate calls appModule.onCreate
        // without a null check.
        this.appModule = Singleton.get(AppLifecycle.class);
        this.appModule.onAttach(this);

        ArrayList<AppInitTask> initTasks = PerformanceMonitorInitModule.TASKS;
        // Post-attach hooks of each registered PerformanceModule run only in the process where
        // debugMode is true.
        if(AppInfo.debugMode){
            for(Map.Entry module: AppContext.modules.entrySet()){
                ((PerformanceModule) module.getValue()).onApplicationPostAttachContext();
            }
        }
        Config.Holder.INSTANCE.delegate = new AppInitializer(this);
    }

    @Override
    public void onCreate() {
        ArrayList<AppInitTask> initTasks = PerformanceMonitorInitModule.TASKS;
        // Pre-create hooks and lifecycle observers are installed before super.onCreate(), so they
        // are in place before the base class and appModule run.
        if(AppInfo.debugMode){
            for(Map.Entry module: AppContext.modules.entrySet()){
                ((PerformanceModule) module.getValue()).onApplicationPreCreate();
            }

            WeakReference<Activity> activityRef = ActivityHolder.current;
            AppContext.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks());

            // Both observers attach to the process-wide lifecycle rather than to a single
            // activity.
            final androidx.lifecycle.LifecycleOwner instance = ProcessLifecycleOwner.get();
            Intrinsics.checkNotNullExpressionValue(instance, "ProcessLifecycleOwner.get()");
            instance.getLifecycle().addObserver(new Monitor_ApplicationKt$registerApplicationExtension$2());

            Intrinsics.checkNotNullExpressionValue(instance, "ProcessLifecycleOwner.get()");
            instance.getLifecycle().addObserver(new MonitorManager$registerMonitorEventObserver$1());
        }
        super.onCreate();

        appModule.onCreate(this);
        if(AppInfo.debugMode){
            // If a module hook throws IndexOutOfBoundsException, the loop stops and the exception
            // is dropped, so the rest of onCreate still runs.
            try{
                for(Map.Entry module: AppContext.modules.entrySet()){
                    ((PerformanceModule) module.getValue()).onApplicationPostCreate();
                }
            }catch (IndexOutOfBoundsException e){
            }
        }

        // init obiwan
        LogDirs logDirs = LogDirs.INSTANCE;
        Intrinsics.checkNotNullParameter(this, "context");
        String logDir = (String) LogDirs.logDir.getValue();
        // tAG holds the process token for the constructor, then is reused for the host that is
        // stored in logConfig.tag.
        String tAG = AppInfo.token;
        // The logger starts disabled; levelMask and the host tag are filled in below before the
        // config is handed off.
        LogConfig logConfig = new LogConfig(tAG, logDir);
        logConfig.enabled = false;
        int versionCode = AppEnv.versionCode;
        boolean logAllLevels = false;
        // Only the two version codes 999999 and 888888 select mask 63; every other value,
        // including 80, gets 62.
        if (versionCode == 999999 || versionCode == 888888) {
            logAllLevels = true;
        }
        logConfig.levelMask = logAllLevels ? 63 : 62;
        // The first remote-config host wins. If the list is null or empty, the first entry of
        // DomainConfig.logHostsGray is used, and that array must hold at least one entry or get(0)
        // throws.
        List<String> obiwanHost = ConfigManager.getConfig().obiwanHost;
        if (obiwanHost == null || obiwanHost.isEmpty()) {
            tAG = (String) Arrays.asList(DomainConfig.logHostsGray).get(0);
        } else {
            tAG = obiwanHost.get(0);
        }
        if (DebugFlags.enabled) {
            int debugLevel = AppConstants.debugLevel;
        }
        logConfig.tag = tAG;
        ValidationUtils.requireNonNullOrLog(logConfig, "config should not be null!");
        ValidationUtils.requireNonNullOrLog(this, "context should not be null!");
        // One timestamp is shared by the cleanup task, the idle handler and the error report.
        long timeToInit = SystemClock.elapsedRealtime();
        try {
            // KwaiLog statics are assigned before any task is scheduled.
            KwaiLog.context = getApplicationContext();
            KwaiLog.config = logConfig;
            GlobalExecutors.execute(new LogCleanupTask(timeToInit));
            // onCreate runs on the main thread, so this handler runs SDK setup only once the main
            // queue goes idle, after startup work already queued.
            Looper.myQueue().addIdleHandler(new SdkInitIdleHandler(logConfig, this, timeToInit));
        } catch (Exception e) {
            // Any failure while wiring the logger is reported with the timestamp and stack trace
            // instead of being thrown, so startup continues.
            ObiwanLogCollector.StatsHubInstance.INSTANCE.reportError(timeToInit, 2, Log.getStackTraceString(e));
        }
    }
}
