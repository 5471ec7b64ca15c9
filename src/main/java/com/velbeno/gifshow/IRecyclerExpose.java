/*
 * Plugin interface, extending PluginApi, through which callers check availability, react to a tab
 * host fragment resuming, show a progress fragment on an activity, and pass a Throwable for
 * handling or classification.
 */
package com.velbeno.gifshow;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.fragment.ProgressFragment;

import pluginapi.PluginApi;

/**
 * List hooks of the host app: progress, errors and the not-signed-in alert.
 */
public interface IRecyclerExpose extends PluginApi {
    boolean isAvailable();

    void onTabHostResume(Fragment fragment);

    void showProgress(GifshowActivity gifshowActivity, ProgressFragment progressFragment);

    void handleException(Context context, Throwable throwable);

    boolean handleUserNotLoginFirstTimeAlert(Throwable throwable, View view);

    boolean isServerThrottling(Throwable throwable);
}
