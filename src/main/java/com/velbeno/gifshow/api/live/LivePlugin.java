package com.velbeno.gifshow.api.live;

import android.content.Context;
import android.content.Intent;

import pluginapi.PluginApi;

/**
 * The live part of the app, reached through the plugin registry.
 */
public interface LivePlugin extends PluginApi {
    /** The intent that opens the live home screen. */
    Intent getHomeActivityIntent(Context context);
}
