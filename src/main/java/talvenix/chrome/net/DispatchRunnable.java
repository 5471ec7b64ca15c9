/*
 * Packs many unrelated deferred actions into one Runnable type, so any of them can be posted to a
 * thread or handler as the same kind of object. Each constructor stores its argument in target and
 * fixes type to its own code from 0 to 20. run() switches on that code, casts target back and
 * performs the matching action, such as cancelling an OkHttp call or reloading shared preferences
 * under their lock. The largest branch builds a device statistics event from display, battery,
 * memory, CPU, audio, brightness, disk, telephony, notification and permission data and reports it
 * through EvmeroManager. Both fields are final, so an instance always repeats the same action.
 */
package talvenix.chrome.net;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import app.stat.BatteryStatCollector;
import app.stat.BatteryStatCollector.BatteryReceiver;

import app.util5.ActivityUtils;
import common.SystemUiVisibilityHelper;

import com.kuaishou.aegon.diagnostic.DiagnosticManager;
import com.kuaishou.android.toast.Toasts;
import com.kuaishou.android.toast.test.ToastTestActivity;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.evmero.db.greendao.LogRecordDao;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.logger.KwaiUploadListener;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.velvara.utils2.ReflectAccessUtils;
import com.kwai.oversea.live.connect.LivePushClient;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.performance.stability.crash.monitor.util.CrashFileUtils;
import com.dalrario.oversea.framework.datastore.sharedprefs.BaseSharedPreferences;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.album.widget.LoadingCircle;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.widget.text.MovementTextView;

import app.evmero.task.EvmeroManager;
import app.db.log.LogRecord2;
import app.livestream.LivePushPresenter;
import app.fenlevik.LiveConnector;
import app.lifecycle2.LoadingCircleSweepListener;
import app.lifecycle2.RefreshAnimatorListener;
import toastui.ToastPresenter;
import talvenix.chrome.base.task.DispatchTask;
import log.storage.EvmeroLogStorage;
import eventreport.EventReporter;
import notification.NotificationChecker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import deviceinfo.CpuDirFilter;
import deviceinfo.PhoneUtils;
import common.StringChecks;
import deviceinfo.SystemUtils;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); the value only ever comes from a constructor, and each
     * constructor uses a different code.
     */
    public final int type;
    /**
     * Argument of the chosen action, held as Object and cast back in run() to the type that the
     * code in type implies.
     */
    public final Object target;

    /**
     * Every constructor follows this pattern, and the code it stores must match the case in run()
     * that casts target to this parameter's type, or run() throws ClassCastException.
     */
    public DispatchRunnable(AndroidTelephonyManagerBridge bridge) {
        this.type = 0;
        this.target = bridge;
    }

    public DispatchRunnable(LivePushPresenter presenter) {
        this.type = 13;
        this.target = presenter;
    }

    public DispatchRunnable(BatteryReceiver batteryReceiver) {
        this.type = 8;
        this.target = batteryReceiver;
    }

    public DispatchRunnable(BaseSharedPreferences sharedPreferences) {
        this.type = 2;
        this.target = sharedPreferences;
    }

    public DispatchRunnable(ToastTestActivity activity) {
        this.type = 6;
        this.target = activity;
    }

    public DispatchRunnable(LifecycleCallbacks lifecycleCallbacks) {
        this.type = 7;
        this.target = lifecycleCallbacks;
    }

    public DispatchRunnable(Bubble bubble) {
        this.type = 10;
        this.target = bubble;
    }

    public DispatchRunnable(KwaiUploadListener uploadListener) {
        this.type = 11;
        this.target = uploadListener;
    }

    public DispatchRunnable(LivePushClient pushClient) {
        this.type = 12;
        this.target = pushClient;
    }

    public DispatchRunnable(GifshowActivity activity) {
        this.type = 15;
        this.target = activity;
    }

    public DispatchRunnable(LoadingCircle loadingCircle) {
        this.type = 18;
        this.target = loadingCircle;
    }

    public DispatchRunnable(MovementTextView textView) {
        this.type = 20;
        this.target = textView;
    }

    public DispatchRunnable(LiveConnector liveConnector) {
        this.type = 14;
        this.target = liveConnector;
    }

    public DispatchRunnable(EventReporter eventReporter) {
        this.type = 9;
        this.target = eventReporter;
    }

    public DispatchRunnable(File zipDir) {
        this.type = 17;
        this.target = zipDir;
    }

    public DispatchRunnable(Throwable throwable) {
        this.type = 16;
        this.target = throwable;
    }

    public DispatchRunnable(SystemUiVisibilityHelper.AttachTask attachTask) {
        this.type = 19;
        this.target = attachTask;
    }

    public DispatchRunnable(Call call) {
        this.type = 1;
        this.target = call;
    }

    public DispatchRunnable(ToastPresenter toastPresenter) {
        this.type = 5;
        this.target = toastPresenter;
    }

    public DispatchRunnable(int[] values) {
        this.type = 4;
        this.target = values;
    }

    public DispatchRunnable(String[] values) {
        this.type = 3;
        this.target = values;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AndroidTelephonyManagerBridge.updateNetworkInfo((AndroidTelephonyManagerBridge) this.target);
                return;
            case 1:
                ((Call) this.target).cancel();
                return;
            case 2:
                BaseSharedPreferences baseSharedPreferences = (BaseSharedPreferences) this.target;
                // Holding the preferences object's own monitor serializes the reload with any
                // other code that synchronizes on the same instance.
                synchronized (baseSharedPreferences) {
                    baseSharedPreferences.reloadData();
                }
                return;
            case 3:
                DiagnosticManager.dispatchStrings((String[]) this.target);
                return;
            case 4:
                DiagnosticManager.dispatchInts((int[]) this.target);
                return;
            case 5:
                ((ToastPresenter) this.target).toast.show();
                return;
            case 6:
                // The branch only closes the activity; it does no checks first.
                ToastTestActivity toastTestActivity = (ToastTestActivity) this.target;
                toastTestActivity.finish();
                return;
            case 7:
                ((LifecycleCallbacks) this.target).pageInfoList = ((LifecycleCallbacks) this.target).buildPageInfoList();
                return;
            case 8:
                BatteryReceiver batteryReceiver = (BatteryReceiver) this.target;
                // A null receiver fails here with NullPointerException before any statistics are
                // gathered.
                Objects.requireNonNull(batteryReceiver);
                ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
                // All device data below is read through the collector that owns this receiver: its
                // context, its stat provider and its cached battery fields.
                BatteryStatCollector batteryStatCollector = batteryReceiver.outer;
                DisplayMetrics displayMetrics = batteryStatCollector.context.getResources().getDisplayMetrics();
                ClientStat.DeviceStatEvent deviceStatEvent = new ClientStat.DeviceStatEvent();
                deviceStatEvent.osVersion = String.valueOf(Build.VERSION.SDK_INT);
                deviceStatEvent.model = Build.MODEL;
                deviceStatEvent.densityDpi = displayMetrics.densityDpi;
                // The provider chooses between real metrics (full display size from the
                // WindowManager) and the resource metrics read above. If the window service is
                // missing, realMetrics keeps its default zero width and height.
                if (batteryStatCollector.statProvider.isUseRealMetrics()) {
                    WindowManager windowManager = (WindowManager) batteryStatCollector.context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics realMetrics = new DisplayMetrics();
                    if (windowManager != null) {
                        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
                    }
                    deviceStatEvent.screenWidth = realMetrics.widthPixels;
                    deviceStatEvent.screenHeight = realMetrics.heightPixels;
                } else {
                    deviceStatEvent.screenWidth = displayMetrics.widthPixels;
                    deviceStatEvent.screenHeight = displayMetrics.heightPixels;
                }
                // Battery level, temperature and charging state are not read here; they are the
                // values last stored on the collector.
                deviceStatEvent.battery = batteryStatCollector.level;
                deviceStatEvent.batteryTemperature = batteryStatCollector.temperature;
                deviceStatEvent.charging = batteryStatCollector.charging;
                deviceStatEvent.shumengId = "";
                deviceStatEvent.umengId = "";
                Context context = batteryStatCollector.context;
                // The Android ID is cached in a static field and looked up only while it is null.
                // A failed lookup leaves it null, which emptyIfNull then turns into an empty
                // string.
                if (SystemUtils.androidId == null) {
                    try {
                        SystemUtils.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                deviceStatEvent.androidId = StringChecks.emptyIfNull(SystemUtils.androidId);
                ActivityManager.MemoryInfo memoryInfo = SystemUtils.getMemoryInfo(batteryStatCollector.context);
                // A null MemoryInfo yields 0, which sends control to the /proc/meminfo fallback
                // below.
                long totalMem = memoryInfo != null ? memoryInfo.totalMem : 0L;
                if (totalMem == 0) {
                    // Fall back to the MemTotal line of /proc/meminfo, which is given in kB
                    long memTotalKb = 0;
                    try {
                        Iterator<String> it = ((ArrayList<String>) kotlin.io.FilesKt.readLines(new File("/proc/meminfo"), java.nio.charset.StandardCharsets.UTF_8)).iterator();
                        while (it.hasNext()) {
                            String next = it.next();
                            if (next.contains("MemTotal")) {
                                String[] split = next.split("\\s+");
                                // A line such as "MemTotal:   3900000 kB" splits into three
                                // tokens, so index 1 holds the number. A line with fewer than
                                // three tokens yields null and then 0.
                                String value = split.length > 2 ? split[1] : null;
                                memTotalKb = Long.valueOf(TextUtils.isEmpty(value) ? "0" : value);
                                break;
                            }
                        }
                    } catch (Throwable e) {
                        // Any read or parse failure leaves the total at zero, so usage below stays
                        // 0.0.
                        memTotalKb = 0;
                    }
                    // Shifting by 10 turns kB into bytes: 3900000 kB becomes 3993600000 bytes.
                    totalMem = memTotalKb << 10;
                }
                // Memory info is fetched a second time just for availMem; null again gives 0.
                ActivityManager.MemoryInfo availMemoryInfo = SystemUtils.getMemoryInfo(batteryStatCollector.context);
                long availMem = availMemoryInfo != null ? availMemoryInfo.availMem : 0L;
                // Shifting by 20 turns bytes into MiB: 3993600000 bytes becomes 3808.
                deviceStatEvent.memory = (int) (totalMem >> 20);
                double memoryUsage = 0.0;
                if (totalMem != 0) {
                    // Percentage of memory in use, e.g. 1 GiB available out of 4 GiB gives 100 -
                    // 25 = 75.0. The totalMem != 0 guard keeps the division defined.
                    memoryUsage = 100.0f - (((((float) availMem) * 1.0f) / ((float) totalMem)) * 100.0f);
                }

                int cpuCores;
                try {
                    // Counts the entries the CpuDirFilter accepts in the cpu directory. If
                    // listFiles returns null, the resulting NullPointerException is caught and the
                    // runtime's processor count is used instead.
                    cpuCores = new File("/sys/devices/system/cpu/").listFiles(new CpuDirFilter()).length;
                } catch (Exception e) {
                    e.printStackTrace();
                    cpuCores = Runtime.getRuntime().availableProcessors();
                }
                deviceStatEvent.cpuCores = cpuCores;
                deviceStatEvent.memoryUsage = memoryUsage;
                // Sample /proc/stat twice, 100 ms apart, up to five times until a usage in (0, 1] is found
                int attempt = 0;
                float cpuUsage = 0.0f;
                while (true) {
                    if (attempt >= 5) {
                        // After five failed attempts, any value above 1 is clamped to 1 and
                        // anything else, including 0 and negatives, is reported as 0.
                        cpuUsage = cpuUsage > 1.0f ? 1.0f : 0.0f;
                        break;
                    }
                    float sampledUsage = 0.0f;
                    // try-with-resources closes the file on both success and IOException for every
                    // attempt.
                    try (RandomAccessFile statFile = new RandomAccessFile("/proc/stat", "r")) {
                        // Columns of the aggregate cpu line summed as busy time; column 4 is idle time
                        ArrayList<Integer> busyColumns = (ArrayList<Integer>) kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{1, 2, 3, 5, 6, 7, 8});
                        // The first line of /proc/stat is the aggregate cpu line. Splitting on
                        // runs of spaces leaves the "cpu" label at index 0, so the counters start
                        // at index 1.
                        String[] firstSample = StringChecks.emptyIfNull(statFile.readLine()).split(" +");
                        BigInteger firstIdle = new BigInteger(firstSample[4]);
                        BigInteger firstBusy = BigInteger.ZERO;
                        for (Integer column : busyColumns) {
                            firstBusy = firstBusy.add(new BigInteger(firstSample[column.intValue()]));
                        }
                        try {
                            // The 100 ms pause gives the counters time to advance; an interrupt
                            // only shortens the wait.
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                        }
                        // Rewinding lets the second readLine return the aggregate line again, now
                        // with updated counters.
                        statFile.seek(0L);
                        String[] secondSample = StringChecks.emptyIfNull(statFile.readLine()).split(" +");
                        BigInteger secondIdle = new BigInteger(secondSample[4]);
                        BigInteger secondBusy = BigInteger.ZERO;
                        for (Integer column : busyColumns) {
                            secondBusy = secondBusy.add(new BigInteger(secondSample[column.intValue()]));
                        }
                        // Change in total time over the interval, busy plus idle. When it is not
                        // positive, sampledUsage stays 0 and another attempt follows.
                        BigInteger totalDelta = secondBusy.add(secondIdle).subtract(firstBusy.add(firstIdle));
                        if (totalDelta.compareTo(BigInteger.ZERO) > 0) {
                            // Busy share rounded to three places, e.g. busy 1000→1030 and idle
                            // 4000→4070 give a delta of 30 out of 100, so 0.300.
                            sampledUsage = new BigDecimal(secondBusy.subtract(firstBusy))
                                    .divide(new BigDecimal(totalDelta), 3, RoundingMode.HALF_EVEN).floatValue();
                        }
                    } catch (IOException e) {
                        sampledUsage = 0.0f;
                    }
                    cpuUsage = sampledUsage;
                    // Only a value in (0, 1] ends the loop early; 0 or anything above 1 triggers
                    // another sample.
                    if (cpuUsage > 0.0f && cpuUsage <= 1.0f) {
                        break;
                    }
                    attempt++;
                }
                deviceStatEvent.cpuUsage = cpuUsage;
                AudioManager audioManager = (AudioManager) batteryStatCollector.context.getSystemService(Context.AUDIO_SERVICE);
                float volume = 0.0f;
                if (audioManager != null) {
                    try {
                        int streamVolume = audioManager.getStreamVolume(3);
                        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                        // Ratio of current to maximum volume for the queried stream, e.g. 7 of 15
                        // gives about 0.467, stored below as 46.7. A zero maximum gives 0 instead
                        // of dividing by zero.
                        volume = streamMaxVolume != 0 ? ((float) streamVolume) / streamMaxVolume : 0.0f;
                    } catch (NullPointerException e) {
                        volume = 0.0f;
                    }
                }
                deviceStatEvent.volume = volume * 100.0f;
                ContentResolver contentResolver = batteryStatCollector.context.getContentResolver();
                int brightness;
                try {
                    // A missing setting is reported as brightness 0.
                    brightness = Settings.System.getInt(contentResolver, "screen_brightness");
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    brightness = 0;
                }
                // Scales the 0 to 255 setting to a percentage: 128 gives 12800 / 255.0 ≈ 50.2.
                deviceStatEvent.brightness = brightness * 100 / 255.0f;
                AudioManager headsetAudioManager = (AudioManager) batteryStatCollector.context.getSystemService(Context.AUDIO_SERVICE);
                deviceStatEvent.usingEarphone = headsetAudioManager != null && headsetAudioManager.isWiredHeadsetOn();
                File dataDirectory = Environment.getDataDirectory();
                long diskFree = 0;
                try {
                    StatFs statFs = new StatFs(dataDirectory.getPath());
                    // Total size of the data partition in MiB. If StatFs rejects the path, diskAll
                    // keeps its previous value and diskFree stays 0.
                    deviceStatEvent.diskAll = (int) ((statFs.getBlockSizeLong() * statFs.getBlockCountLong()) >> 20);
                    diskFree = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                } catch (IllegalArgumentException e) {
                }
                deviceStatEvent.diskFree = (int) (diskFree >> 20);
                long appDiskUsed = 0;
                try {
                    // The parent of the files directory is the app's private data directory; the
                    // external cache's parent is added when external storage is available.
                    appDiskUsed = 0 + SystemUtils.getDirSize(batteryStatCollector.context.getFilesDir().getParentFile());
                    File externalCacheDir = batteryStatCollector.context.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        appDiskUsed += SystemUtils.getDirSize(externalCacheDir.getParentFile());
                    }
                } catch (Exception e) {
                    // A failure during this sizing is swallowed; only the logger's presence is
                    // asserted, and whatever total was reached before the failure is kept.
                    Objects.requireNonNull(EvmeroManager.Holder.INSTANCE.config.getLogger());
                }
                // Extra directories supplied by the stat provider are summed outside the try, so
                // an exception here is not caught in this branch.
                for (File storageDir : batteryStatCollector.statProvider.getAppDiskUsageAdditionalDirs()) {
                    appDiskUsed += SystemUtils.getDirSize(storageDir);
                }
                deviceStatEvent.appDiskUsed = (int) (appDiskUsed >> 20);
                TelephonyManager telephonyManager = (TelephonyManager) batteryStatCollector.context.getSystemService(Context.TELEPHONY_SERVICE);
                String subscriberId = "";
                if (telephonyManager != null) {
                    try {
                        // Any exception while reading the subscriber ID, including a denied
                        // permission, reports an empty string.
                        subscriberId = StringChecks.emptyIfNull(telephonyManager.getSubscriberId());
                    } catch (Exception e) {
                        subscriberId = "";
                    }
                }
                deviceStatEvent.imsi = subscriberId;
                Context phoneContext = batteryStatCollector.context;
                try {
                    // The device ID is cached in a static field and only looked up while it is
                    // empty. Below API 23 no runtime permission check is needed.
                    if (TextUtils.isEmpty(PhoneUtils.deviceId)) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                                || phoneContext.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                            TelephonyManager deviceIdManager = (TelephonyManager) phoneContext.getSystemService(Context.TELEPHONY_SERVICE);
                            if (deviceIdManager != null) {
                                PhoneUtils.deviceId = deviceIdManager.getDeviceId();
                            }
                        }
                        if (!TextUtils.isEmpty(PhoneUtils.deviceId) && TextUtils.isEmpty(phoneContext.getSharedPreferences("PhoneUtil",
                                0).getString("KEY_DEVICE_ID", ""))) {
                            String deviceId = PhoneUtils.deviceId;
                            phoneContext.getSharedPreferences("PhoneUtil", 0).edit().putString("KEY_DEVICE_ID", deviceId).apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When no live lookup succeeded, the persisted value, or an empty string, is used
                // instead.
                if (TextUtils.isEmpty(PhoneUtils.deviceId)) {
                    PhoneUtils.deviceId = phoneContext.getSharedPreferences("PhoneUtil", 0).getString("KEY_DEVICE_ID", "");
                }
                deviceStatEvent.imei = PhoneUtils.deviceId;
                Context slotContext = batteryStatCollector.context;
                ArrayList<String> deviceIds = new ArrayList<>();
                TelephonyManager phoneCountManager = (TelephonyManager) slotContext.getSystemService(Context.TELEPHONY_SERVICE);
                int phoneCount;
                if (phoneCountManager != null) {
                    try {
                        // The slot count comes from a reflective call; any failure or a missing
                        // service falls back to one slot.
                        phoneCount = (Integer) ReflectAccessUtils.invokeMethod(phoneCountManager, "getPhoneCount");
                    } catch (Throwable e) {
                        phoneCount = 1;
                    }
                } else {
                    phoneCount = 1;
                }
                // For each slot, the device ID, the MEID (API 26 and up) and the IMEI are
                // collected. Each is added only when non-empty, and the MEID and IMEI only when
                // not already present, so one identifier shared across calls appears once.
                for (int slot = 0; slot < phoneCount; slot++) {
                    TelephonyManager slotDeviceIdManager = (TelephonyManager) slotContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String slotDeviceId;
                    if (slotDeviceIdManager != null) {
                        try {
                            slotDeviceId = (String) ReflectAccessUtils.invokeMethod(slotDeviceIdManager, "getDeviceId", slot);
                        } catch (Throwable e) {
                            slotDeviceId = null;
                        }
                    } else {
                        slotDeviceId = null;
                    }
                    if (!StringChecks.isEmpty(slotDeviceId)) {
                        deviceIds.add(slotDeviceId);
                    }
                    String meid;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TelephonyManager meidManager = (TelephonyManager) slotContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (meidManager != null) {
                            try {
                                meid = meidManager.getMeid(slot);
                            } catch (Exception e) {
                                meid = null;
                            }
                        } else {
                            meid = null;
                        }
                    } else {
                        meid = null;
                    }
                    if (!StringChecks.isEmpty(meid) && !deviceIds.contains(meid)) {
                        deviceIds.add(meid);
                    }
                    TelephonyManager imeiManager = (TelephonyManager) slotContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei;
                    if (imeiManager != null) {
                        try {
                            imei = (String) ReflectAccessUtils.invokeMethod(imeiManager, "getImei", slot);
                        } catch (Throwable e) {
                            imei = null;
                        }
                    } else {
                        imei = null;
                    }
                    if (!StringChecks.isEmpty(imei) && !deviceIds.contains(imei)) {
                        deviceIds.add(imei);
                    }
                }
                deviceStatEvent.imeis = deviceIds.toArray(new String[0]);
                // The OAID comes from the configured supplier; null becomes an empty string.
                deviceStatEvent.oaid = StringChecks.emptyIfNull((String) EvmeroManager.Holder.INSTANCE.config.getOaid().get());
                ClientStat.NotificationSettingPackage notificationSettingPackage = new ClientStat.NotificationSettingPackage();
                Context notificationContext = batteryStatCollector.context;
                NotificationChecker notificationChecker = new NotificationChecker(notificationContext);
                boolean notificationsEnabled;
                try {
                    // A failing check is treated as notifications disabled.
                    notificationsEnabled = notificationChecker.isEnabled();
                } catch (Exception e) {
                    e.printStackTrace();
                    notificationsEnabled = false;
                }
                if (notificationsEnabled) {
                    notificationSettingPackage.notificationCenterSetting = 3;
                } else {
                    notificationSettingPackage.notificationCenterSetting = 2;
                }
                deviceStatEvent.notificationSetting = notificationSettingPackage;
                // Permission states are gathered only on API 23 and above; on older versions the
                // field is left unset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ClientStat.SwitchAuthorizationStatusPackage[] statuses = new ClientStat.SwitchAuthorizationStatusPackage[6];
                    statuses[0] = batteryStatCollector.buildSwitchAuthorizationStatus("camera", batteryStatCollector.hasPermission("android.permission.CAMERA"));
                    statuses[1] = batteryStatCollector.buildSwitchAuthorizationStatus("contacts", batteryStatCollector.hasPermission("android.permission.READ_CONTACTS"));
                    statuses[2] = batteryStatCollector.buildSwitchAuthorizationStatus("location", batteryStatCollector.hasPermission("android.permission.ACCESS_FINE_LOCATION"));
                    statuses[3] = batteryStatCollector.buildSwitchAuthorizationStatus("microphone", batteryStatCollector.hasPermission("android.permission.RECORD_AUDIO"));
                    statuses[4] = batteryStatCollector.buildSwitchAuthorizationStatus("phone", batteryStatCollector.hasPermission("android.permission.READ_PHONE_STATE"));
                    statuses[5] = batteryStatCollector.buildSwitchAuthorizationStatus("storage", batteryStatCollector.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
                    deviceStatEvent.permissionAuthorizationStatus = statuses;
                }
                // The configuration is notified after every field is filled and before the package
                // is reported.
                Azeroth2.INSTANCE.getConfig().onDeviceStatCollected();
                statPackage.deviceStatEvent = deviceStatEvent;
                EvmeroManager.Holder.INSTANCE.reportStat(statPackage);
                return;
            case 9:
                EventReporter eventReporter = (EventReporter) this.target;
                // Storage is created lazily on first use and kept on the reporter for later runs.
                if (eventReporter.storage == null) {
                    eventReporter.storage = new EvmeroLogStorage(eventReporter.context, "evmero-log-db");
                }
                EvmeroLogStorage evmeroLogStorage = eventReporter.storage;
                // Locking the storage object serializes this reset with other code that
                // synchronizes on the same storage.
                synchronized (evmeroLogStorage) {
                    if (evmeroLogStorage.isReady()) {
                        try {
                            // Finds every record whose upload status is 1, sets it back to 0, and
                            // writes all of them in one transaction. A null or empty result writes
                            // nothing.
                            List<LogRecord2> list = evmeroLogStorage.logRecordDao.queryBuilder().where(LogRecordDao.Properties.UploadStat.eq(1)).list();
                            if (list != null) {
                                if (!list.isEmpty()) {
                                    for (LogRecord2 logRecord : list) {
                                        logRecord.uploadStat = 0;
                                    }
                                    evmeroLogStorage.logRecordDao.updateInTx(list);
                                }
                            }
                        } catch (Exception e) {
                            // Database errors are logged and not rethrown, so run() still returns
                            // normally.
                            Azeroth2.logger.error("EvmeroLogStorage", "Evmero-log db operation failed : ", e);
                            Objects.requireNonNull(evmeroLogStorage.logFailureReporter);
                        }
                    }
                }
                return;
            case 10:
                Bubble bubble = (Bubble) this.target;
                // Hands the bubble's content view and a DispatchTask wrapping the bubble to
                // WidgetUtils.runWhenSized, which decides when that task runs.
                WidgetUtils.runWhenSized(bubble.contentView, new DispatchTask(bubble));
                return;
            case 11:
                ((KwaiUploadListener) this.target).onSuccess();
                return;
            case 12:
                ((LivePushClient) this.target).pushListener.onScreenStopped();
                return;
            case 13:
                ((LivePushPresenter) this.target).backgroundPopup.update();
                return;
            case 14:
                LiveConnector liveConnector = (LiveConnector) this.target;
                LiveMessageListener liveMessageListener = liveConnector.messageListener;
                // With no listener attached, the resume event is dropped.
                if (liveMessageListener != null) {
                    liveMessageListener.onConnectionResume();
                }
                return;
            case 15:
                GifshowActivity gifshowActivity = (GifshowActivity) this.target;
                // The out-of-space toast is shown only while the activity is still alive, and any
                // error from showing it is printed rather than thrown.
                if (ActivityUtils.isActivityAlive(gifshowActivity)) {
                    try {
                        Toasts.error(R.string.no_space);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            case 16:
                Throwable caughtThrowable = (Throwable) this.target;
                try {
                    // Errors thrown by the crash monitor itself are printed, so they do not escape
                    // run().
                    CrashMonitor.handleCaughtException(caughtThrowable);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            case 17:
                File zipDir = (File) this.target;
                CrashFileUtils.deleteFile(zipDir);
                return;
            case 18:
                LoadingCircle loadingCircle = (LoadingCircle) this.target;
                Objects.requireNonNull(loadingCircle);
                // Both animators use the circle's duration, play once and decelerate, and they are
                // started back to back so they run together. The sweep value falls from 270 to 0
                // while the rotation value rises from 0 to 450.
                ValueAnimator sweepAnimator = ValueAnimator.ofInt(270, 0);
                sweepAnimator.setRepeatCount(0);
                sweepAnimator.setDuration(loadingCircle.duration);
                sweepAnimator.setInterpolator(new DecelerateInterpolator());
                sweepAnimator.addUpdateListener(new LoadingCircleSweepListener(loadingCircle, sweepAnimator, 0));
                sweepAnimator.start();
                ValueAnimator rotateAnimator = ValueAnimator.ofInt(0, 450);
                rotateAnimator.setRepeatCount(0);
                rotateAnimator.setDuration(loadingCircle.duration);
                rotateAnimator.setInterpolator(new DecelerateInterpolator());
                rotateAnimator.addUpdateListener(new RefreshAnimatorListener(loadingCircle, 0));
                rotateAnimator.start();
                return;
            case 19:
                SystemUiVisibilityHelper.AttachTask attachTask = (SystemUiVisibilityHelper.AttachTask) this.target;
                // Registers the helper that owns this task as the listener for system UI
                // visibility changes on its window's decor view.
                attachTask.outer.window.getDecorView().setOnSystemUiVisibilityChangeListener(attachTask.outer);
                return;
            default:
                // Code 20 lands here, as does any code not matched above. Before the long click,
                // the touch state is reset and the selection is updated.
                MovementTextView movementTextView = (MovementTextView) this.target;
                movementTextView.resetTouchState();
                movementTextView.updateSelection(true, true);
                movementTextView.performLongClick();
                return;
        }
    }

}
