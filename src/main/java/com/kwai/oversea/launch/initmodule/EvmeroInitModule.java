/*
 * Builds the logging-SDK configuration and hands it to EvmeroManager at attach time, only in debug
 * mode. onAttach first sets every interval, timeout and flag as a local value. It then picks the
 * upload host list from a debug preference, from remote config or from a built-in pair. It
 * requires a non-empty device id from AppInfo's provider. A missing-property check and range
 * assertions surround the construction of EvmeroConfigImpl, so a bad value fails here with a
 * message rather than inside the manager. The finished config then goes to
 * EvmeroManager.Holder.INSTANCE.init together with the application.
 */
package com.kwai.oversea.launch.initmodule;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.oversea.utility.util.GsonUtils;
import com.velbeno.gifshow.log.DebugLoggerConfig;

import app.core3.AppInfo;
import app.info.PartnerIdProvider;
import app.core3.DomainConfig;
import app.evmero.config.Agent;
import app.evmero.config.EmptyStringSupplier;
import app.evmero.config.FixedStringSupplier;
import app.evmero.config.EvmeroConfigImpl;
import app.evmero.config.ModeStringSupplier;
import app.evmero.config.NoopLogger;
import app.evmero.config.StringValueSupplier;
import app.evmero.task.EvmeroEventSender;
import app.evmero.task.EvmeroManager;
import app.storage.DefaultPreferences;
import app.util5.CollectionUtils;
import app.util5.DebugFlags;
import check.AssertUtils;
import android.text.TextUtils;
import app.util2.AppUtils;
import i6.ExecutorHolder;
import init.HashMapSupplier;
import init.TrueSupplier;
import remoteconfig.ConfigManager;
import app.init.InitModule;
import store.ConfigStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Builds a EvmeroConfigImpl from fixed values and starts EvmeroManager with it. This happens only
 * when AppInfo.debugMode is set; otherwise onInitContext returns at once.
 */
public class EvmeroInitModule extends InitModule {
  public static final int DEFAULT_MODE = 0;
  /**
   * TimeUnit.SECONDS.toMillis(10) gives 10000, the log report interval passed to the config.
   */
  public static final long LOG_REPORT_INTERVAL_MS = TimeUnit.SECONDS.toMillis(10L);

  @Override
  public void onAttach(Context context) {
    // Outside debug mode nothing is configured, and EvmeroManager is not initialised from this
    // method.
    if (!AppInfo.debugMode) {
      return;
    }
    AppInfo.getApplication();
    NoopLogger logger = new NoopLogger();
    TimeUnit millis = TimeUnit.MILLISECONDS;
    TimeUnit seconds = TimeUnit.SECONDS;
    millis.convert(30L, seconds);
    // These are last-resort hosts, used only when neither the pre-online preference nor
    // ConfigManager yields a host.
    String[] defaultHosts = new String[]{"ulog-sdk.primary.example", "ulog-sdk.backup.example"};
    // This is the sample ratio for successful API calls: 0.01 is one call in a hundred. It must
    // lie in [0, 1] to pass the later range check.
    Float apiSuccessSampleRatio = 0.01F;
    ExecutorHolder executorHolder = new ExecutorHolder(1);
    ArrayList emptyList = new ArrayList<>();
    Boolean enabled = Boolean.TRUE;
    // All durations are in milliseconds: 10 s gives 10000, 2 min gives 120000, 30 s gives 30000, 1
    // min gives 60000 and 5 min gives 300000.
    Long appUsageSaveInterval = millis.convert(10L, seconds);
    Long appUsageFirstReportInterval = millis.convert(10L, seconds);
    TimeUnit minutes = TimeUnit.MINUTES;
    Long appUsageReportInterval = millis.convert(2L, minutes);
    Long newSessionBkgInterval = millis.convert(30L, seconds);
    Long hotLaunchBkgInterval = millis.convert(30L, seconds);
    Long apiConnectTimeout = millis.convert(1L, minutes);
    Long apiReadTimeout = millis.convert(1L, minutes);
    Long apiWriteTimeout = millis.convert(1L, minutes);
    // disabled is Boolean.FALSE, so every null check on it below is false, and its value also
    // becomes debugFlag.
    Boolean disabled = Boolean.FALSE;
    Azeroth2 velvara = Azeroth2.INSTANCE;
    velvara.getInitParams().isDebugMode();
    Long wifiStatIntervalMs = millis.convert(5L, minutes);
    EmptyStringSupplier emptySupplier = EmptyStringSupplier.INSTANCE;
    EvmeroEventSender eventSender = EvmeroEventSender.INSTANCE;
    ModeStringSupplier primaryMode = ModeStringSupplier.FIRST_MODE;
    if (!Azeroth2.DEBUG) {
      "online".equals(velvara.getEnv());
    }
    // logEventDetail and forceCrashWhenParseEncryptKeyFailed both follow Azeroth2.DEBUG, so they
    // are true only when that flag is set.
    Boolean logEventDetail = Azeroth2.DEBUG;
    Long heartbeatInterval = millis.convert(2L, minutes);
    Long heartbeatSaveInterval = millis.convert(10L, seconds);
    Boolean forceCrashWhenParseEncryptKeyFailed = Azeroth2.DEBUG;
    ModeStringSupplier modeSupplier = ModeStringSupplier.SECOND_MODE;
    ConfigStore configStore = ConfigManager.store;

    // 调试环境下优先使用本地配置的上报地址
    List<String> hosts;
    // Hosts come from three sources in order. First the debugLoggerConfig host in pre-online
    // builds, then evmeroHost from ConfigManager, then the built-in ulog hosts.
    if (AppUtils.isPreOnline()) {
      ArrayList<String> debugHosts = new ArrayList<>();
      hosts = debugHosts;
      // The stored JSON is parsed with the shared Gson. When it parses to null no host is added,
      // and the empty list falls through to ConfigManager.
      DebugLoggerConfig debugLoggerConfig = GsonUtils.getGson()
          .fromJson(DefaultPreferences.prefs.getString("debugLoggerConfig", ""), DebugLoggerConfig.class);
      if (debugLoggerConfig != null) {
        debugHosts.add(debugLoggerConfig.mHost);
      }
    } else {
      hosts = null;
    }
    // This block is reached with null outside pre-online builds, or with an empty list when no
    // debug config was found. A null or empty evmeroHost then falls back to defaultHosts, so hosts
    // is non-null after this block.
    if (CollectionUtils.isEmpty(hosts)) {
      hosts = ConfigManager.getConfig().evmeroHost;
      if (hosts == null || hosts.isEmpty()) {
        hosts = Arrays.asList(defaultHosts);
      }
    }
    if (DebugFlags.enabled) {
      Arrays.toString(hosts.toArray());
    }
    Objects.requireNonNull(hosts, "Null hosts");

    Integer platform = 1;
    Long logReportIntervalMs = LOG_REPORT_INTERVAL_MS;
    String deviceId = AppInfo.getProvider().getDeviceId();
    StringValueSupplier deviceIdSupplier = new StringValueSupplier(deviceId, 0);
    HashMapSupplier commonParams = HashMapSupplier.INSTANCE;
    TrueSupplier eventFilter = TrueSupplier.INSTANCE;
    // This anonymous Agent overrides nothing, so the config sees only Agent's own behaviour.
    Agent agent = new Agent() {};
    String appId = PartnerIdProvider.INSTANCE.invoke();
    FixedStringSupplier appIdSupplier = new FixedStringSupplier(appId);
    StringValueSupplier partnerNameSupplier = new StringValueSupplier("AppPartner", 1);
    // Since disabled is not null here, debugFlag is Boolean.FALSE; Azeroth2.DEBUG would be used
    // only if disabled were null.
    Boolean debugFlag = disabled == null ? Boolean.valueOf(Azeroth2.DEBUG) : disabled;
    // TextUtils.isEmpty is true for null or a zero-length value. A device id missing from
    // AppInfo's provider therefore stops setup with an IllegalArgumentException before any config
    // is built.
    if (TextUtils.isEmpty((CharSequence) deviceIdSupplier.get())) {
      throw new IllegalArgumentException("\u8bf7\u786e\u8ba4\u4e4b\u524d\u4f20\u5165\u7684\u503c\u662f\u5982\u4f55\u5b9e\u73b0\u7684\uff0ckanas\u4e0d\u518d\u9884\u57cb\u5b9e\u73b0\uff0c\u4ee5\u514d\u4ea7\u751f\u540c\u4e00\u53f0\u8bbe\u5907\u4e0aapp\u548ckanas\u8bbe\u7f6e\u7684deviceID\u4e0d\u4e00\u81f4\u7684\u60c5\u51b5\u3002\n\u8bf7\u548c\u4e4b\u524d\u8bbe\u7f6e\u7684\u503c\u4fdd\u6301\u4e00\u81f4\uff0c\u907f\u514d\u56e0deviceID\u89c4\u5219\u4e0d\u4e00\u81f4\uff0c\u5bfc\u81f4\u65b0\u589e\u8bbe\u5907\u8df3\u53d8\u7684\u60c5\u51b5\u4ea7\u751f\uff01\uff01\nevmero\u7684\u9ed8\u8ba4\u5b9e\u73b0\u662fEvmeroEventHelper.getDeviceId(context)\nvelvara\u7684\u9ed8\u8ba4\u5b9e\u73b0\u662fDeviceIDUtil.getDeviceId(context)");
    }
    modeSupplier.get();

    // 校验必填配置项
    String missing;
    // Each check below appends one property name with a leading space; for example, a null
    // platform alone would give the message "Missing required properties: platform". Every checked
    // local is given a non-null value above, so the exception is raised only if one of those
    // assignments changes.
    if (platform == null) {
      missing = " platform";
    } else {
      missing = "";
    }
    // enabled and disabled each stand for several properties, so a null in one of them reports all
    // of its names at once.
    if (disabled == null) {
      missing = (missing + " encryptLog");
    }
    if (disabled == null) {
      missing = (missing + " encryptSensitiveLog");
    }
    if (disabled == null) {
      missing = (missing + " allowDelayInitButLostSomeEvent");
    }
    if (forceCrashWhenParseEncryptKeyFailed == null) {
      missing = (missing + " forceCrashWhenParseEncryptKeyFailed");
    }
    if (logReportIntervalMs == null) {
      missing = (missing + " logReportIntervalMs");
    }
    if (apiSuccessSampleRatio == null) {
      missing = (missing + " apiSuccessSampleRatio");
    }
    if (enabled == null) {
      missing = (missing + " autoLaunchEvent");
    }
    if (enabled == null) {
      missing = (missing + " autoAddAppUsageEvent");
    }
    if (appUsageSaveInterval == null) {
      missing = (missing + " appUsageSaveInterval");
    }
    if (appUsageFirstReportInterval == null) {
      missing = (missing + " appUsageFirstReportInterval");
    }
    if (appUsageReportInterval == null) {
      missing = (missing + " appUsageReportInterval");
    }
    if (newSessionBkgInterval == null) {
      missing = (missing + " newSessionBkgIntervalMs");
    }
    if (hotLaunchBkgInterval == null) {
      missing = (missing + " hotLaunchBkgIntervalMs");
    }
    if (apiConnectTimeout == null) {
      missing = (missing + " apiConnectTimeout");
    }
    if (apiReadTimeout == null) {
      missing = (missing + " apiReadTimeout");
    }
    if (apiWriteTimeout == null) {
      missing = (missing + " apiWriteTimeout");
    }
    if (disabled == null) {
      missing = (missing + " autoWifiStatEvent");
    }
    if (disabled == null) {
      missing = (missing + " autoDeviceStatEvent");
    }
    if (wifiStatIntervalMs == null) {
      missing = (missing + " wifiStatIntervalMs");
    }
    if (disabled == null) {
      missing = (missing + " useRealMetrics");
    }
    if (disabled == null) {
      missing = (missing + " enableQrDebugLogger");
    }
    if (disabled == null) {
      missing = (missing + " verifyEventIdReport");
    }
    if (logEventDetail == null) {
      missing = (missing + " logEventDetail");
    }
    if (disabled == null) {
      missing = (missing + " autoHeartBeatEvent");
    }
    if (heartbeatInterval == null) {
      missing = (missing + " heartbeatInterval");
    }
    if (heartbeatSaveInterval == null) {
      missing = (missing + " heartbeatSaveInterval");
    }
    if (enabled == null) {
      missing = (missing + " injectVelvaraLoggerImpl");
    }
    if (!missing.isEmpty()) {
      String message = ("Missing required properties:" + missing);
      throw new IllegalStateException(message);
    }

    // Unboxing happens only after the missing-property check, so none of these conversions can
    // throw a NullPointerException.
    int platformValue = platform;
    boolean forceCrash = forceCrashWhenParseEncryptKeyFailed;
    long logReportInterval = logReportIntervalMs;
    float sampleRatio = apiSuccessSampleRatio;
    long appUsageSave = appUsageSaveInterval;
    long appUsageFirstReport = appUsageFirstReportInterval;
    long appUsageReport = appUsageReportInterval;
    long newSessionBkg = newSessionBkgInterval;
    long hotLaunchBkg = hotLaunchBkgInterval;
    long connectTimeout = apiConnectTimeout;
    long readTimeout = apiReadTimeout;
    long writeTimeout = apiWriteTimeout;
    long wifiStatInterval = wifiStatIntervalMs;
    boolean logDetail = logEventDetail;
    long heartbeat = heartbeatInterval;
    long heartbeatSave = heartbeatSaveInterval;
    // Arguments are positional, and the literal true, false, "" and null values are fixed
    // settings. Keep their order in step with the EvmeroConfigImpl constructor. hosts is the same
    // list resolved above.
    EvmeroConfigImpl config = new EvmeroConfigImpl(platformValue, deviceIdSupplier, appIdSupplier,
        partnerNameSupplier, modeSupplier, agent, logger, hosts, commonParams, eventFilter, "", false, false, false,
        forceCrash, logReportInterval, sampleRatio, executorHolder, emptyList, true, true, appUsageSave,
        appUsageFirstReport, appUsageReport, newSessionBkg, hotLaunchBkg, debugFlag, connectTimeout, readTimeout,
        writeTimeout, false, false, wifiStatInterval, false, emptySupplier, eventSender, false, null, primaryMode,
        false, logDetail, false, heartbeat, heartbeatSave, true, null);

    AssertUtils.checkConfig(agent, logger, hosts);

    //数值都需要大于0
    boolean[] mustPositives = new boolean[]{
        logReportInterval > 0L,
        sampleRatio >= 0.0F && sampleRatio <= 1.0F,
        appUsageSave > 0L,
        newSessionBkg > 0L,
        hotLaunchBkg > 0L,
        connectTimeout > 0L,
        writeTimeout > 0L,
        readTimeout > 0L,
        wifiStatInterval > 0L
    };
    // The flags are checked in array order. appUsageFirstReport, appUsageReport and heartbeat are
    // not in the array; they are checked against 1000 ms below instead.
    for (boolean mustOk : mustPositives) {
      AssertUtils.check(mustOk, "");
    }
    // These checks read values back from the built config. The values passed in are 120000, 120000
    // and 10000 ms, each at least 1000.
    AssertUtils.check(config.heartbeatInterval >= 1000L, "心跳间隔需要 >= 1000ms");
    AssertUtils.check(config.appUsageReportInterval >= 1000L, "应用使用时长定时上报间隔需要 >= 1000ms");
    AssertUtils.check(config.appUsageFirstReportInterval >= 1000L, "应用使用时长首次上报间隔需要 >= 1000ms");

    // Any exception from EvmeroManager init is caught and not rethrown, so onInitContext still
    // returns normally.
    try {
      // The manager receives AppInfo.getApplication() rather than the attach context, together
      // with the config built and checked above.
      EvmeroManager.Holder.INSTANCE.init(AppInfo.getApplication(), config);
    } catch (Exception e) {
      e.toString();
    }
  }
}
