package com.velbeno.gifshow.live.widget.medal;

import android.content.Context;

/**
 * The anchor-level badge: the level's medal picture.
 */
public class AnchorLevelMedalView extends CustomMedalView {
    public AnchorLevelMedalView(Context context) {
        super(context);
    }
}
