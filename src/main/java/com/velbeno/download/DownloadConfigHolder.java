package com.velbeno.download;

import android.content.Context;
import android.util.Pair;

import com.velbeno.utility.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download module's context, directory and switches. No pre-download speed or priority
 * overrides are configured in this app: the maps and the pattern list are empty.
 */
public final class DownloadConfigHolder {
    private static Context sContext;
    private static File sDownloadDir;

    private DownloadConfigHolder() {
    }

    public static void holdContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void holdDownloadDir(File dir) {
        sDownloadDir = dir;
    }

    public static Context getContext() {
        return sContext;
    }

    public static File getDownloadDir() {
        return sDownloadDir;
    }

    public static boolean isLowPhone() {
        return DeviceUtils.getDeviceLevel(sContext) == DeviceUtils.DeviceLevel.LOW;
    }

    /** This app ships outside China: downloaded APKs are not installed by the downloader. */
    public static boolean isOversea() {
        return true;
    }

    public static boolean isEnableDetailedSpeedLimit() {
        return false;
    }

    /** Pre-download speed cap in kbps; negative means no cap. */
    public static int getHodorPreDownloadSpeed() {
        return -1;
    }

    /** Pre-download byte rate for liulishuo; 0 means no cap. */
    public static int getLiulishuoPreDownloadRate() {
        return 0;
    }

    public static Map<String, Integer> getSpeedMapBizTypeKey() {
        return new HashMap<>();
    }

    public static Map<String, Integer> getPriorityMapBizTypeKey() {
        return new HashMap<>();
    }

    public static List<Pair<String, Integer>> getPriorityListBlurUrlKey() {
        return new ArrayList<>();
    }
}
