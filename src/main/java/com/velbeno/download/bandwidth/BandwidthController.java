/*
 * Keeps per-URL byte rate limits in four concurrent maps, one for pre-download tasks and three
 * tiered by control level. getByteRateLimit checks the pre-download map first and then, only when
 * the control level is positive, the tiered maps, while getSpeedLimit passes that result through
 * rateToSpeed. The limit methods fill the maps and the resume methods remove a URL's entries.
 * setBandwidthLimitLevel chooses which tiers are read, so a limit stored at a tier above the
 * current level has no effect until the level is raised.
 */
package com.velbeno.download.bandwidth;

import com.velbeno.download.DownloadConfigHolder;
import com.velbeno.download.DownloadManager;
import com.velbeno.utility.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BandwidthController {
    private static final String TAG = "KwaiDownloadBandWidth";
    private static final boolean DEBUG = DownloadManager.DEBUG;
    /**
     * Zero disables the tiered limits, and any value outside 1 to 3 makes getLevelByteRateLimit
     * return null.
     */
    private int mControlLevel = 0;
    /**
     * Keyed by URL with the byte rate given to limitTaskDownloadBandwidth; ConcurrentHashMap
     * rejects null keys and values, so a null url throws NullPointerException.
     */
    private Map<String, Integer> mLevel1LimitUrls = new ConcurrentHashMap();
    private Map<String, Integer> mLevel2LimitUrls = new ConcurrentHashMap();
    private Map<String, Integer> mLevel3LimitUrls = new ConcurrentHashMap();
    private Map<String, Integer> mPreDownloadLimitUrls = new ConcurrentHashMap();

    // A higher control level also applies the limits of all lower levels, lowest level first.
    private Integer getLevelByteRateLimit(String url) {
        switch (this.mControlLevel) {
            case 1:
                return this.mLevel1LimitUrls.get(url);
            case 2:
                Integer level1Limit = this.mLevel1LimitUrls.get(url);
                return level1Limit == null ? this.mLevel2LimitUrls.get(url) : level1Limit;
            case 3:
                Integer limit = this.mLevel1LimitUrls.get(url);
                // The assignment inside the condition reads level 2 only when level 1 has no
                // entry, and a non-null level 2 value is returned below.
                if (limit == null && (limit = this.mLevel2LimitUrls.get(url)) == null) {
                    return this.mLevel3LimitUrls.get(url);
                }
                return limit;
            default:
                return null;
        }
    }

    private Integer getPreDownloadTaskByteRateLimit(String url) {
        return this.mPreDownloadLimitUrls.get(url);
    }

    // Converts a byte rate limit into a speed limit, scaled by network type and never below 800; -1 means unlimited.
    private int rateToSpeed(int byteRate) {
        // Example: byteRate 10 gives 1600 when NetworkUtils.isWifiConnected(...) is true, else 800. byteRate 3
        // gives 480 or 240, both raised to 800. Zero or negative gives -1.
        return byteRate > 0 ? Math.max(NetworkUtils.isWifiConnected(DownloadConfigHolder.getContext()) ? byteRate * 160 : byteRate * 80, 800) : -1;
    }

    /**
     * A pre-download limit wins at every control level: a URL with pre-download limit 5 and level
     * 1 limit 2, at level 1, returns 5. With no matching entry the result is -1.
     */
    public int getByteRateLimit(String url) {
        Integer preDownloadTaskByteRateLimit = getPreDownloadTaskByteRateLimit(url);
        if (preDownloadTaskByteRateLimit != null) {
            return preDownloadTaskByteRateLimit;
        }
        if (this.mControlLevel <= 0) {
            return -1;
        }
        Integer levelByteRateLimit = getLevelByteRateLimit(url);
        if (levelByteRateLimit != null) {
            return levelByteRateLimit;
        }
        return -1;
    }

    public int getSpeedLimit(String url) {
        return rateToSpeed(getByteRateLimit(url));
    }

    public void limitPreDownloadTaskBandwidth(String url, int byteRateLimit) {
        this.mPreDownloadLimitUrls.put(url, Integer.valueOf(byteRateLimit));
    }

    /**
     * Levels other than 1 to 3 are ignored, and a second call for the same url and level
     * overwrites the earlier limit.
     */
    public void limitTaskDownloadBandwidth(int level, String url, int byteRateLimit) {
        switch (level) {
            case 1:
                this.mLevel1LimitUrls.put(url, Integer.valueOf(byteRateLimit));
                return;
            case 2:
                this.mLevel2LimitUrls.put(url, Integer.valueOf(byteRateLimit));
                return;
            case 3:
                this.mLevel3LimitUrls.put(url, Integer.valueOf(byteRateLimit));
                return;
            default:
                return;
        }
    }

    public void resumePreDownloadTaskBandwidth(String url) {
        this.mPreDownloadLimitUrls.remove(url);
    }

    /**
     * Clears all three tiers but leaves any pre-download limit in place.
     */
    public void resumeTaskDownloadBandwidth(String url) {
        this.mLevel1LimitUrls.remove(url);
        this.mLevel2LimitUrls.remove(url);
        this.mLevel3LimitUrls.remove(url);
    }

    /**
     * The level is not checked; it is read on each lookup, so the next getByteRateLimit call uses
     * it.
     */
    public void setBandwidthLimitLevel(int level) {
        this.mControlLevel = level;
    }
}
