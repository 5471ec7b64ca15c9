/*
 * Bundles what every monitor needs and is built once through a single constructor that takes every
 * part. Per-name providers give each monitor its own directory, preferences file and key listing.
 * Callbacks supply identity strings such as product, version, channel and device id, which are
 * read each time a monitor invokes them. Logging goes to eventLogger and log, native loading to
 * soLoader, and work runs through executorProvider and loopHandlerInvoker. Only the process name
 * is resolved during construction.
 */
package app.thread;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import com.velbeno.utility.DeviceUtils;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import app.callback.Callback2;
import app.callback.NullableProvider;

/**
 * The configuration shared by all performance monitors: the application, where they keep files
 * and preferences, how they read the app's identity, log, load native code and run work.
 */
public final class PerformanceConfig {
    public final Application application;
    /**
     * Maps a monitor name to its directory; ConfigFieldsProvider gives "performance/<name>" under
     * the files dir.
     */
    public final NullableProvider<String, File> rootDirInvoker;
    public final NullableProvider<String, SharedPreferences> sharedPreferencesInvoker;
    /**
     * Lists the keys of a monitor's preferences file, as DefaultValueInvoker does.
     */
    public final NullableProvider<SharedPreferences, Set<String>> sharedPreferencesKeysInvoker;
    public final boolean debugMode;
    public final Callback2<String> productNameInvoker;
    public final Callback2<String> versionNameInvoker;
    public final Callback2<String> serviceIdInvoker;
    public final Callback2<String> channelInvoker;
    public final Callback2<String> deviceIdInvoker;
    public final Callback2<String> romInvoker;
    public final Callback2<String> romVersionInvoker;
    public final Callback2<String> fingerPrintInvoker;
    public final Callback2<String> cpuPlatformInvoker;
    public final PerformanceLogger eventLogger;
    public final DefaultMonitorListener log;
    /**
     * A raw provider taking a library name, such as DefaultLoadSoInvoker.
     */
    public final NullableProvider soLoader;
    public final Callback2<ExecutorService> executorProvider;
    /**
     * Gives the handler for periodic work; DefaultCallbackInvoker starts one shared background
     * thread on first use.
     */
    public final Callback2<Handler> loopHandlerInvoker;
    public final String processName;

    public PerformanceConfig(Application application, NullableProvider<String, File> rootDirInvoker,
            NullableProvider<String, SharedPreferences> sharedPreferencesInvoker,
            NullableProvider<SharedPreferences, Set<String>> sharedPreferencesKeysInvoker, boolean debugMode,
            Callback2<String> productNameInvoker, Callback2<String> versionNameInvoker,
            Callback2<String> serviceIdInvoker, Callback2<String> channelInvoker, Callback2<String> deviceIdInvoker,
            Callback2<String> romInvoker, Callback2<String> romVersionInvoker, Callback2<String> fingerPrintInvoker,
            Callback2<String> cpuPlatformInvoker, PerformanceLogger eventLogger, DefaultMonitorListener log,
            NullableProvider soLoader, Callback2<ExecutorService> executorProvider,
            Callback2<Handler> loopHandlerInvoker, Callback2<String> processNameInvoker) {
        this.application = application;
        this.rootDirInvoker = rootDirInvoker;
        this.sharedPreferencesInvoker = sharedPreferencesInvoker;
        this.sharedPreferencesKeysInvoker = sharedPreferencesKeysInvoker;
        this.debugMode = debugMode;
        this.productNameInvoker = productNameInvoker;
        this.versionNameInvoker = versionNameInvoker;
        this.serviceIdInvoker = serviceIdInvoker;
        this.channelInvoker = channelInvoker;
        this.deviceIdInvoker = deviceIdInvoker;
        this.romInvoker = romInvoker;
        this.romVersionInvoker = romVersionInvoker;
        this.fingerPrintInvoker = fingerPrintInvoker;
        this.cpuPlatformInvoker = cpuPlatformInvoker;
        this.eventLogger = eventLogger;
        this.log = log;
        this.soLoader = soLoader;
        this.executorProvider = executorProvider;
        this.loopHandlerInvoker = loopHandlerInvoker;
        // processNameInvoker is called exactly once, here. When it is null,
        // DeviceUtils.getProcessName() supplies the name.
        this.processName = processNameInvoker != null ? processNameInvoker.invoke() : DeviceUtils.getProcessName();
    }

    /**
     * Public fields collect the parts. ConfigFieldsProvider and DefaultSharedPreferencesInvoker
     * keep a reference to the builder and read mApplication from it whenever they are invoked.
     */
    public static final class Builder {
        public Application mApplication;
        public boolean mDebugEnabled;
        public PerformanceLogger mLogger;
        public Callback2<String> mProductNameInvoker;
        public Callback2<String> mVersionNameInvoker;
        public Callback2<String> mChannelInvoker;
        public Callback2<String> mServiceIdInvoker;
        public Callback2<String> mDeviceIdInvoker;
        public Callback2<String> mRomInvoker;
        public Callback2<String> mRomVersionInvoker;
        public Callback2<String> mFingerPrintInvoker;
        public Callback2<String> mCpuPlatformInvoker;
        public NullableProvider<String, SharedPreferences> mSharedPreferencesInvoker;
        public Callback2<ExecutorService> mExecutorServiceInvoker;
        public NullableProvider mLoadSoInvoker;
    }
}
