/*
 * Keeps per-type success and failure counts in two static maps and judges whether a type's hit
 * rate can be relied on. Every method synchronizes on the class.
 */
package app.util7;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点成功失败统计数据服务
 */
public class HitRateStats {
    // store success counter
    public static Map<String, Integer> successCounts = new HashMap<String, Integer>();

    // store fail counter
    public static Map<String, Integer> failCounts = new HashMap<String, Integer>();

    private static final int MIN_COUNTER = 10;
    private static final float UNRELIABLE_HIT_RATE = 0.5f;

    /**
     * A null or empty type returns 0 without touching the map.
     */
    public synchronized static int getSuccessCount(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }

        Integer c = successCounts.get(type);
        return c == null ? 0 : c.intValue();
    }

    public synchronized static int getFailCount(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        Integer c = failCounts.get(type);
        return c == null ? 0 : c.intValue();
    }

    /**
     * Unreliable when fewer than MIN_COUNTER events exist or successes fall below half. For
     * example, 6 successes and 3 failures total 9, which is unreliable; 6 and 4 give 0.6, which is
     * reliable; 4 and 6 give 0.4, unreliable. An unknown or null type totals 0 and is unreliable.
     */
    public synchronized static boolean isUnreliable(String type) {
        int success = 0, fail = 0;
        if (successCounts.containsKey(type)) {
            try {
                success = successCounts.get(type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (failCounts.containsKey(type)) {
            try {
                fail = failCounts.get(type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        int total = success + fail;
        if (total < MIN_COUNTER) {
            return true;
        }

        float rate = (float) success * 1.0f / (float) total;
        if (rate < UNRELIABLE_HIT_RATE) {
            return true;
        }
        return false;
    }
}
