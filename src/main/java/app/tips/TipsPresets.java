/*
 * Shared tips configurations that pair the loading-failed, empty and loading layouts each with the
 * value 1.
 */
package app.tips;

import com.kwai.kibt.livepartner.game.R;

import config.TipsConfig;

public class TipsPresets {
    public static final TipsConfig loadingFailedTips = new TipsConfig(R.layout.tips_loading_failed, 1);
    public static final TipsConfig emptyTips = new TipsConfig(R.layout.tips_empty, 1);
    public static final TipsConfig loadingTips = new TipsConfig(R.layout.tips_loading, 1);
}
