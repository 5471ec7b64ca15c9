package com.kwai.oversea.live;

import android.content.Context;
import android.content.Intent;

import com.kwai.oversea.live.activity.LiveActivity;
import com.velbeno.gifshow.api.live.LivePlugin;

/**
 * The live plugin: where the live part of the app starts.
 */
public class LivePluginImpl implements LivePlugin {
    @Override
    public Intent getHomeActivityIntent(Context context) {
        return new Intent(context, LiveActivity.class);
    }
}
