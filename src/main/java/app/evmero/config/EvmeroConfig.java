/*
 * Declares the configuration contract as a set of getters. Identifiers, extra parameters and some
 * flags come back as ValueProvider objects, whose get() yields the value when it is called. Hosts
 * and extra directories come back as lists, and switches, intervals and timeouts as primitives.
 * EvmeroConfigImpl extends it by storing each value given to its constructor and returning it
 * unchanged from the matching getter.
 */
package app.evmero.config;

import com.kwai.kanas.interfaces.OnAddLaunchEventListener;

import i6.ExecutorHolder;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must implement every getter except getEnableProvideIsp, the only method here with a
 * body, which they may leave as is.
 */
public abstract class EvmeroConfig {
    public abstract int getPlatform();

    public abstract ValueProvider<String> getDeviceId();

    public abstract ValueProvider<String> getRandomDeviceId();

    public abstract ValueProvider<String> getDeviceIdTag();

    public abstract ValueProvider<String> getOaid();

    public abstract Agent getAgent();

    public abstract Logger getLogger();

    public abstract List<String> getHosts();

    public abstract ValueProvider<Map<String, String>> getParams();

    public abstract ValueProvider<Boolean> getAgreePrivacyProto();

    public abstract String getIuId();

    public abstract boolean isEncryptLog();

    public abstract boolean isEncryptSensitiveLog();

    @Deprecated
    public abstract boolean isAllowDelayInitButLostSomeEvent();

    public abstract boolean isForceCrashWhenParseEncryptKeyFailed();

    public abstract long getLogReportIntervalMs();

    /**
     * A float; EvmeroConfigImpl compares it by bit pattern, so NaN equals NaN there.
     */
    public abstract float getApiSuccessSampleRatio();

    public abstract ExecutorHolder getApiSuccessSampleRatioSupplier();

    public abstract List<File> getAppDiskUsageAdditionalDirs();

    public abstract boolean isAutoLaunchEvent();

    public abstract boolean isAutoAddAppUsageEvent();

    public abstract long getAppUsageSaveInterval();

    public abstract long getAppUsageFirstReportInterval();

    public abstract long getAppUsageReportInterval();

    public abstract long getNewSessionBkgIntervalMs();

    public abstract long getHotLaunchBkgIntervalMs();

    /**
     * Boxed Boolean, so an implementation may return null as a third state; EvmeroConfigImpl's
     * equals treats null as equal only to null.
     */
    public abstract Boolean getShowPageInfoView();

    public abstract long getApiConnectTimeout();

    public abstract long getApiReadTimeout();

    public abstract long getApiWriteTimeout();

    public abstract boolean isAutoWifiStatEvent();

    public abstract boolean isAutoDeviceStatEvent();

    public abstract long getWifiStatIntervalMs();

    public abstract boolean isUseRealMetrics();

    public abstract ValueProvider<String> getSafetyId();

    public abstract ValueProvider<String> getStyleType();

    /**
     * Whether the carrier name goes into the network package; null (the default) leaves it out.
     */
    public ValueProvider<Boolean> getEnableProvideIsp() {
        // EvmeroConfigImpl does not override this, so it always returns null for that class.
        return null;
    }

    public abstract boolean isEnableQrDebugLogger();

    /**
     * May return null; EvmeroConfigImpl always does.
     */
    public abstract OnAddLaunchEventListener getOnAddLaunchEventListener();

    public abstract ValueProvider<String> getCustomGlobalAttr();

    public abstract boolean isVerifyEventIdReport();

    public abstract boolean isLogEventDetail();

    public abstract boolean isAutoHeartBeatEvent();

    public abstract long getHeartbeatInterval();

    public abstract long getHeartbeatSaveInterval();

    public abstract boolean isInjectVelvaraLoggerImpl();
}
