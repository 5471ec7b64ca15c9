package com.velbeno.gifshow.live.widget.medal;

import android.content.Context;

/**
 * The fans-group badge: the group's medal picture.
 */
public class FansGroupMedalView extends CustomMedalView {
    public FansGroupMedalView(Context context) {
        super(context);
    }
}
