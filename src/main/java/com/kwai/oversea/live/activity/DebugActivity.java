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

import app.core.AppGlobals;

import app.util2.StringUtils;

import listener.DidLongClickListener;

import prefs.PreferenceStore;

import session.UserSession;

import storage.PreferenceWriter;

/**
 * Debug screen that edits the values stored in preferences under "DebugHost", "DebugLaneId" and
 * "DebugToken".
 */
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
        didView.setText(AppGlobals.osName);
        didView.setOnLongClickListener(new DidLongClickListener(this));
        debugHostInput.setText(PreferenceStore.preferences.getString("DebugHost", ""));
        laneIdInput.setText(PreferenceStore.preferences.getString("DebugLaneId", ""));
        String token = PreferenceStore.preferences.getString("DebugToken", "");
        // If no debug token is stored yet, the current user's token is copied in and saved, so the
        // field starts with the active token.
        if (StringUtils.isEmpty(token)) {
            token = CurrentLiveUser.currentUser.getToken();
            PreferenceWriter.putString(PreferenceStore.preferences, "DebugToken", token);
        }
        tokenInput.setText(token);
    }

    public void onConfirm(View v) {
        String host = debugHostInput.getText().toString();
        PreferenceWriter.putString(PreferenceStore.preferences, "DebugHost", host);
        String laneId = laneIdInput.getText().toString();
        // An empty lane id stores an empty string rather than a wrapped value.
        String laneValue = !TextUtils.isEmpty(laneId) ? ("{\"laneId\":\"" + laneId + "\"}") : "";
        PreferenceWriter.putString(PreferenceStore.preferences, "DebugLaneId", laneValue);
        String token = tokenInput.getText().toString();
        // The session token changes only between beginUpdate and endUpdate. An empty field leaves
        // the session token alone but still overwrites "DebugToken", so the next onCreate refills
        // it from the current user.
        CurrentLiveUser.currentUser.beginUpdate();
        if (!StringUtils.isEmpty(token)) {
            UserSession.tokenStore.setToken(token);
        }
        CurrentLiveUser.currentUser.endUpdate();
        SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
        editor.putString("DebugToken", token);
        editor.apply();
        finish();
    }

    /**
     * Only fills the host field; nothing is saved until onConfirm.
     */
    public void stagingHost(View view) {
        debugHostInput.setText("api.staging.example");
    }

    @Override
    public String getPageUrl() {
        return null;
    }
}
