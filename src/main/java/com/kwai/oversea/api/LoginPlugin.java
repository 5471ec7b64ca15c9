/*
 * Plugin contract for starting login, logging out with a Boolean result passed to an RxJava
 * Consumer, and reporting availability.
 */
package com.kwai.oversea.api;

import android.content.Context;

import io.reactivex.functions.Consumer;

import pluginapi.PluginApi;

public interface LoginPlugin extends PluginApi {

    void startLoginActivity(Context mContext);

    void logout(Consumer<Boolean> consumer);

    boolean isAvailable();
}
