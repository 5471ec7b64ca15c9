package com.velbeno.gifshow.user.auth;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import callback.Callback;

import plugin.Plugin;

/**
 * Logout plugin contract; isAvailable reports whether an implementation can be used.
 */
public interface ILogoutProcessPlugin extends Plugin {
    boolean isAvailable();

    void processSyncConfigError(Throwable error);

    void showLogoutDialog(FragmentActivity activity, Observable<Boolean> observable, Callback<Boolean> callback, boolean flag);
}
