/*
 * Implements the login plugin: a logout that wipes stored credentials and profile data, and a way
 * to open LoginActivity; isAvailable() reports false.
 */
package com.kwai.oversea.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import auth.AuthSaver;
import auth.AuthStore;

import com.kwai.oversea.api.LoginPlugin;
import com.velbeno.gifshow.event.LogoutEvent;

import app.concurrent.AppExecutors;

import io.reactivex.functions.Consumer;

import user.CurrentLiveUser;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public class LoginPluginImpl implements LoginPlugin {

    @Override
    public boolean isAvailable() {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void logout(Consumer<Boolean> consumer) {
        // Read up front because several preference keys carry the user id as a suffix; for id
        // "123" the key is "gifshow_allow_msg123".
        String userId = CurrentLiveUser.getUserId();

        AuthStore authStore = AuthStore.INSTANCE;
        // In-memory credentials are reset to empty strings and id "0" before the persisted keys
        // are removed.
        authStore.setToken("");
        authStore.setId("0");
        Intrinsics.checkNotNullParameter("", "avatar");
        AuthStore.INSTANCE.getInfo().setAvatar("");
        authStore.setName("");
        authStore.removePref("gifshow_token");
        authStore.removePref("gifshow_userid");
        authStore.removePref("gifshow_name");
        authStore.removePref("gifshow_avatar");
        authStore.removePref("gifshow_api_st");
        authStore.removePref("gifshow_api_client_salt");
        authStore.removePref("gifshow_pass_token");
        authStore.removePref("gifshow_sid");
        authStore.removePref("gifshow_avatars");
        authStore.removePref("gifshow_background");
        authStore.removePref("gifshow_backgrounds");
        authStore.removePref("gifshow_sex");
        authStore.removePref("gifshow_private_user"+userId);
        authStore.removePref("gifshow_private_location"+userId);
        authStore.removePref("gifshow_allow_comment"+userId);
        authStore.removePref("gifshow_allow_msg"+userId);
        authStore.removePref("gifshow_allow_save"+userId);
        authStore.removePref("gifshow_message_privacy"+userId);
        authStore.removePref("gifshow_is_new_third_platform_user"+userId);
        authStore.removePref("gifshow_security_token");
        authStore.removePref("token_client_salt");
        authStore.removePref("key_kwaiid");
        authStore.removePref("gifshow_owner_count");
        authStore.removePref("gifshow_allow_others_download"+userId);

        // The save runs on a background executor after all removals are queued. LogoutEvent is
        // then posted to the default EventBus.
        AppExecutors.execute(AuthSaver.INSTANCE);
        EventBus.getDefault().post(new LogoutEvent());

        // The consumer is optional and always receives true. Any exception it throws is swallowed,
        // so logout is never reported as failed.
        if (consumer != null) {
            try {
                consumer.accept(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
