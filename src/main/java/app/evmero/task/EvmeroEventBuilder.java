/*
 * Assembles the common protobuf ReportEvent that log events start from: identity, app, device,
 * network, location, experiment and global-attribute packages, plus time zone and session id.
 * buildReportEvent reads from the EvmeroConfig given at construction, the EvmeroManager singleton,
 * the Azeroth2 config and the LifecycleCallbacks, and buildCommonReportEvent and
 * buildHeartBeatEvent build on it. Slow lookups are cached: package info and network type name in
 * static fields, ISP and time zone per instance, and the page info list on the LifecycleCallbacks.
 * getNetworkType and getNetworkTypeName turn platform connectivity state into an integer code and
 * a name.
 */
package app.evmero.task;


import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import velvara.VelvaraConfig;
import app.util5.RomUtils;
import common.StringChecks;
import app.evmero.config.Agent;
import app.evmero.config.EvmeroConfig;
import app.evmero.config.ValueProvider;
import globalattr.CommonAttrs;
import helper.LocationUtils;
import app.util7.GsonHolder;
import app.core2.ReflectionUtils;
import app.storage.DefaultPreferences;
import app.util5.MainHandler;
import app.util5.StringUtils;

import com.google.gson.JsonObject;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.nano.ClientBase;
import com.kuaishou.protobuf.log.nano.ClientCommon;
import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.page.PageRecord;
import com.kwai.middleware.azeroth.Azeroth2;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.NetworkUtilsCached;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class EvmeroEventBuilder {

    /**
     * Used for the package manager, telephony and connectivity lookups and for the package name.
     */
    public Context context;
    /**
     * Supplies the session id and the page info list; the builder fills its pageInfoList when that
     * is still null.
     */
    public LifecycleCallbacks lifecycleCallbacks;
    /**
     * Stays empty until the first build fills it, then is reused for this instance's later events.
     */
    public String timeZone;
    public EvmeroConfig config;
    /**
     * Taken from config.getAgent() at construction; buildReportEvent only checks that it is
     * non-null.
     */
    public Agent commonConfig;
    /**
     * ISP name looked up at most once per instance, and only while ISP reporting is enabled; until
     * then it stays null.
     */
    public String cachedIsp;

    public EvmeroEventBuilder(Context context, EvmeroConfig config, LifecycleCallbacks lifecycleCallbacks) {
        this.context = context;
        this.config = config;
        this.commonConfig = config.getAgent();
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    /**
     * 构建公共事件对象（例如：界面展示事件对象或自定义事件对象）
     *
     * @return 以 ReportEvent 格式返回的构建体
     */
    public ClientLog.ReportEvent buildCommonReportEvent() {
        // Same as buildReportEvent with no CommonParams, so service name, sub-biz, encryption
        // flag, H5 attrs and container are not set.
        return buildReportEvent(null);
    }

    /**
     * 构建事件对象（例如：界面展示事件对象或自定义事件对象）
     *
     * @param commonParams 通知扩展日志对象的参数，可为 null。
     * @return 以 ReportEvent 格式返回的构建体
     */
    public ClientLog.ReportEvent buildReportEvent(CommonParams commonParams) {
        ClientLog.ReportEvent event = new ClientLog.ReportEvent();
        // build CommonPackage
        ClientCommon.CommonPackage commonPackage = new ClientCommon.CommonPackage();
        // build IdentityPackage
        ClientBase.IdentityPackage identityPackage = new ClientBase.IdentityPackage();
        // User id and global id are read from the Azeroth2 config; the remaining identity values
        // come from this builder's EvmeroConfig.
        VelvaraConfig velvaraConfig = Azeroth2.INSTANCE.getConfig();
        identityPackage.userId = velvaraConfig.getUserId();
        // Device id, random device id and tag pass through nullToEmpty, so a null provider value
        // is not stored as null.
        identityPackage.deviceId = StringUtils.nullToEmpty(config.getDeviceId().get());
        identityPackage.iuId = config.getIuId();
        velvaraConfig.getGlobalId();
        identityPackage.globalId = "";
        identityPackage.randomDeviceId = StringUtils.nullToEmpty(config.getRandomDeviceId().get());
        identityPackage.deviceIdTag = StringUtils.nullToEmpty(config.getDeviceIdTag().get());
        commonPackage.identityPackage = identityPackage;

        // build AppPackage
        ClientCommon.AppPackage appPackage = new ClientCommon.AppPackage();
        try {
            // The package info is kept in a static field, so a successful lookup runs once per
            // process. After a failure it stays null and is retried on the next build, and that
            // event gets version name "" and version code 0.
            if (cachedPackageInfo == null) {
                cachedPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PackageInfo packageInfo = cachedPackageInfo;
        appPackage.versionName = packageInfo != null ? packageInfo.versionName : "";
        appPackage.versionCode = packageInfo != null ? packageInfo.versionCode : 0;
        VelvaraConfig appConfig = Azeroth2.INSTANCE.getConfig();
        appPackage.channel = appConfig.getChannel();
        // Language is read from the default locale at each build, e.g. "en".
        appPackage.language = Locale.getDefault().getLanguage();
        appPackage.platform = config.getPlatform();
        appConfig.getProductName();
        appPackage.product = 0;
        appConfig.getProductName();
        appPackage.productName = "KWAI_PARTNER";
        appPackage.packageName = context.getPackageName();
        Objects.requireNonNull(appConfig.hotfixInfo);
        appPackage.hotfixPatchVersion = "";
        commonPackage.appPackage = appPackage;

        // build DevicePackage
        ClientBase.DevicePackage devicePackage = new ClientBase.DevicePackage();
        // osVersion carries the API level as text, e.g. "33", and model has the form maker(model),
        // e.g. MANUFACTURER "acme" and MODEL "X1" give "acme(X1)".
        devicePackage.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        devicePackage.model = Build.MANUFACTURER + "(" + Build.MODEL + ")";
        commonPackage.devicePackage = devicePackage;
        // build NetworkPackage
        ClientBase.NetworkPackage networkPackage = new ClientBase.NetworkPackage();
        networkPackage.ip = "";
        networkPackage.type = getNetworkType();
        ValueProvider<Boolean> provideIsp = EvmeroManager.Holder.INSTANCE.config.getEnableProvideIsp();
        // ISP is added only when the manager's provider exists and returns true; otherwise isp is
        // left unset. Once looked up, the name stays in cachedIsp, so this instance does not see a
        // later SIM change.
        if (provideIsp != null && provideIsp.get().booleanValue()) {
            if (cachedIsp == null) {
                cachedIsp = getProvidersName();
            }
            networkPackage.isp = StringUtils.nullToEmpty(cachedIsp);
        }
        commonPackage.networkPackage = networkPackage;
        // build LocationPackage
        ClientBase.LocationPackage locationPackage = new ClientBase.LocationPackage();
        Objects.requireNonNull(commonConfig);
        LocationUtils.prepare();
        //获取区县信息
        JsonObject locationExtraObj = new JsonObject();
        // A stored bucket is added only when non-empty, and the JSON ends up in county: bucket
        // "b7" gives {"bucket":"b7"}, and no bucket gives {}.
        String countyBucketId = DefaultPreferences.prefs.getString("bucket", "");
        if (!StringChecks.isEmpty(countyBucketId)) {
            locationExtraObj.addProperty("bucket", countyBucketId);
        }
        if (!StringChecks.isEmpty(null)) {
            locationExtraObj.addProperty("country", (String) null);
        }
        String county = locationExtraObj.toString();
        // Every other location field is an empty string and both coordinates are zero, so only
        // county carries data.
        locationPackage.country = StringUtils.nullToEmpty(null);
        locationPackage.province = StringUtils.nullToEmpty(null);
        locationPackage.city = StringUtils.nullToEmpty(null);
        locationPackage.county = StringUtils.nullToEmpty(county);
        locationPackage.street = StringUtils.nullToEmpty(null);
        locationPackage.latitude = 0;
        locationPackage.longitude = 0;
        commonPackage.locationPackage = locationPackage;

        // build ExperimentPackage
        List<ClientBase.Experiment> experimentList = new ArrayList<>();
        Objects.requireNonNull(commonConfig);
        // Nothing is added to the experiment list, so this array is always empty.
        commonPackage.experiment = experimentList.toArray(new ClientBase.Experiment[0]);
        commonPackage.sdkVersion = "3.2.4-rc2_beta_updrage_3";
        EvmeroManager evmeroManager = EvmeroManager.Holder.INSTANCE;
        EvmeroConfig evmeroConfig = evmeroManager.config;
        ValueProvider<String> safetyIdProvider = evmeroConfig.getSafetyId();
        ValueProvider fallbackProvider = DefaultProviders.FALLBACK;
        Handler handler = MainHandler.handler;
        // When the config has no safety id provider, DefaultProviders.FALLBACK supplies the value
        // instead.
        commonPackage.safetyId = (String) (safetyIdProvider == null ? fallbackProvider : safetyIdProvider).get();
        commonPackage.styleType = StringUtils.nullToEmpty(evmeroConfig.getStyleType().get());

        // build GlobalAttr
        CommonAttrs commonAttrs = evmeroManager.commonAttrs.clone();
        // The page info list is built only while it is null and is stored on lifecycleCallbacks,
        // so later events reuse it.
        if (lifecycleCallbacks.pageInfoList == null) {
            lifecycleCallbacks.pageInfoList = lifecycleCallbacks.buildPageInfoList();
        }
        commonAttrs.c = lifecycleCallbacks.pageInfoList;
        commonAttrs.a = StringUtils.nullToEmpty(evmeroConfig.getCustomGlobalAttr().get());
        // A serialization failure is logged and leaves globalAttr unset instead of failing the
        // whole event.
        try {
            commonPackage.globalAttr = GsonHolder.gson.toJson(commonAttrs);
        } catch (Exception e) {
            Azeroth2.logger.error("EvmeroEventHelper",
                    "buildCommonPackage toJson failed", e);
        }

        event.commonPackage = commonPackage;
        // CommonParams values apply only when given. An empty or null container becomes "NATIVE",
        // so container "" yields "NATIVE" and "WEB" is kept.
        if (commonParams != null) {
            String serviceName = commonParams.serviceName();
            event.commonPackage.serviceName = StringUtils.nullToEmpty(serviceName);
            String subappName = commonParams.subBiz();
            event.commonPackage.subBiz = StringUtils.nullToEmpty(subappName);
            event.commonPackage.needEncrypt = commonParams.needEncrypt();
            event.commonPackage.h5ExtraAttr = StringUtils.nullToEmpty(commonParams.h5ExtraAttr());
            String containerName = commonParams.container();
            event.commonPackage.appPackage.container = StringUtils.isEmpty(containerName) ? "NATIVE"
                    : containerName;
        }

        // The zone string is computed once per instance as short display name, a space, then the
        // zone ID, e.g. "PST America/Los_Angeles". If the display name throws, the string starts
        // with a bare space. A later change of the device time zone is not picked up.
        if (StringUtils.isEmpty(timeZone)) {
            TimeZone tz = TimeZone.getDefault();  // 获取默认时区
            String displayName = "";
            try {
                displayName = tz.getDisplayName(false, TimeZone.SHORT);
            } catch (AssertionError | Exception e) {
                Azeroth2.logger.error("EvmeroEventHelper",
                        "TimeZone displayName get failed", e);
                Objects.requireNonNull(EvmeroManager.Holder.INSTANCE.config.getLogger());
            }
            timeZone = new StringBuilder(displayName).append(" ").append(tz.getID()).toString();
        }
        event.timeZone = timeZone;

        // The session id is read fresh on each build, so every event carries the current session.
        event.sessionId = lifecycleCallbacks.sessionId;
        return event;
    }

    /**
     * The name is stored as given, while a null params value is passed through nullToEmpty.
     */
    public ClientEvent.ElementPackage buildElementPackage(String elementName, String params) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.name = elementName;
        elementPackage.params = StringUtils.nullToEmpty(params);
        return elementPackage;
    }

    /**
     * Starts from the common event and attaches only a heartbeat stat package. Long to int keeps
     * the low 32 bits, so values above Integer.MAX_VALUE wrap; for example, 3000000000 becomes
     * -1294967296.
     */
    public ClientLog.ReportEvent buildHeartBeatEvent(int seq, long uploadFrequency, long appUseDuration) {
        ClientLog.ReportEvent reportEvent = buildCommonReportEvent();
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        ClientStat.HeartBeatEvent heartBeatEvent = new ClientStat.HeartBeatEvent();
        heartBeatEvent.seq = seq;
        heartBeatEvent.uploadFrequency = Long.valueOf(uploadFrequency).intValue();
        heartBeatEvent.appUseDuration = Long.valueOf(appUseDuration).intValue();
        statPackage.heartBeatEvent = heartBeatEvent;
        reportEvent.statPackage = statPackage;
        return reportEvent;
    }

    /**
     * Returns a code from checks made in order: no active or no connected network gives 1, a null
     * second lookup gives 0, and connected Wi-Fi gives 2. Otherwise the name from
     * getNetworkTypeName is matched, and an exception or no match gives 6. A failing Wi-Fi query
     * counts as no Wi-Fi and falls through to the mobile check.
     */
    private int getNetworkType() {
        NetworkInfo activeInfo = com.kwai.middleware.skywalker.utils.NetworkUtils.getActiveNetworkInfo(context);
        if (activeInfo == null || !activeInfo.isConnected()) {
            return 1;
        }
        if (com.kwai.middleware.skywalker.utils.NetworkUtils.getActiveNetworkInfo(context) == null) {
            return 0;
        }
        ConnectivityManager manager = com.kwai.middleware.skywalker.utils.NetworkUtils.getConnectivityManager(context);
        NetworkInfo wifiInfo;
        if (manager != null) {
            try {
                wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            } catch (Exception e) {
                wifiInfo = null;
            }
        } else {
            wifiInfo = null;
        }
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return 2;
        }
        String netWorkType;
        try {
            netWorkType = getNetworkTypeName(context);
        } catch (Exception e) {
            return 6;
        }
        // match the mobile network type name by its hash code first
        switch (netWorkType.hashCode()) {
            case 1653:
                if (netWorkType.equals("")) {
                    return 5;
                }
                break;
            case 1684:
                if (netWorkType.equals("")) {
                    return 4;
                }
                break;
            case 1715:
                if (netWorkType.equals("")) {
                    return 3;
                }
                break;
            case 1746:
                if (netWorkType.equals("")) {
                    return 7;
                }
                break;
            default:
                break;
        }
        return 6;
    }

    /**
     * Resolves the SIM operator code to a name. The listed codes map to fixed strings and any
     * other code uses getSimOperatorName. A null code or any exception, such as a missing
     * telephony service, gives an empty string.
     */
    private String getProvidersName() {
        String providerName;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) {
                if (simOperator.equals("46000") || simOperator.equals("46002")
                        || simOperator.equals("46007")) {
                    providerName = "";
                } else if (simOperator.equals("46001") || simOperator.equals("46009")) {
                    providerName = "";
                } else if (simOperator.equals("46003") || simOperator.equals("46005")
                        || simOperator.equals("46011")) {
                    providerName = "";
                } else {
                    providerName = telephonyManager.getSimOperatorName();
                }
            } else {
                providerName = "";
            }
        } catch (Exception e) {
            providerName = "";
        }
        return providerName;
    }

    /**
     * Returns null for a null record. Otherwise it copies name, page type and params, and uses the
     * UUID in string form as identity.
     */
    public ClientEvent.UrlPackage buildUrlPackage(PageRecord pageRecord) {
        if (pageRecord == null) {
            return null;
        }
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.pageName = pageRecord.name;
        urlPackage.identity = pageRecord.uuid.toString();
        urlPackage.params = StringUtils.nullToEmpty(pageRecord.getParams());
        urlPackage.pageType = pageRecord.getPageType();
        return urlPackage;
    }

    /**
     * Static caches shared by all instances: the last network type name with its check time in
     * milliseconds, and the app's package info.
     */
    public static String cachedNetworkType;
    public static PackageInfo cachedPackageInfo = null;
    public static long lastNetworkCheckTime = 0;

    static {
        Pattern.compile("");
        new Random();
    }

    /**
     * Results are reused for 5000 ms with the boundary included: after a check at 10000, a call at
     * 15000 returns the cache and one at 15001 recomputes. Since the check time starts at 0, the
     * first call recomputes.
     */
    public static String getNetworkTypeName(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastNetworkCheckTime <= 5000)
            return cachedNetworkType;

        String netWorkTypeName;
        // When NetworkUtils.useCachedNetworkInfo is set, the telephony service is not queried at
        // all.
        if (NetworkUtils.useCachedNetworkInfo) {
            int cachedType = NetworkUtilsCached.networkType;
            netWorkTypeName = "";
        } else {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager == null) {
                netWorkTypeName = "";
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                netWorkTypeName = "";
            } else {
                int networkType;
                // Where RomUtils.isEmui() is true on API 26 or later, the type comes from
                // getHwNetworkType via reflection, and getNetworkType is used if that call fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && RomUtils.isEmui()) {
                    try {
                        networkType = ((Integer) ReflectionUtils.invokeMethod(mTelephonyManager.getServiceState(), "getHwNetworkType")).intValue();
                    } catch (Exception e) {
                        networkType = mTelephonyManager.getNetworkType();
                    }
                } else {
                    networkType = mTelephonyManager.getNetworkType();
                }
                // Mobile types are grouped by generation; case 19 has no named constant here and
                // shares the LTE branch.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GSM /*16*/:
                    case TelephonyManager.NETWORK_TYPE_IDEN /*11*/:
                    case TelephonyManager.NETWORK_TYPE_GPRS /*1*/:
                    case TelephonyManager.NETWORK_TYPE_EDGE /*2*/:
                    case TelephonyManager.NETWORK_TYPE_CDMA /*4*/:
                    case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                        netWorkTypeName = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                    case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                    case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                    case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                    case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                    case TelephonyManager.NETWORK_TYPE_EHRPD /*14*/:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/:
                    case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA /*17*/:
                        netWorkTypeName = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case 19:
                        netWorkTypeName = "";
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        netWorkTypeName = "";
                        break;
                    default:
                        netWorkTypeName = "";
                        break;
                }
            }
        }
        // Time and name are stored together, so any call within the next 5000 ms returns this
        // name.
        lastNetworkCheckTime = now;
        cachedNetworkType = netWorkTypeName;
        return netWorkTypeName;
    }
}
