package model;

import com.google.gson.annotations.SerializedName;

/**
 * One live-level badge step: levels at or above the threshold show this icon.
 */
public class LevelConfig {
    @SerializedName("levelThreshold")
    public int mLevelThreshold;
    @SerializedName("iconUrl")
    public String mIconUrl;

    public int getLevelThreshold() {
        return mLevelThreshold;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
