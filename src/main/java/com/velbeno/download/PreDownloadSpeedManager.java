/*
 * Computes speed limits for pre-download tasks and judges whether the network is too poor to run
 * them. The network limit scales the estimated downstream bandwidth by a factor, then clamps it
 * between a minimum and a maximum that depends on the device. The biz-type limit comes from a
 * config map and has only a lower clamp. isBadNetwork is what PreDownloadDispatcher polls to pause
 * and resume work, and the tunables are mutable statics changed through the setters.
 */
package com.velbeno.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.aegon.netcheck.NetworkQualityEstimator;
import com.velbeno.utility.NetworkUtils;
import com.velbeno.utility.NetworkUtilsCached;

import java.util.Map;

public class PreDownloadSpeedManager {
    private static final boolean DEBUG = DownloadManager.DEBUG;

    private static float LIMIT_SPEED_FACTOR = 0.2F;

    private static int MIN_LIMIT_SPEED = 600;
    private static int MAX_LIMIT_SPEED = 4_000;
    private static int MAX_LIMIT_SPEED_FOR_LOW_PHONE = 1_600;

    private static final String TAG = "speed-limit-v2";

    // <=1500 kbps 为不好用的网络
    private static int PAUSE_DOWN_STREAM_THRESHOLD = 1500;

    /**
     * Only factors in (0, 1] are accepted. Any other value is ignored and the previous factor
     * stays.
     */
    public static void setLimitSpeedFactor(float factor) {
        if (factor > 0 && factor <= 1) {
            LIMIT_SPEED_FACTOR = factor;
        }
    }

    public static void setMinLimitSpeed(int limitSpeed) {
        MIN_LIMIT_SPEED = limitSpeed;
    }

    /**
     * There is no validation here. A negative maximum later means no upper cap, because
     * getLimitSpeedByNetwork turns it into Integer.MAX_VALUE.
     */
    public static void setMaxLimitSpeed(int limitSpeed) {
        MAX_LIMIT_SPEED = limitSpeed;
    }

    public static void setMaxLimitSpeedForLowPhone(int limitSpeed) {
        MAX_LIMIT_SPEED_FOR_LOW_PHONE = limitSpeed;
    }


    /**
     * 根据 biz_type 获取限速
     */
    public static int getLimitSpeedByBizTypeConfig(@NonNull DownloadTask task) {
        // Returns 0 for a null task or for a bizType with no configured entry. A negative
        // configured value becomes Integer.MAX_VALUE. Anything below MIN_LIMIT_SPEED is raised to
        // it, so 300 becomes 600 with the defaults.
        if (task == null) {
            return 0;
        }

        Map<String, Integer> map = DownloadConfigHolder.getSpeedMapBizTypeKey();
        String bizType = task.getBizType();
        if (TextUtils.isEmpty(bizType) || !map.containsKey(bizType)) {
            return 0;
        } else {
            int limitSpeed = map.get(bizType);
            if (limitSpeed < 0) {
                limitSpeed = Integer.MAX_VALUE;
            }
            if (limitSpeed < MIN_LIMIT_SPEED) {
                limitSpeed = MIN_LIMIT_SPEED;
            }
            if (DEBUG) {
                task.getBizType();
            }
            return limitSpeed;
        }
    }


    /**
     * 根据 bandwidth 获取限速
     */
    public static int getLimitSpeedByNetwork() {
        if (!DownloadConfigHolder.isEnableDetailedSpeedLimit()) {
            // 普通 Hodor 预下载旧业务，所有任务都用统一的限速配置
            return DownloadConfigHolder.getHodorPreDownloadSpeed();
        }

        // 获取估算出来的下行速度
        int bandwidth = NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;

        // A negative estimate falls back to the same uniform configured speed used when the
        // detailed limit is off.
        if (bandwidth < 0) {
            return DownloadConfigHolder.getHodorPreDownloadSpeed();
        }

        // 按比例
        int limitSpeed = (int) (bandwidth * LIMIT_SPEED_FACTOR);
        // 如果是低端机，更严格地限速
        int maxLimitSpeed;
        if (DownloadConfigHolder.isLowPhone()) {
            maxLimitSpeed = MAX_LIMIT_SPEED_FOR_LOW_PHONE;
        } else {
            maxLimitSpeed = MAX_LIMIT_SPEED;
        }
        if (maxLimitSpeed < 0) {
            maxLimitSpeed = Integer.MAX_VALUE;
        }

        if (DEBUG) {
            DownloadConfigHolder.isLowPhone();
        }

        if (limitSpeed < 0) {
            limitSpeed = Integer.MAX_VALUE;
        }

        if (limitSpeed < MIN_LIMIT_SPEED) {
            limitSpeed = MIN_LIMIT_SPEED;
        }

        // The cap is applied after the floor, so it wins: if the maximum is set below
        // MIN_LIMIT_SPEED, the maximum is returned.
        if (limitSpeed <= maxLimitSpeed) {
            return limitSpeed;
        } else {
            return maxLimitSpeed;
        }
    }

    /**
     * The network counts as bad when NetworkQualityEstimator.getScore() is ≤ 0 (checked only when a
     * context exists), or when bandwidth is in [0, 1500]. A negative bandwidth alone does not
     * count as bad.
     */
    public static boolean isBadNetwork() {
        if (DEBUG) {
            int debugBandwidth = NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;
            NetworkQualityEstimator.getScore();
            int signalStrength = NetworkQualityEstimator.getMetrics().signalStrength;
        }

        // 网络质量估算值 <= 0 时视为差网络，暂停所有预下载任务
        Context context = DownloadConfigHolder.getContext();
        // The score check runs only when a context has been set. Without one, the bandwidth test
        // alone decides.
        if (context != null) {
            boolean networkUtilsState = NetworkUtils.isNetworkConnected(context);
            int cachedNetworkState = NetworkUtilsCached.networkType;
            if (NetworkQualityEstimator.getScore() <= 0) {
                return true;
            }
        }

        // 只以 bandwidth 来判断网络好坏
        int bandwidth = NetworkQualityEstimator.getMetrics().downstreamThroughputKbps;
        return bandwidth >= 0 && bandwidth <= PAUSE_DOWN_STREAM_THRESHOLD;
    }
}
