/*
 * Sets up performance monitoring during attach in debug builds. A PerformanceConfig.Builder is
 * filled with the app's info-provider singletons. Its fields are then read back, with defaults for
 * unset ones, and passed to the PerformanceConfig constructor. The result is published as
 * AppContext.commonConfig. Only then do the PerformanceMonitorInitModule tasks run and the
 * monitors start, so the shared config is already in place for them. The final pass notifies
 * whatever modules AppContext holds at that point.
 */
package com.kwai.oversea.launch.initmodule;

import android.app.Application;
import android.content.Context;

import com.velbeno.gifshow.apm.PerformanceMonitorInitModule;
import com.velbeno.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.thread.AppContext;
import app.thread.ConfigFieldsProvider;
import app.thread.DefaultCallbackInvoker;
import app.thread.DefaultLoadSoInvoker;
import app.thread.DefaultLogger;
import app.thread.DefaultMonitorListener;
import app.thread.DefaultSharedPreferencesInvoker;
import app.thread.DefaultValueInvoker;
import app.thread.PerformanceConfig;
import app.thread.PerformanceLogger;
import app.thread.PerformanceModule;
import app.info.AppInitTask;
import app.info.ApiHostProvider;
import app.info.BoardPlatformProvider;
import app.info.ChannelProvider;
import app.info.DeviceIdProvider;
import app.info.ExecutorProvider;
import app.info.PartnerIdProvider;
import app.info.ProductNameProvider;
import app.info.SharedPrefsProvider;
import app.info.StringConsumer;
import app.info.SystemVersionProvider;
import app.info.VendorFingerprintProvider;
import app.info.VersionProvider;
import app.core3.AppInfo;

import app.callback.Callback2;
import app.callback.NullableProvider;
import log.DefaultLogWriter;

import app.init.InitModule;
import app.crash.monitor.CrashMonitorCallback;
import app.crash.monitor.ElementPackage;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.performance.fluency.block.monitor.BlockMonitor;
import com.kwai.performance.stability.artti.monitor.ArttiMonitor;
import monitorconfig.MonitorConfig;

/**
 * 这个模块是专门处理性能监控的InitModule
 */
public class PerformMonitorFirstInitModule extends InitModule {
  /** A main-thread message that runs longer than this is reported as a block. */
  private static final long BLOCK_THRESHOLD_MS = 200L;

  /**
   * Builds the shared PerformanceConfig, runs every task in PerformanceMonitorInitModule.TASKS and
   * starts the crash, ANR, block and ART-hook monitors. It then calls onApplicationPreAttachContext
   * on each registered module. All of this happens only in debug builds.
   */
  @Override
  public void onAttach(Context context) {
    // Outside debug mode none of the configuration, tasks or monitors below is set up.
    if (!AppInfo.debugMode) {
      return;
    }
    // application comes from the static AppInfo.application, not from the context argument.
    Application application = AppInfo.application;
    ArrayList<AppInitTask> tasks = PerformanceMonitorInitModule.TASKS;
    if (AppInfo.debugMode) {

      PerformanceConfig.Builder builder = new PerformanceConfig.Builder();
      builder.mApplication = application;
      String deviceInfo = DeviceUtils.DEVICE_INFO;
      // mDebugEnabled is false, and this value reaches PerformanceConfig as debugEnabled.
      builder.mDebugEnabled = false;
      DefaultLogWriter logWriter = new DefaultLogWriter();
      builder.mLogger = logWriter;
      builder.mProductNameInvoker = PartnerIdProvider.INSTANCE;
      builder.mVersionNameInvoker = VersionProvider.INSTANCE;
      builder.mChannelInvoker = ChannelProvider.INSTANCE;
      builder.mServiceIdInvoker = ApiHostProvider.INSTANCE;
      builder.mDeviceIdInvoker = DeviceIdProvider.INSTANCE;
      builder.mRomInvoker = ProductNameProvider.INSTANCE;
      builder.mRomVersionInvoker = SystemVersionProvider.INSTANCE;
      builder.mFingerPrintInvoker = VendorFingerprintProvider.INSTANCE;
      builder.mCpuPlatformInvoker = BoardPlatformProvider.INSTANCE;
      builder.mSharedPreferencesInvoker = SharedPrefsProvider.INSTANCE;
      builder.mExecutorServiceInvoker = ExecutorProvider.INSTANCE;
      // StringConsumer.INSTANCE serves as the so-loading invoker, so the DefaultLoadSoInvoker
      // fallback below is not taken.
      builder.mLoadSoInvoker = StringConsumer.INSTANCE;  //so库加载

      // 组装配置，未设置的项使用默认实现
      Application configApplication = builder.mApplication;
      boolean debugEnabled = builder.mDebugEnabled;
      Callback2<String> productNameInvoker = builder.mProductNameInvoker;
      Callback2<String> versionNameInvoker = builder.mVersionNameInvoker;
      Callback2<String> serviceIdInvoker = builder.mServiceIdInvoker;
      Callback2<String> channelInvoker = builder.mChannelInvoker;
      Callback2<String> deviceIdInvoker = builder.mDeviceIdInvoker;
      Callback2<String> romInvoker = builder.mRomInvoker;
      Callback2<String> romVersionInvoker = builder.mRomVersionInvoker;
      Callback2<String> cpuPlatformInvoker = builder.mCpuPlatformInvoker;
      Callback2<String> fingerPrintInvoker = builder.mFingerPrintInvoker;
      // ConfigFieldsProvider receives the whole builder rather than single fields.
      ConfigFieldsProvider configFieldsProvider = new ConfigFieldsProvider(builder);
      NullableProvider sharedPreferencesInvoker = builder.mSharedPreferencesInvoker;
      // The builder's shared-preferences, logger and load-so fields fall back to
      // DefaultSharedPreferencesInvoker, DefaultLogger and DefaultLoadSoInvoker when null. All
      // three were set above, so the defaults apply only if one of those assignments is removed.
      NullableProvider sharedPreferences = sharedPreferencesInvoker == null
              ? new DefaultSharedPreferencesInvoker(builder) : sharedPreferencesInvoker;
      DefaultValueInvoker valueInvoker = DefaultValueInvoker.INSTANCE;
      PerformanceLogger configLogger = builder.mLogger;
      PerformanceLogger performanceLogger = configLogger == null ? new DefaultLogger() : configLogger;
      DefaultMonitorListener monitorListener = new DefaultMonitorListener();
      NullableProvider loadSoInvoker = builder.mLoadSoInvoker;
      NullableProvider loadSo = loadSoInvoker == null ? DefaultLoadSoInvoker.INSTANCE : loadSoInvoker;
      // The executor invoker has no fallback, so a null builder field would reach
      // PerformanceConfig unchanged.
      Callback2 executorServiceInvoker = builder.mExecutorServiceInvoker;
      DefaultCallbackInvoker callbackInvoker = DefaultCallbackInvoker.INSTANCE;
      // Arguments are positional, so their order must match the PerformanceConfig constructor; the
      // final slot is passed null.
      PerformanceConfig commonConfig = new PerformanceConfig(configApplication, configFieldsProvider,
              sharedPreferences, valueInvoker, debugEnabled, productNameInvoker, versionNameInvoker,
              serviceIdInvoker, channelInvoker, deviceIdInvoker, romInvoker, romVersionInvoker, fingerPrintInvoker,
              cpuPlatformInvoker, performanceLogger, monitorListener, loadSo, executorServiceInvoker,
              callbackInvoker, null);
      ConcurrentHashMap modules = AppContext.modules;
      AppContext appContext = AppContext.INSTANCE;
      // The config is published before the task loop, so it is already set when each task's
      // onAppCreate runs.
      AppContext.commonConfig = commonConfig;
      // Tasks run one after another in the list's order, each receiving the application from
      // AppInfo.application.
      for (AppInitTask task : PerformanceMonitorInitModule.TASKS) {
        task.onAppCreate(application);
      }
      // Crash and ANR monitoring (reporting through the app's callback), block detection on the
      // main thread and the ART runtime-hook monitor start here, with the shared config set.
      CrashMonitor.init(application, new CrashMonitorCallback(new ElementPackage()));
      BlockMonitor.start(BLOCK_THRESHOLD_MS);
      AppContext.register(new ArttiMonitor(), new MonitorConfig());

    }
    if (AppInfo.debugMode) {
      // Every value in AppContext.modules is cast to PerformanceModule, so a value of any other
      // type throws ClassCastException. ConcurrentHashMap does not define an iteration order, so
      // modules cannot rely on being notified in registration order.
      for (Map.Entry<?, ?> entry : AppContext.modules.entrySet()) {
        ((PerformanceModule) entry.getValue()).onApplicationPreAttachContext();
      }
    }
  }

}
