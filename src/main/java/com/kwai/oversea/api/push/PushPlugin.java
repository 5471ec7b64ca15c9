/*
 * Plugin contract for push messaging: it builds an init module, registers push, subscribes to
 * topics, handles intents, exposes provider tokens and offers test hooks.
 */
package com.kwai.oversea.api.push;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import app.init.InitModule;

import pluginapi.PluginApi;

public interface PushPlugin extends PluginApi {
    /**
     * As interface fields these key strings are implicitly public static final, so implementers
     * and callers share one set of values.
     */
    String SERVER_KEY = "server_key";
    String LOCAL = "local";
    String RECEIEVE_PUSH = "receieve_push";
    String PROVIDER = "provider";
    String MESSAGE_ID = "message_id";
    String DATA = "data";

    InitModule createPushInitModule();

    void registerAllPush();

    void requestApiPush(int retryTime);

    void subscribePushTopic(String topic);

    void processNewIntentPush(Activity activity, Intent intent);

    Map<String, String> getPushRegisterProviderTokens();

    void testForStyle17();

    void testForStyle3();

    void testForStyleWelcome();

    void onHandleHomeBackPressEvent();

    boolean isAvailable();
}
