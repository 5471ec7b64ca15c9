/*
 * Home screen that hosts LiveHomeFragment and is logged as "PARTNER_HOMEPAGE". A logged-out user
 * is sent to the login screen through LoginPlugin and this activity finishes. When a new intent
 * arrives while LiveStreamService is running, the live stream screen is opened again.
 */
package com.kwai.oversea.live.activity;

import user.CurrentLiveUser;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.oversea.api.LoginPlugin;
import com.kwai.oversea.live.service.LiveStreamService;
import com.velbeno.gifshow.activity.PartnerBaseActivity;

import announcement.LiveHomeFragment;

import model.LiveStreamParams;

import plugin.ClassUtils;

public class LiveActivity extends PartnerBaseActivity {
    @Override
    public Fragment createFragment() {
        return new LiveHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's own background so only the fragment's views draw.
        getWindow().getDecorView().setBackground(null);
        boolean loggedIn = CurrentLiveUser.isLoggedIn();
        if (!loggedIn) {
            ClassUtils.getPlugin(LoginPlugin.class).startLoginActivity(this);
        }
        // Finishing after starting login leaves the login screen in front instead of this home
        // screen.
        if (!loggedIn) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (LiveStreamService.isServiceRunning(this)) {
            LiveStreamParams config = new LiveStreamParams();
            // Mode 0 reopens the stream screen without closing it: LiveStreamActivity.onNewIntent
            // posts a close event only for mode 1.
            config.mode = 0;
            LiveStreamActivity.launch(this, config);
        }
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public String getPageName() {
        return "PARTNER_HOMEPAGE";
    }
}
