/*
 * Gives a configuration value semantics. The constructor copies each argument reference into a
 * public field, each getter hands that reference back, and equals, hashCode and toString walk the
 * fields in declaration order. equals reads the other object only through EvmeroConfig getters, so
 * it accepts any subclass. hashCode mixes the fields with a multiply-and-xor chain that agrees
 * with equals between two instances of this class. Six references may be null and are null-checked
 * in equals and hashCode; the other reference fields are dereferenced directly there and must be
 * non-null. getEnableProvideIsp is inherited, returns null and is not compared.
 */
package app.evmero.config;

import com.kwai.kanas.interfaces.OnAddLaunchEventListener;

import i6.ExecutorHolder;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Immutable holder for every EvmeroConfig setting. All fields are final and set once in the
 * constructor. equals, hashCode and toString cover each field, including the launch listener.
 */
public final class EvmeroConfigImpl extends EvmeroConfig {
    /**
     * Compared with == and xored into the hash as is, so any int value is accepted.
     */
    public final int platform;
    /**
     * deviceId, randomDeviceId, deviceIdTag, oaid, agent, logger and hosts must be non-null:
     * equals and hashCode call methods on them without a null check.
     */
    public final ValueProvider<String> deviceId;
    public final ValueProvider<String> randomDeviceId;
    public final ValueProvider<String> deviceIdTag;
    public final ValueProvider<String> oaid;
    public final Agent agent;
    public final Logger logger;
    /**
     * Kept by reference, not copied, so later changes the caller makes to this list show up in
     * getHosts, equals and hashCode.
     */
    public final List<String> hosts;
    /**
     * params, agreePrivacyProto and iuId may be null; equals and hashCode check each for null
     * before using it.
     */
    public final ValueProvider<Map<String, String>> params;
    public final ValueProvider<Boolean> agreePrivacyProto;
    public final String iuId;
    /**
     * Each boolean flag is compared with != in equals and hashed as 1231 for true or 1237 for
     * false.
     */
    public final boolean encryptLog;
    public final boolean encryptSensitiveLog;
    public final boolean allowDelayInitButLostSomeEvent;
    public final boolean forceCrashWhenParseEncryptKeyFailed;
    /**
     * This and the other long intervals and timeouts are stored with no range check; equals
     * compares them exactly and hashCode folds each into an int.
     */
    public final long logReportIntervalMs;
    /**
     * Compared by its float bit pattern in equals and hashCode, not with ==.
     */
    public final float apiSuccessSampleRatio;
    /**
     * Must be non-null; equals and hashCode dereference it directly.
     */
    public final ExecutorHolder apiSuccessSampleRatioSupplier;
    /**
     * Stored by reference like hosts, and must be non-null for equals and hashCode.
     */
    public final List<File> appDiskUsageAdditionalDirs;
    public final boolean autoLaunchEvent;
    public final boolean autoAddAppUsageEvent;
    public final long appUsageSaveInterval;
    public final long appUsageFirstReportInterval;
    public final long appUsageReportInterval;
    public final long newSessionBkgIntervalMs;
    public final long hotLaunchBkgIntervalMs;
    /**
     * Boxed, so null is a third state; null equals only null and hashes to 0.
     */
    public final Boolean showPageInfoView;
    public final long apiConnectTimeout;
    public final long apiReadTimeout;
    public final long apiWriteTimeout;
    public final boolean autoWifiStatEvent;
    public final boolean autoDeviceStatEvent;
    public final long wifiStatIntervalMs;
    public final boolean useRealMetrics;
    /**
     * May be null, unlike styleType on the next line, which equals and hashCode dereference
     * directly.
     */
    public final ValueProvider<String> safetyId;
    public final ValueProvider<String> styleType;
    public final boolean enableQrDebugLogger;
    public final OnAddLaunchEventListener onAddLaunchEventListener;
    /**
     * Must be non-null; equals and hashCode call methods on it without a check.
     */
    public final ValueProvider<String> customGlobalAttr;
    public final boolean verifyEventIdReport;
    public final boolean logEventDetail;
    public final boolean autoHeartBeatEvent;
    public final long heartbeatInterval;
    public final long heartbeatSaveInterval;
    /**
     * Last field in every member-wise method; a new field needs an entry in equals, hashCode and
     * toString to stay part of the value.
     */
    public final boolean injectVelvaraLoggerImpl;

    /**
     * Stores each argument as given, without validation or copying. The raw ValueProvider and List
     * parameters are assigned to generic fields unchecked, so an element of the wrong type only
     * fails with ClassCastException where its value is used.
     */
    public EvmeroConfigImpl(int platform, ValueProvider deviceId, ValueProvider randomDeviceId,
                           ValueProvider deviceIdTag, ValueProvider oaid, Agent agent,
                           Logger logger, List hosts, ValueProvider params,
                           ValueProvider agreePrivacyProto, String iuId, boolean encryptLog,
                           boolean encryptSensitiveLog, boolean allowDelayInitButLostSomeEvent,
                           boolean forceCrashWhenParseEncryptKeyFailed, long logReportIntervalMs,
                           float apiSuccessSampleRatio, ExecutorHolder apiSuccessSampleRatioSupplier,
                           List appDiskUsageAdditionalDirs, boolean autoLaunchEvent,
                           boolean autoAddAppUsageEvent, long appUsageSaveInterval,
                           long appUsageFirstReportInterval, long appUsageReportInterval,
                           long newSessionBkgIntervalMs, long hotLaunchBkgIntervalMs,
                           Boolean showPageInfoView, long apiConnectTimeout,
                           long apiReadTimeout, long apiWriteTimeout, boolean autoWifiStatEvent,
                           boolean autoDeviceStatEvent, long wifiStatIntervalMs, boolean useRealMetrics,
                           ValueProvider safetyId, ValueProvider styleType,
                           boolean enableQrDebugLogger, OnAddLaunchEventListener onAddLaunchEventListener,
                           ValueProvider customGlobalAttr,
                           boolean verifyEventIdReport, boolean logEventDetail,
                           boolean autoHeartBeatEvent, long heartbeatInterval, long heartbeatSaveInterval,
                           boolean injectVelvaraLoggerImpl, ExtraOptions extraOptions) {
        this.platform = platform;
        this.deviceId = deviceId;
        this.randomDeviceId = randomDeviceId;
        this.deviceIdTag = deviceIdTag;
        this.oaid = oaid;
        this.agent = agent;
        this.logger = logger;
        this.hosts = hosts;
        this.params = params;
        this.agreePrivacyProto = agreePrivacyProto;
        this.iuId = iuId;
        this.encryptLog = encryptLog;
        this.encryptSensitiveLog = encryptSensitiveLog;
        // Deprecated in EvmeroConfig, but still stored, compared in equals and mixed into hashCode.
        this.allowDelayInitButLostSomeEvent = allowDelayInitButLostSomeEvent;
        this.forceCrashWhenParseEncryptKeyFailed = forceCrashWhenParseEncryptKeyFailed;
        this.logReportIntervalMs = logReportIntervalMs;
        this.apiSuccessSampleRatio = apiSuccessSampleRatio;
        this.apiSuccessSampleRatioSupplier = apiSuccessSampleRatioSupplier;
        this.appDiskUsageAdditionalDirs = appDiskUsageAdditionalDirs;
        this.autoLaunchEvent = autoLaunchEvent;
        this.autoAddAppUsageEvent = autoAddAppUsageEvent;
        this.appUsageSaveInterval = appUsageSaveInterval;
        this.appUsageFirstReportInterval = appUsageFirstReportInterval;
        this.appUsageReportInterval = appUsageReportInterval;
        this.newSessionBkgIntervalMs = newSessionBkgIntervalMs;
        this.hotLaunchBkgIntervalMs = hotLaunchBkgIntervalMs;
        this.showPageInfoView = showPageInfoView;
        this.apiConnectTimeout = apiConnectTimeout;
        this.apiReadTimeout = apiReadTimeout;
        this.apiWriteTimeout = apiWriteTimeout;
        this.autoWifiStatEvent = autoWifiStatEvent;
        this.autoDeviceStatEvent = autoDeviceStatEvent;
        this.wifiStatIntervalMs = wifiStatIntervalMs;
        this.useRealMetrics = useRealMetrics;
        this.safetyId = safetyId;
        this.styleType = styleType;
        this.enableQrDebugLogger = enableQrDebugLogger;
        this.onAddLaunchEventListener = onAddLaunchEventListener;
        this.customGlobalAttr = customGlobalAttr;
        this.verifyEventIdReport = verifyEventIdReport;
        this.logEventDetail = logEventDetail;
        this.autoHeartBeatEvent = autoHeartBeatEvent;
        this.heartbeatInterval = heartbeatInterval;
        this.heartbeatSaveInterval = heartbeatSaveInterval;
        this.injectVelvaraLoggerImpl = injectVelvaraLoggerImpl;
    }

    @Override
    public int getPlatform() {
        return this.platform;
    }

    @Override
    public ValueProvider<String> getDeviceId() {
        // Returns the provider itself, not its value; callers call get() to obtain the string, and
        // an implementation may compute it afresh on each call.
        return this.deviceId;
    }

    @Override
    public ValueProvider<String> getRandomDeviceId() {
        return this.randomDeviceId;
    }

    @Override
    public ValueProvider<String> getDeviceIdTag() {
        return this.deviceIdTag;
    }

    @Override
    public ValueProvider<String> getOaid() {
        return this.oaid;
    }

    @Override
    public Agent getAgent() {
        return this.agent;
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public List<String> getHosts() {
        // Returns the same list object the constructor received.
        return this.hosts;
    }

    @Override
    public ValueProvider<Map<String, String>> getParams() {
        // Null when the constructor received null; callers must check before calling get().
        return this.params;
    }

    @Override
    public ValueProvider<Boolean> getAgreePrivacyProto() {
        return this.agreePrivacyProto;
    }

    @Override
    public String getIuId() {
        // May be null; no default is substituted.
        return this.iuId;
    }

    @Override
    public boolean isEncryptLog() {
        return this.encryptLog;
    }

    @Override
    public boolean isEncryptSensitiveLog() {
        return this.encryptSensitiveLog;
    }

    @Deprecated
    @Override
    public boolean isAllowDelayInitButLostSomeEvent() {
        // Still returns the stored flag; the deprecation changes nothing about the value.
        return this.allowDelayInitButLostSomeEvent;
    }

    @Override
    public boolean isForceCrashWhenParseEncryptKeyFailed() {
        return this.forceCrashWhenParseEncryptKeyFailed;
    }

    @Override
    public long getLogReportIntervalMs() {
        return this.logReportIntervalMs;
    }

    @Override
    public float getApiSuccessSampleRatio() {
        return this.apiSuccessSampleRatio;
    }

    @Override
    public ExecutorHolder getApiSuccessSampleRatioSupplier() {
        return this.apiSuccessSampleRatioSupplier;
    }

    @Override
    public List<File> getAppDiskUsageAdditionalDirs() {
        // Returns the same list object the constructor received, so changes to it affect equality
        // and hashing.
        return this.appDiskUsageAdditionalDirs;
    }

    @Override
    public boolean isAutoLaunchEvent() {
        return this.autoLaunchEvent;
    }

    @Override
    public boolean isAutoAddAppUsageEvent() {
        return this.autoAddAppUsageEvent;
    }

    @Override
    public long getAppUsageSaveInterval() {
        return this.appUsageSaveInterval;
    }

    @Override
    public long getAppUsageFirstReportInterval() {
        return this.appUsageFirstReportInterval;
    }

    @Override
    public long getAppUsageReportInterval() {
        return this.appUsageReportInterval;
    }

    @Override
    public long getNewSessionBkgIntervalMs() {
        return this.newSessionBkgIntervalMs;
    }

    @Override
    public long getHotLaunchBkgIntervalMs() {
        return this.hotLaunchBkgIntervalMs;
    }

    @Override
    public Boolean getShowPageInfoView() {
        // May return null as well as TRUE or FALSE.
        return this.showPageInfoView;
    }

    @Override
    public long getApiConnectTimeout() {
        return this.apiConnectTimeout;
    }

    @Override
    public long getApiReadTimeout() {
        return this.apiReadTimeout;
    }

    @Override
    public long getApiWriteTimeout() {
        return this.apiWriteTimeout;
    }

    @Override
    public boolean isAutoWifiStatEvent() {
        return this.autoWifiStatEvent;
    }

    @Override
    public boolean isAutoDeviceStatEvent() {
        return this.autoDeviceStatEvent;
    }

    @Override
    public long getWifiStatIntervalMs() {
        return this.wifiStatIntervalMs;
    }

    @Override
    public boolean isUseRealMetrics() {
        return this.useRealMetrics;
    }

    @Override
    public ValueProvider<String> getSafetyId() {
        // May be null, passed through as stored.
        return this.safetyId;
    }

    @Override
    public ValueProvider<String> getStyleType() {
        return this.styleType;
    }

    @Override
    public boolean isEnableQrDebugLogger() {
        return this.enableQrDebugLogger;
    }

    @Override
    public ValueProvider<String> getCustomGlobalAttr() {
        return this.customGlobalAttr;
    }

    @Override
    public boolean isVerifyEventIdReport() {
        return this.verifyEventIdReport;
    }

    @Override
    public boolean isLogEventDetail() {
        return this.logEventDetail;
    }

    @Override
    public boolean isAutoHeartBeatEvent() {
        return this.autoHeartBeatEvent;
    }

    @Override
    public long getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    @Override
    public long getHeartbeatSaveInterval() {
        return this.heartbeatSaveInterval;
    }

    @Override
    public boolean isInjectVelvaraLoggerImpl() {
        return this.injectVelvaraLoggerImpl;
    }

    /**
     * Accepts any EvmeroConfig, not only this class, and reads the other side through its getters.
     * Checks run field by field in declaration order and return false at the first difference.
     * When all earlier fields match, the boolean on the last line decides the result.
     */
    @Override
    public boolean equals(Object obj) {
        // Same reference short-circuits to true without reading any getter.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EvmeroConfig)) {
            return false;
        } else {
            // The other side is read through its getters, so a subclass is compared by what it
            // reports rather than by its fields.
            EvmeroConfig that = (EvmeroConfig) obj;
            // These eight values are checked first: platform with ==, the rest with their own
            // equals. The suppliers in this package do not override equals, so for them that means
            // identity. For example, two configs built with separate new FixedStringSupplier("x")
            // instances differ at deviceId even though both supply "x".
            if (this.platform == that.getPlatform() && this.deviceId.equals(that.getDeviceId()) && this.randomDeviceId.equals(that.getRandomDeviceId()) && this.deviceIdTag.equals(that.getDeviceIdTag()) && this.oaid.equals(that.getOaid()) && this.agent.equals(that.getAgent()) && this.logger.equals(that.getLogger()) && this.hosts.equals(that.getHosts())) {
                // Null-safe pattern: a null field matches only a null getter result, otherwise the
                // field's equals decides. The same pattern repeats for agreePrivacyProto, iuId,
                // showPageInfoView, safetyId and the listener.
                ValueProvider ownProvider = this.params;
                Object otherProvider = that.getParams();
                if (ownProvider == null) {
                    if (otherProvider != null) {
                        return false;
                    }
                } else if (!ownProvider.equals(otherProvider)) {
                    return false;
                }

                // Reuses the two locals from the params check for the next nullable provider.
                ownProvider = this.agreePrivacyProto;
                otherProvider = that.getAgreePrivacyProto();
                if (ownProvider == null) {
                    if (otherProvider != null) {
                        return false;
                    }
                } else if (!ownProvider.equals(otherProvider)) {
                    return false;
                }

                String ownIuId = this.iuId;
                Object otherIuId = that.getIuId();
                if (ownIuId == null) {
                    if (otherIuId != null) {
                        return false;
                    }
                } else if (!ownIuId.equals(otherIuId)) {
                    return false;
                }

                // From here the checks follow declaration order, and the first mismatch returns
                // false without reading any later getter.
                if (this.encryptLog != that.isEncryptLog()) {
                    return false;
                } else if (this.encryptSensitiveLog != that.isEncryptSensitiveLog()) {
                    return false;
                } else if (this.allowDelayInitButLostSomeEvent != that.isAllowDelayInitButLostSomeEvent()) {
                    return false;
                } else if (this.forceCrashWhenParseEncryptKeyFailed != that.isForceCrashWhenParseEncryptKeyFailed()) {
                    return false;
                } else if (this.logReportIntervalMs != that.getLogReportIntervalMs()) {
                    return false;
                } else if (Float.floatToIntBits(this.apiSuccessSampleRatio) != Float.floatToIntBits(that.getApiSuccessSampleRatio())) {
                    return false;
                } else if (!this.apiSuccessSampleRatioSupplier.equals(that.getApiSuccessSampleRatioSupplier())) {
                    return false;
                } else if (!this.appDiskUsageAdditionalDirs.equals(that.getAppDiskUsageAdditionalDirs())) {
                    return false;
                } else if (this.autoLaunchEvent != that.isAutoLaunchEvent()) {
                    return false;
                } else if (this.autoAddAppUsageEvent != that.isAutoAddAppUsageEvent()) {
                    return false;
                } else if (this.appUsageSaveInterval != that.getAppUsageSaveInterval()) {
                    return false;
                } else if (this.appUsageFirstReportInterval != that.getAppUsageFirstReportInterval()) {
                    return false;
                } else if (this.appUsageReportInterval != that.getAppUsageReportInterval()) {
                    return false;
                } else if (this.newSessionBkgIntervalMs != that.getNewSessionBkgIntervalMs()) {
                    return false;
                } else if (this.hotLaunchBkgIntervalMs != that.getHotLaunchBkgIntervalMs()) {
                    return false;
                } else {
                    // Boolean.equals makes TRUE match only TRUE, while a null field matches only a
                    // null result.
                    Boolean ownShowPageInfoView = this.showPageInfoView;
                    Object otherShowPageInfoView = that.getShowPageInfoView();
                    if (ownShowPageInfoView == null) {
                        if (otherShowPageInfoView != null) {
                            return false;
                        }
                    } else if (!ownShowPageInfoView.equals(otherShowPageInfoView)) {
                        return false;
                    }

                    if (this.apiConnectTimeout != that.getApiConnectTimeout()) {
                        return false;
                    } else if (this.apiReadTimeout != that.getApiReadTimeout()) {
                        return false;
                    } else if (this.apiWriteTimeout != that.getApiWriteTimeout()) {
                        return false;
                    } else if (this.autoWifiStatEvent != that.isAutoWifiStatEvent()) {
                        return false;
                    } else if (this.autoDeviceStatEvent != that.isAutoDeviceStatEvent()) {
                        return false;
                    } else if (this.wifiStatIntervalMs != that.getWifiStatIntervalMs()) {
                        return false;
                    } else if (this.useRealMetrics != that.isUseRealMetrics()) {
                        return false;
                    } else {
                        ValueProvider ownSafetyId = this.safetyId;
                        Object otherSafetyId = that.getSafetyId();
                        if (ownSafetyId == null) {
                            if (otherSafetyId != null) {
                                return false;
                            }
                        } else if (!ownSafetyId.equals(otherSafetyId)) {
                            return false;
                        }

                        // Not null-checked, unlike safetyId just above.
                        if (!this.styleType.equals(that.getStyleType())) {
                            return false;
                        } else if (this.enableQrDebugLogger != that.isEnableQrDebugLogger()) {
                            return false;
                        } else {
                            OnAddLaunchEventListener ownListener = this.onAddLaunchEventListener;
                            Object otherListener = that.getOnAddLaunchEventListener();
                            if (ownListener == null) {
                                if (otherListener != null) {
                                    return false;
                                }
                            } else if (!ownListener.equals(otherListener)) {
                                return false;
                            }

                            // Dereferenced directly, the same as styleType.
                            if (!this.customGlobalAttr.equals(that.getCustomGlobalAttr())) {
                                return false;
                            } else if (this.verifyEventIdReport != that.isVerifyEventIdReport()) {
                                return false;
                            } else if (this.logEventDetail != that.isLogEventDetail()) {
                                return false;
                            } else if (this.autoHeartBeatEvent != that.isAutoHeartBeatEvent()) {
                                return false;
                            } else if (this.heartbeatInterval != that.getHeartbeatInterval()) {
                                return false;
                            } else if (this.heartbeatSaveInterval != that.getHeartbeatSaveInterval()) {
                                return false;
                            } else {
                                return this.injectVelvaraLoggerImpl == that.isInjectVelvaraLoggerImpl();
                            }
                        }
                    }
                }
            } else {
                // Reached when any of the first eight values differs.
                return false;
            }
        }
    }

    /**
     * Starts at 1, then for each field in declaration order multiplies by 1000003 and xors in that
     * field's hash. Values that compare equal in equals therefore hash alike between two instances
     * of this class. int overflow wraps silently and is part of the result.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Example: with platform 2, h goes from 1 * 1000003 = 1000003 to 1000003 ^ 2 = 1000001,
        // because the low bits 011 xor 010 give 001.
        h ^= this.platform;
        h *= 1000003;
        h ^= this.deviceId.hashCode();
        h *= 1000003;
        h ^= this.randomDeviceId.hashCode();
        h *= 1000003;
        h ^= this.deviceIdTag.hashCode();
        h *= 1000003;
        h ^= this.oaid.hashCode();
        h *= 1000003;
        h ^= this.agent.hashCode();
        h *= 1000003;
        h ^= this.logger.hashCode();
        h *= 1000003;
        h ^= this.hosts.hashCode();
        h *= 1000003;
        // Nullable fields contribute 0 when null, matching equals, where null equals only null.
        h ^= (this.params == null) ? 0 : this.params.hashCode();
        h *= 1000003;
        h ^= (this.agreePrivacyProto == null) ? 0 : this.agreePrivacyProto.hashCode();
        h *= 1000003;
        h ^= (this.iuId == null) ? 0 : this.iuId.hashCode();
        h *= 1000003;
        // Booleans map to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        h ^= this.encryptLog ? 1231 : 1237;
        h *= 1000003;
        h ^= this.encryptSensitiveLog ? 1231 : 1237;
        h *= 1000003;
        h ^= this.allowDelayInitButLostSomeEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= this.forceCrashWhenParseEncryptKeyFailed ? 1231 : 1237;
        h *= 1000003;
        // Longs fold to an int by xoring the high and low 32 bits, as Long.hashCode does. For
        // example, 10000 has zero high bits and stays 10000, while 2^32 + 5 folds to 1 ^ 5 = 4.
        h ^= (int) ((this.logReportIntervalMs >>> 32) ^ this.logReportIntervalMs);
        h *= 1000003;
        // Uses the same bit pattern as equals, so NaN values hash alike.
        h ^= Float.floatToIntBits(this.apiSuccessSampleRatio);
        h *= 1000003;
        h ^= this.apiSuccessSampleRatioSupplier.hashCode();
        h *= 1000003;
        h ^= this.appDiskUsageAdditionalDirs.hashCode();
        h *= 1000003;
        h ^= this.autoLaunchEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= this.autoAddAppUsageEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= (int) ((this.appUsageSaveInterval >>> 32) ^ this.appUsageSaveInterval);
        h *= 1000003;
        h ^= (int) ((this.appUsageFirstReportInterval >>> 32) ^ this.appUsageFirstReportInterval);
        h *= 1000003;
        h ^= (int) ((this.appUsageReportInterval >>> 32) ^ this.appUsageReportInterval);
        h *= 1000003;
        h ^= (int) ((this.newSessionBkgIntervalMs >>> 32) ^ this.newSessionBkgIntervalMs);
        h *= 1000003;
        h ^= (int) ((this.hotLaunchBkgIntervalMs >>> 32) ^ this.hotLaunchBkgIntervalMs);
        h *= 1000003;
        h ^= (this.showPageInfoView == null) ? 0 : this.showPageInfoView.hashCode();
        h *= 1000003;
        h ^= (int) ((this.apiConnectTimeout >>> 32) ^ this.apiConnectTimeout);
        h *= 1000003;
        h ^= (int) ((this.apiReadTimeout >>> 32) ^ this.apiReadTimeout);
        h *= 1000003;
        h ^= (int) ((this.apiWriteTimeout >>> 32) ^ this.apiWriteTimeout);
        h *= 1000003;
        h ^= this.autoWifiStatEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= this.autoDeviceStatEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= (int) ((this.wifiStatIntervalMs >>> 32) ^ this.wifiStatIntervalMs);
        h *= 1000003;
        h ^= this.useRealMetrics ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.safetyId == null) ? 0 : this.safetyId.hashCode();
        h *= 1000003;
        h ^= this.styleType.hashCode();
        h *= 1000003;
        h ^= this.enableQrDebugLogger ? 1231 : 1237;
        // A null onAddLaunchEventListener contributes 0
        h *= 1000003;
        h ^= (this.onAddLaunchEventListener == null) ? 0 : this.onAddLaunchEventListener.hashCode();
        h *= 1000003;
        h ^= this.customGlobalAttr.hashCode();
        h *= 1000003;
        h ^= this.verifyEventIdReport ? 1231 : 1237;
        h *= 1000003;
        h ^= this.logEventDetail ? 1231 : 1237;
        h *= 1000003;
        h ^= this.autoHeartBeatEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= (int) ((this.heartbeatInterval >>> 32) ^ this.heartbeatInterval);
        h *= 1000003;
        h ^= (int) ((this.heartbeatSaveInterval >>> 32) ^ this.heartbeatSaveInterval);
        h *= 1000003;
        h ^= this.injectVelvaraLoggerImpl ? 1231 : 1237;
        // The result depends on the hashCode of every stored provider and list, so it changes if a
        // stored list is modified after construction.
        return h;
    }

    /**
     * Builds one line of the form EvmeroConfig{name=value, ...} with the fields in declaration
     * order.
     */
    @Override
    public String toString() {
        // The label uses the base class name EvmeroConfig, not EvmeroConfigImpl.
        StringBuilder string = new StringBuilder("EvmeroConfig{platform=");
        string.append(this.platform);
        string.append(", deviceId=");
        // StringBuilder.append(Object) writes null as "null". The suppliers in this package define
        // no toString, so they print as class name and hash rather than their value.
        string.append(this.deviceId);
        string.append(", randomDeviceId=");
        string.append(this.randomDeviceId);
        string.append(", deviceIdTag=");
        string.append(this.deviceIdTag);
        string.append(", oaid=");
        string.append(this.oaid);
        string.append(", agent=");
        string.append(this.agent);
        string.append(", logger=");
        string.append(this.logger);
        string.append(", hosts=");
        string.append(this.hosts);
        string.append(", params=");
        string.append(this.params);
        string.append(", agreePrivacyProto=");
        string.append(this.agreePrivacyProto);
        string.append(", iuId=");
        string.append(this.iuId);
        string.append(", encryptLog=");
        string.append(this.encryptLog);
        string.append(", encryptSensitiveLog=");
        string.append(this.encryptSensitiveLog);
        string.append(", allowDelayInitButLostSomeEvent=");
        string.append(this.allowDelayInitButLostSomeEvent);
        string.append(", forceCrashWhenParseEncryptKeyFailed=");
        string.append(this.forceCrashWhenParseEncryptKeyFailed);
        string.append(", logReportIntervalMs=");
        string.append(this.logReportIntervalMs);
        string.append(", apiSuccessSampleRatio=");
        string.append(this.apiSuccessSampleRatio);
        string.append(", apiSuccessSampleRatioSupplier=");
        string.append(this.apiSuccessSampleRatioSupplier);
        string.append(", appDiskUsageAdditionalDirs=");
        string.append(this.appDiskUsageAdditionalDirs);
        string.append(", autoLaunchEvent=");
        string.append(this.autoLaunchEvent);
        string.append(", autoAddAppUsageEvent=");
        string.append(this.autoAddAppUsageEvent);
        string.append(", appUsageSaveInterval=");
        string.append(this.appUsageSaveInterval);
        string.append(", appUsageFirstReportInterval=");
        string.append(this.appUsageFirstReportInterval);
        string.append(", appUsageReportInterval=");
        string.append(this.appUsageReportInterval);
        string.append(", newSessionBkgIntervalMs=");
        string.append(this.newSessionBkgIntervalMs);
        string.append(", hotLaunchBkgIntervalMs=");
        string.append(this.hotLaunchBkgIntervalMs);
        string.append(", showPageInfoView=");
        string.append(this.showPageInfoView);
        string.append(", apiConnectTimeout=");
        string.append(this.apiConnectTimeout);
        string.append(", apiReadTimeout=");
        string.append(this.apiReadTimeout);
        string.append(", apiWriteTimeout=");
        string.append(this.apiWriteTimeout);
        string.append(", autoWifiStatEvent=");
        string.append(this.autoWifiStatEvent);
        string.append(", autoDeviceStatEvent=");
        string.append(this.autoDeviceStatEvent);
        string.append(", wifiStatIntervalMs=");
        string.append(this.wifiStatIntervalMs);
        string.append(", useRealMetrics=");
        string.append(this.useRealMetrics);
        string.append(", safetyId=");
        string.append(this.safetyId);
        string.append(", styleType=");
        string.append(this.styleType);
        string.append(", enableQrDebugLogger=");
        string.append(this.enableQrDebugLogger);
        string.append(", onAddLaunchEventListener=");
        // The listener prints as the getter below returns it.
        string.append(this.onAddLaunchEventListener);
        string.append(", customGlobalAttr=");
        string.append(this.customGlobalAttr);
        string.append(", verifyEventIdReport=");
        string.append(this.verifyEventIdReport);
        string.append(", logEventDetail=");
        string.append(this.logEventDetail);
        string.append(", autoHeartBeatEvent=");
        string.append(this.autoHeartBeatEvent);
        string.append(", heartbeatInterval=");
        string.append(this.heartbeatInterval);
        string.append(", heartbeatSaveInterval=");
        string.append(this.heartbeatSaveInterval);
        string.append(", injectVelvaraLoggerImpl=");
        string.append(this.injectVelvaraLoggerImpl);
        string.append("}");
        return string.toString();
    }

    /**
     * Returns the listener passed to the constructor, which may be null; equals, hashCode and
     * toString include it.
     */
    @Override
    public OnAddLaunchEventListener getOnAddLaunchEventListener() {
        return this.onAddLaunchEventListener;
    }
}
