/*
 * Debug settings screen that lets a developer view the device id and edit an API host, a lane id
 * and a session token, all kept in the default shared preferences under "DebugHost", "DebugLaneId"
 * and "DebugToken". onCreate fills the fields from those keys. onConfirm writes them back,
 * installs a non-empty token into AuthStore, saves it in the background and closes the screen.
 */
package com.kwai.oversea.live.activity;


import user.CurrentLiveUser;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.activity.GifshowActivity;

import app.device.DeviceIdProvider;

import app.util5.StringUtils;

import listener.DidLongClickListener;

import app.storage.DefaultPreferences;

import auth.AuthSaver;
import auth.AuthStore;

import app.concurrent.AppExecutors;


public class DebugActivity extends GifshowActivity {
    public EditText debugHostInput;
    public EditText tokenInput;
    public EditText laneIdInput;
    public TextView didView;
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);
        tokenInput = findViewById(R.id.debug_token);
        debugHostInput = findViewById(R.id.debug_host);
        laneIdInput = findViewById(R.id.debug_laneid);
        didView = findViewById(R.id.debug_did);
        // The device id is only displayed; long presses on it go to DidLongClickListener with this
        // activity.
        didView.setText(DeviceIdProvider.deviceId);
        didView.setOnLongClickListener(new DidLongClickListener(this));
        debugHostInput.setText(DefaultPreferences.prefs.getString("DebugHost", ""));
        laneIdInput.setText(DefaultPreferences.prefs.getString("DebugLaneId", ""));
        String token = DefaultPreferences.prefs.getString("DebugToken", "");
        // With no saved debug token, the field is seeded from the logged-in user's token and that
        // value is stored at once, so the key is filled from the first visit.
        if (StringUtils.isEmpty(token)) {
            token = CurrentLiveUser.INSTANCE.getToken();
            DefaultPreferences.prefs.edit().putString("DebugToken", token).apply();
        }
        tokenInput.setText(token);
    }

    public void onConfirm(View v) {
        String host = debugHostInput.getText().toString();
        DefaultPreferences.prefs.edit().putString("DebugHost", host).apply();
        String laneId = laneIdInput.getText().toString();
        // The lane id is stored wrapped as a JSON object: "abc" becomes {"laneId":"abc"}, and an
        // empty field stores "" rather than an empty object.
        String laneValue = !TextUtils.isEmpty(laneId) ? ("{\"laneId\":\"" + laneId + "\"}") : "";
        DefaultPreferences.prefs.edit().putString("DebugLaneId", laneValue).apply();
        String token = tokenInput.getText().toString();
        // A non-empty token replaces the session token and is saved. An empty field leaves the
        // session token alone but still overwrites "DebugToken", so the next onCreate refills it
        // from the current user.
        if (!StringUtils.isEmpty(token)) {
            AuthStore.INSTANCE.setToken(token);
            AppExecutors.execute(AuthSaver.INSTANCE);
        }
        SharedPreferences.Editor editor = DefaultPreferences.prefs.edit();
        editor.putString("DebugToken", token);
        editor.apply();
        finish();
    }

    /**
     * Only fills the host field; nothing is saved until onConfirm runs.
     */
    public void stagingHost(View view) {
        debugHostInput.setText("api.staging.example");
    }

    public String getPageUrl() {
        return null;
    }
}
