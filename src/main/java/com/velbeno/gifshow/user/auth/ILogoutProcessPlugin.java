/*
 * Plugin contract for the logout flow: an availability check, a handler for config-sync errors,
 * and a call to show a logout dialog.
 */
package com.velbeno.gifshow.user.auth;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import callback.Callback;

import pluginapi.PluginApi;

public interface ILogoutProcessPlugin extends PluginApi {
    boolean isAvailable();

    void processSyncConfigError(Throwable error);

    void showLogoutDialog(FragmentActivity activity, Observable<Boolean> observable, Callback<Boolean> callback, boolean flag);
}
