/*
 * Gathers a device-state snapshot (hardware, memory, disk, audio, screen, battery, permissions,
 * app storage use and telephony ids) into a ClientStat.DeviceStatEvent and hands it to a callback.
 * start registers a battery-change receiver and stores the callback. The receiver records battery
 * readings; if more than an hour has passed since the last collection, it runs
 * buildDeviceStatePackage on the compute executor, passes the result to the callback, and then
 * unregisters itself. buildDeviceStatePackage draws on the helpers for storage occupancy,
 * permission status and the id list. Telephony ids are cached per SIM slot in static maps shared
 * by all instances, so each slot's ids are looked up at most once per process.
 */
package com.velbeno.gifshow.log.data;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.velbeno.bugly.DoNotLogCheckedException;
import com.velbeno.gifshow.log.LogInitConfig;
import com.velbeno.utility.AppConstants;
import com.velbeno.utility.DeviceUtils;

import app.storage.DefaultPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.Clock;
import app.util5.StringUtils;
import app.util5.TelephonyInfo;
import app.util5.RomUtils;

import app.concurrent.AppExecutors;

import app.storage2.StoragePaths;
import app.core2.ReflectionUtils;

import files.FileUtils;

import notification.NotificationChecker;


@DoNotLogCheckedException
public class AppDeviceStatCollector implements DataCollector<ClientStat.DeviceStatEvent> {

/**
 * Size breakdown of one directory, in bytes: totalSize counts top-level files plus whole
 * subdirectories, subFilesSize counts only the top-level files, and subFileSizes maps each
 * subdirectory name to its size.
 */
public static class StorageInfo {

    /**
     * Stays -1 until getDirectoryStorageInfo sets 1, 2 or 3; toString maps those to a label and
     * any other value to Unknown.
     */
    public int mountType = -1;
    public String path;
    public long totalSize = 0;
    public long subFilesSize;
    /**
     * Stays null when the directory has no subdirectories, and toString then omits the braces
     * block.
     */
    public Map<String, Long> subFileSizes;

    private StorageInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String mountName = "Unknown";
        switch (mountType) {
            case 1:
                mountName = "/data/data";
                break;
            case 2:
                mountName = "/sdcard";
                break;
            case 3:
                mountName = "/Android/data";
                break;
            default:
        }
        builder.append("Mounts: " + mountName);
        builder.append(" ,Name: " + path);
        // Sizes print as whole megabytes rounded down, so anything under 1 MB shows as 0.
        builder.append(" ,TotalSize: " + AppDeviceStatCollector.transformBytesInfoMB(totalSize));
        builder.append(" ,SubFilesSize: " + AppDeviceStatCollector.transformBytesInfoMB(subFilesSize));
        if (subFileSizes != null) {
            builder.append(" ,{");
            for (String name : subFileSizes.keySet()) {
                builder.append(" " + name + ": "
                    + AppDeviceStatCollector.transformBytesInfoMB(subFileSizes.get(name)));
            }
            builder.append("}");
        }
        return builder.toString();
    }
}

private final Context mContext;
private final LogInitConfig mLogConfiguration;
private DataCollector.OnCompleted<ClientStat.DeviceStatEvent> mDeviceStatEventOnCompleted;
/**
 * Starting at -1 makes the first battery broadcast always pass the one-hour check in onReceive.
 */
private long mLastCollectDeviceInfoTime = -1;
private int mBatteryTemperature;
private int mBatteryLevel;
private boolean mIsCharging;
/**
 * Registered by start for ACTION_BATTERY_CHANGED; because that broadcast is sticky, the current
 * battery state is delivered right after registration.
 */
private BroadcastReceiver mBatteryInfoReceiver = new BroadcastReceiver() {

@Override
public void onReceive(Context context, Intent intent) {
// Android reports temperature in tenths of a degree Celsius, e.g. 312 for 31.2 °C, and the value
// is stored unchanged; the level is the raw EXTRA_LEVEL, not divided by EXTRA_SCALE.
mBatteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
mBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
// A full battery is reported as charging as well.
mIsCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
    status == BatteryManager.BATTERY_STATUS_FULL;

// Throttles collection to once per 3,600,000 ms (one hour); a broadcast inside that window still
// updates the battery fields but builds no event.
if (System.currentTimeMillis() - mLastCollectDeviceInfoTime > 60 * 60 * 1000) {
mLastCollectDeviceInfoTime = System.currentTimeMillis();

// Building the snapshot reads files and walks directories, so it runs on the compute executor
// instead of inside onReceive.
AppExecutors.submitOnCompute(new Runnable() {
    @Override
    public void run() {
    // With no callback stored, nothing is built.
    if (mDeviceStatEventOnCompleted != null) {
    mDeviceStatEventOnCompleted.onCompleted(buildDeviceStatePackage());
    }
    }
});
}

// Unregisters after the first broadcast, so each start yields at most one snapshot; collecting
// again needs another start.
stop();
}
};

/**
 * Read by buildExtraDetectionInfo; when it is null the serialised stack is empty.
 */
public static StackTraceElement[] sTraceElements = null;

/**
 * Telephony ids per SIM slot, fetched once: a fetch that gave null is not repeated.
 */
static final class CachedId {
    final String value;
    /**
     * Every entry the code stores has this set to true, so while ID_CACHE_ENABLED holds, an entry
     * with a null value still blocks a new lookup.
     */
    final boolean fetched;

    CachedId(String value, Boolean fetched) {
        this.value = value;
        this.fetched = fetched;
    }
}

static final boolean ID_CACHE_ENABLED = true;
/**
 * Keyed by SIM slot index from 0; being static, these maps are shared by every collector instance
 * for the life of the process.
 */
static final Map<Integer, CachedId> sDeviceIdCache = new HashMap<>();
static final Map<Integer, CachedId> sMeidCache = new HashMap<>();
static final Map<Integer, CachedId> sImeiCache = new HashMap<>();

public AppDeviceStatCollector(
        Context context, LogInitConfig logConfiguration) {
    mContext = context;
    mLogConfiguration = logConfiguration;
}

/**
 * Builds one event from fresh system queries plus the battery fields cached by the receiver;
 * several reads are wrapped so that a failing source leaves its field at a default instead of
 * aborting the snapshot.
 */
private ClientStat.DeviceStatEvent buildDeviceStatePackage() {
    final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
    final ActivityManager activityManager =
        (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);

    // total memory is read once from /proc/meminfo (kB) and cached in bytes
    long memTotal;
    // DeviceUtils.sTotalMemory is a shared cache where 0 means not yet read; if /proc/meminfo
    // cannot be parsed it stays 0, so the read is retried next time and memory is reported as 0.
    if (DeviceUtils.sTotalMemory != 0L) {
        memTotal = DeviceUtils.sTotalMemory;
    } else {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("MemTotal")) {
                    // A line like "MemTotal:  3946552 kB" splits so that index 1 is the kB count;
                    // shifting left by 10 multiplies by 1024, giving 4041269248 bytes.
                    DeviceUtils.sTotalMemory = Long.parseLong(line.split("\\s+")[1]) << 10;
                    break;
                }
            }
        } catch (Exception e) {
            int debugLevel = AppConstants.DEBUG_LEVEL;
        }
        memTotal = DeviceUtils.sTotalMemory;
    }
    long availMem = memoryInfo.availMem;

    ClientStat.DeviceStatEvent stat = new ClientStat.DeviceStatEvent();
    stat.osVersion = String.valueOf(Build.VERSION.SDK_INT);
    stat.model = Build.MODEL;
    stat.cpuCores = Clock.getCpuCoreCount();
    // Shifting right by 20 turns bytes into MB, e.g. 4041269248 becomes 3854.
    stat.memory = (int) (memTotal >> 20);
    stat.densityDpi = metrics.densityDpi;
    stat.screenWidth = metrics.widthPixels;
    stat.screenHeight = metrics.heightPixels;
    stat.batteryTemperature = mBatteryTemperature;
    try {
        stat.cpuUsage = new BigDecimal(DeviceUtils.getCpuUsage()).setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
        // Available memory as a percentage of total, rounded to four places, e.g. 1 GiB available
        // of 4 GiB gives 25.0; the zero check avoids dividing by zero when the total could not be
        // read.
        stat.memoryUsage = memTotal != 0 ? new BigDecimal((float) (availMem * 100L) / memTotal).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue() : 0;
} catch (Exception e) {
}
    stat.battery = mBatteryLevel;
    stat.charging = mIsCharging;
    float volume = 0;
    AudioManager audio = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    if (audio != null) {
        try {
            int streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            int streamMaxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Music stream volume as a fraction of its maximum, scaled by 100 below, e.g. 7 of 15
            // gives 46.67.
            volume = streamMaxVolume == 0 ? 0 : (float) streamVolume / (float) streamMaxVolume;
} catch (Exception e) {
}
    }
    stat.volume = volume * 100;
    ContentResolver cr = mContext.getContentResolver();
    int brightness = 0;
    try {
        brightness = Settings.System.getInt(
            cr, Settings.System.SCREEN_BRIGHTNESS);
} catch (Exception e) {
        e.printStackTrace();
    }
    // The brightness setting runs from 0 to 255 and is scaled to a percentage, e.g. 128 gives
    // about 50.2; it stays 0 if the setting cannot be read.
    stat.brightness = brightness * 100f / 255f;
    AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    stat.usingEarphone = audioManager.isWiredHeadsetOn();

    File dataPath = Environment.getDataDirectory();
    StatFs dataStat = new StatFs(dataPath.getPath());
    long blockSize = dataStat.getBlockSizeLong();
    long blockCount = dataStat.getBlockCountLong();
    // Capacity of the data partition in bytes; diskFree below uses available blocks, which exclude
    // blocks reserved for the system.
    long total = blockCount * blockSize;
    stat.diskAll = (int) (total >> 20);
    File freeDataPath = Environment.getDataDirectory();
    StatFs freeDataStat = new StatFs(freeDataPath.getPath());
    long freeBlockSize = freeDataStat.getBlockSizeLong();
    long freeBlocks = freeDataStat.getAvailableBlocksLong();
    long free = freeBlocks * freeBlockSize;
    stat.diskFree =(int) (free >> 20);

    // Converts the byte count stored in shared preferences under that key, as spelled, to MB; it
    // is 0 when the key has never been written.
    stat.appDiskUsed = (int) (DefaultPreferences.prefs.getLong("CaculateCacheSize", 0L) >> 20);

    stat.imei = "";
    stat.imsi = "";
    String installerPackageName = "";
    Context context = mContext;
    if (context != null) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            installerPackageName =
                packageManager.getInstallerPackageName(context.getPackageName());
}
        if (installerPackageName == null) {
            installerPackageName = "";
        }

    }
    stat.installerPackageName = installerPackageName;
    // An empty id list gives an empty array.
    stat.imeis = Iterables.toArray(getIMEIList(mContext), String.class);
    stat.idfa = "";
    // Optional.fromNullable(null).or("") always yields an empty string; umengId may be overwritten
    // later with the output of buildExtraDetectionInfo.
    stat.umengId = (String) Optional.fromNullable(null).or("");
    stat.shumengId = (String) Optional.fromNullable(null).or("");
    try {
        // The Android id is cached in DeviceUtils; an empty result is fetched again on the next
        // snapshot.
        if (TextUtils.isEmpty(DeviceUtils.sAndroidId)) {
            DeviceUtils.sAndroidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    stat.androidId = !TextUtils.isEmpty(DeviceUtils.sAndroidId) ? DeviceUtils.sAndroidId : "";
    // ROM detection runs lazily, the first time romType is needed.
    if (RomUtils.romType == null) {
        RomUtils.detectRom();
    }
    stat.romVersion = new StringBuilder().append(RomUtils.romType).append(RomUtils.romVersion).toString();


    // Catching Throwable means a failure anywhere in this block leaves the fields it had not yet
    // set, such as notificationSetting, socName and the storage figures, at their defaults, while
    // the rest of the event is still returned.
    try {
        ClientStat.NotificationSettingPackage permissionSetting = new ClientStat.NotificationSettingPackage();
        // Below API 19 only status 0 is recorded, and permissionSetting is never attached to the
        // event; every assignment that follows sits in the API 19 branch.
        if (!DeviceUtils.isSdkAtLeast(19)) {
            permissionSetting.notificationStatus = 0;
} else {
            // The codes are 3 for enabled and 2 for disabled, the same pair getSwichStatusPackage
            // uses for permissions.
            permissionSetting.notificationStatus = new NotificationChecker(mContext).isEnabled() ? 3 : 2;
            // Runtime permissions exist from API 23, so the six-entry array is filled only there;
            // below it permissionStatus keeps its default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionSetting.permissionStatus = new ClientStat.SwitchAuthorizationStatusPackage[6];
                permissionSetting.permissionStatus[0] = getSwichStatusPackage("camera", hasPermission(android.Manifest.permission.CAMERA));
                permissionSetting.permissionStatus[1] = getSwichStatusPackage("contacts", hasPermission(Manifest.permission.READ_CONTACTS));
                permissionSetting.permissionStatus[2] = getSwichStatusPackage("location", hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
                permissionSetting.permissionStatus[3] = getSwichStatusPackage("microphone", hasPermission(Manifest.permission.RECORD_AUDIO));
                permissionSetting.permissionStatus[4] = getSwichStatusPackage("phone", hasPermission(Manifest.permission.READ_PHONE_STATE));
                permissionSetting.permissionStatus[5] = getSwichStatusPackage("storage", hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
}

            stat.notificationSetting = permissionSetting;
            stat.socName = RomUtils.getProperty("ro.board.platform");
            ClientStat.AppStorageOccupyPackage appStorage = getStorageOCuppy();
            stat.appStorageOccupy = appStorage;
            stat.appDiskUsedAll = appStorage.totalSize;
            stat.appDiskUsedPrivate = appStorage.privateSize;
            stat.permissionAuthorizationStatus = permissionSetting.permissionStatus;
            // umengId ends up holding the JSON from buildExtraDetectionInfo instead of the empty
            // string set earlier.
            stat.umengId = buildExtraDetectionInfo();
        }
    } catch (Throwable e) {
}
    return stat;
}


    /**
     * Serialises the APK source path and sTraceElements into a JSON object with keys installerPath
     * and stack; frames are written back to back as Class.method(line) with no separator.
     */
    private String buildExtraDetectionInfo() {
        HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("installerPath", mContext.getApplicationInfo().sourceDir);

        StringBuilder stack = new StringBuilder();
        if (sTraceElements != null) {
            for (int i = 0; i < sTraceElements.length; i++) {
                StackTraceElement element = sTraceElements[i];
                stack.append(element.getClassName() + "." + element.getMethodName() + "(" + element.getLineNumber() + ")");
            }
        }
        extraInfo.put("stack", stack.toString());
        return new Gson().toJson(extraInfo);
    }

/**
 * checkSelfPermission exists from API 23, and the only caller uses it inside the M check.
 */
private boolean hasPermission(String permission) {
    return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
}

private ClientStat.SwitchAuthorizationStatusPackage getSwichStatusPackage(String switchName, boolean openStatus) {
    ClientStat.SwitchAuthorizationStatusPackage swichStatus = new ClientStat.SwitchAuthorizationStatusPackage();
    swichStatus.name = switchName;
    // 3 means granted and 2 denied.
    swichStatus.status = openStatus ? 3 : 2;
    return swichStatus;
}

/**
 * Scans one level only: files directly inside tempFile add to both totalSize and subFilesSize,
 * while each subdirectory is sized recursively by FileUtils.getFolderSize and recorded by name. A
 * null directory yields an info with only mountType set; an empty or unreadable one keeps all
 * sizes at 0.
 */
private static StorageInfo getDirectoryStorageInfo(File tempFile, int mountPointType) {
    final StorageInfo storageInfo = new StorageInfo();
    storageInfo.mountType = mountPointType;
    if (tempFile == null) {
        return storageInfo;
    }
    storageInfo.path = tempFile.getAbsolutePath();
    // listFiles returns null when the path is not a directory or cannot be read.
    final File[] files = tempFile.listFiles();
    if (files != null && files.length > 0) {
        int size = files.length;
        for (int i = 0; i < size; i++) {
            File file = files[i];
            if (file == null) {
                continue;
            }
            if (file.isFile()) {
                final long fileSize = file.length();
                storageInfo.totalSize = storageInfo.totalSize + fileSize;
                storageInfo.subFilesSize = storageInfo.subFilesSize + fileSize;
            } else {
                if (storageInfo.subFileSizes == null) {
                    storageInfo.subFileSizes = new HashMap<>();
                }
                final long dirSize = FileUtils.getFolderSize(file);
                storageInfo.totalSize = storageInfo.totalSize + dirSize;
                storageInfo.subFileSizes.put(file.getName(), dirSize);
            }
        }
    }
    return storageInfo;
}

/**
 * Sums the app's footprint across the private data directory (type 1), StoragePaths.rootDir (type
 * 2) and the app's directory on external storage, whose cache directory gets its own breakdown
 * (type 3). Sizes are gathered in bytes and converted to whole MB at the end; the outer catch
 * keeps whatever totals were reached before an exception.
 */
private ClientStat.AppStorageOccupyPackage getStorageOCuppy() {
    long privateTotalSize = 0;
    long cacheDirStatsTotalSize = 0;
    long rootDirTotalSize = 0;
    String rootDirCahedStatInfo = null;
    long storageDirTotalSize = 0;
    String storageDirCachedStatInfo = null;
    long externalTotalSize = 0;
    long privateCacheTotalSize = 0;
    String privateCacheCahedStatInfo = null;
    try {
        // Both variables point to StoragePaths.rootDir, so rootDirSize and storageDirSize are
        // measured on the same directory.
        final File storageDirectory = StoragePaths.rootDir;
        final File rootDirectory = StoragePaths.rootDir;
        // The parent of the files directory is the app's private data directory.
        final File dataDir = mContext.getFilesDir().getParentFile();
        cacheDirStatsTotalSize = FileUtils.getFolderSize(mContext.getCacheDir());
        final StorageInfo dataDirStorageInfo = getDirectoryStorageInfo(dataDir, 1);
        privateTotalSize = dataDirStorageInfo.totalSize;

        final StorageInfo rootDirStorageInfo = getDirectoryStorageInfo(rootDirectory, 2);
        rootDirTotalSize = rootDirStorageInfo.totalSize;
        rootDirCahedStatInfo = new StringBuilder().append("[").
            append("{").append(dataDirStorageInfo.toString()).append("} ").append(",").
            append("{").append(rootDirStorageInfo.toString()).append("}")
            .append("]").toString();
        File[] files = null;
        if (storageDirectory != null) {
            try {
                files = storageDirectory.listFiles();
            } catch (Exception e) {
            }
        }

        // storageDirSize stays 0 and storageDirInfo empty when rootDir lists no entries.
        if (files != null && files.length > 0) {

            StorageInfo pkgInfo = getDirectoryStorageInfo(storageDirectory, 2);
            storageDirTotalSize = pkgInfo.totalSize;
            storageDirCachedStatInfo = pkgInfo.toString();
        }

        File extraDir = mContext.getExternalCacheDir();
        // The parent of the external cache directory is the app's directory on external storage;
        // getExternalCacheDir is null when external storage is unavailable, and the external
        // figures then stay 0.
        File privateAppStorageFile = extraDir != null ? extraDir.getParentFile() : null;
        files = null;
        if (privateAppStorageFile != null) {
            try {
                files = privateAppStorageFile.listFiles();
            } catch (Exception e) {
            }
        }
        if (files != null && files.length > 0) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                final File file = files[i];
                if (file.isFile()) {
                    externalTotalSize += file.length();
                } else if (!file.equals(extraDir)) {
                    externalTotalSize += FileUtils.getFolderSize(file);
                } else {
                    StorageInfo pkgInfo = getDirectoryStorageInfo(file, 3);
                    privateCacheTotalSize = pkgInfo.totalSize;
                    externalTotalSize += privateCacheTotalSize;
                    privateCacheCahedStatInfo = pkgInfo.toString();
                }
            }
        }
    } catch (Exception e) {
    }
    ClientStat.AppStorageOccupyPackage storageOccupy = new ClientStat.AppStorageOccupyPackage();
    // The total adds private, rootDir and external bytes; cacheDir lies inside the private data
    // directory and rootDir is the storage directory, so neither cacheSize nor rootDirSize is
    // added again.
    storageOccupy.totalSize = transformBytesInfoMB(privateTotalSize + storageDirTotalSize + externalTotalSize);
    storageOccupy.privateSize = transformBytesInfoMB(privateTotalSize);
    storageOccupy.cacheSize = transformBytesInfoMB(cacheDirStatsTotalSize);
    storageOccupy.rootDirSize = transformBytesInfoMB(rootDirTotalSize);
    storageOccupy.internalDirInfo = rootDirCahedStatInfo;
    // Each info string falls back to empty when its directory was never described.
    if (StringUtils.isEmpty(rootDirCahedStatInfo)) {
        storageOccupy.internalDirInfo = "";
}
    storageOccupy.storageDirSize = transformBytesInfoMB(storageDirTotalSize);
    storageOccupy.storageDirInfo = storageDirCachedStatInfo;
    if (StringUtils.isEmpty(storageDirCachedStatInfo)) {
        storageOccupy.storageDirInfo = "";
}
    storageOccupy.externalSize = transformBytesInfoMB(externalTotalSize);
    storageOccupy.externalCacheSize = transformBytesInfoMB(privateCacheTotalSize);
    storageOccupy.externalCacheInfo = privateCacheCahedStatInfo;
    if (StringUtils.isEmpty(privateCacheCahedStatInfo)) {
        storageOccupy.externalCacheInfo = "";
}

    return storageOccupy;
}

/**
 * Divides by 1048576 to get MB, scales by 100, truncates to int and then integer-divides by 100,
 * so the result is whole MB rounded down, e.g. 5,500,000 bytes gives 5.245, then 524, then 5.
 */
public static int transformBytesInfoMB(long size) {
    return (int) ((size / 1048576.0f) * 100) / 100;
}

/**
 * Collects the device id, MEID and IMEI for each SIM slot, in that order. Empty values are
 * skipped, and MEID and IMEI values already in the list are not added again. Each id comes from
 * its static cache when present. Otherwise it is fetched only if
 * TelephonyInfo.hasPhoneStatePermission allows, and the outcome, null included, is cached.
 */
private List<String> getIMEIList(Context context) {
List<String> result = new ArrayList<>();
TelephonyManager sharedTelephonyManager = TelephonyInfo.telephonyManager;
TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
int phoneCount = 1;
try {
// getPhoneCount is called by reflection; if that fails, phoneCount stays 1 and only slot 0 is
// queried.
phoneCount = (Integer) ReflectionUtils.invokeMethod(telephonyManager, "getPhoneCount");
} catch (Throwable e) {
}
for (int slot = 0; slot < phoneCount; slot++) {
String deviceId;
// The first branch reuses a stored id and the second a stored null, because fetched is always true
// once stored; a slot whose lookup failed is therefore never retried.
if (sDeviceIdCache.containsKey(slot) && sDeviceIdCache.get(slot).value != null) {
deviceId = sDeviceIdCache.get(slot).value;
} else if (ID_CACHE_ENABLED && sDeviceIdCache.containsKey(slot)
    && sDeviceIdCache.get(slot).fetched) {
deviceId = sDeviceIdCache.get(slot).value;
} else {
if (TelephonyInfo.hasPhoneStatePermission(context)) {
try {
// Lookups use the shared TelephonyInfo.telephonyManager; the local manager is used only for the
// slot count.
deviceId = (String) ReflectionUtils.invokeMethod(TelephonyInfo.telephonyManager, "getDeviceId", slot);
} catch (Throwable e) {
deviceId = null;
}
} else {
deviceId = null;
}
sDeviceIdCache.put(slot, new CachedId(deviceId, Boolean.TRUE));
}
// The device id is added without the duplicate check applied to MEID and IMEI below.
if (!TextUtils.isEmpty(deviceId)) {
result.add(deviceId);
}

String meid;
if (sMeidCache.containsKey(slot) && sMeidCache.get(slot).value != null) {
meid = sMeidCache.get(slot).value;
} else if (ID_CACHE_ENABLED && sMeidCache.containsKey(slot)
    && sMeidCache.get(slot).fetched) {
meid = sMeidCache.get(slot).value;
} else {
// getMeid(int) exists from API 26 (O), hence the version check; otherwise the slot caches null.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TelephonyInfo.hasPhoneStatePermission(context)) {
try {
meid = TelephonyInfo.telephonyManager.getMeid(slot);
} catch (Exception e) {
meid = null;
}
} else {
meid = null;
}
sMeidCache.put(slot, new CachedId(meid, Boolean.TRUE));
}
if (!TextUtils.isEmpty(meid) && !result.contains(meid)) {
result.add(meid);
}

String imei = null;
if (sImeiCache.containsKey(slot) && sImeiCache.get(slot).value != null) {
imei = sImeiCache.get(slot).value;
} else if (ID_CACHE_ENABLED && sImeiCache.containsKey(slot)
    && sImeiCache.get(slot).fetched) {
imei = sImeiCache.get(slot).value;
} else {
if (TelephonyInfo.hasPhoneStatePermission(context)) {
try {
// A failed reflective call leaves imei null, which is cached like any other result.
imei = (String) ReflectionUtils.invokeMethod(TelephonyInfo.telephonyManager, "getImei", slot);
} catch (Throwable e) {
}
}
sImeiCache.put(slot, new CachedId(imei, Boolean.TRUE));
}
if (!TextUtils.isEmpty(imei) && !result.contains(imei)) {
result.add(imei);
}
}
return result;
}

@Override
public void start(DataCollector.OnCompleted<ClientStat.DeviceStatEvent> callback) {
mContext.registerReceiver(mBatteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
mDeviceStatEventOnCompleted = callback;
}

@Override
public void stop() {
// Catches the exception thrown when the receiver is no longer registered, which happens when stop
// follows the self-unregister in onReceive.
try {
mContext.unregisterReceiver(mBatteryInfoReceiver);
} catch (Exception e) {
e.printStackTrace();
}
}
}
