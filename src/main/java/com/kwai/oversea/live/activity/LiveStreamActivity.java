/*
 * Full-screen live push screen hosting LiveStreamFragment. launch() packs a LiveStreamParams under
 * "key_live_launch_param", and getPageParams reads it back to build logging parameters. The window
 * stays awake and immersive, and swipe-back translucency is turned off by reflection. A
 * LiveStreamCloseEvent goes out on the default EventBus when the activity is destroyed and when a
 * new intent carries mode 1.
 */
package com.kwai.oversea.live.activity;

import user.CurrentLiveUser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.kwai.oversea.live.event.LiveStreamCloseEvent;
import com.velbeno.gifshow.activity.PartnerBaseActivity;
import com.velbeno.gifshow.log.LogParamsUtil;
import com.velbeno.gifshow.util.swipe.SwipeBackUtils;

import announcement.LiveStreamFragment;

import app.util5.ImmersiveModeHelper;

import model.LiveStreamParams;

import org.greenrobot.eventbus.EventBus;

public class LiveStreamActivity extends PartnerBaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ImmersiveModeHelper immersiveHelper;

    @Override
    public Fragment createFragment() {
        return new LiveStreamFragment();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as a service, which
     * Android otherwise rejects.
     */
    public static void launch(Context context, LiveStreamParams config) {
        Intent intent = new Intent(context, LiveStreamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_live_launch_param", config);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPageParams() {
        Intent intent = getIntent();
        // With no intent or no launch params, the page params are "" and nothing else is logged.
        LiveStreamParams launchConfig = intent == null ? null : (LiveStreamParams) intent.getParcelableExtra("key_live_launch_param");
        if (launchConfig == null) {
            return "";
        }
        LogParamsUtil.Builder builder = new LogParamsUtil.Builder();
        builder.add("live_stream_id", launchConfig.liveStreamId);
        // Whatever the params hold, the push is always logged as a non-PK game live.
        builder.add("is_pk_live", "0");
        builder.add("live_type", "GAME");
        builder.add("author_id", CurrentLiveUser.getUserId());
        return builder.params.toString();
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "LIVE_PUSH";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before the base class builds the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // onStart and onWindowFocusChanged use this helper, so it has to be created here first.
        immersiveHelper = new ImmersiveModeHelper(getWindow());
        // Turn the window opaque again through the hidden Activity#convertFromTranslucent
        if (SwipeBackUtils.convertFromTranslucentMethod == null) {
            // The reflective lookup is cached in a static field on SwipeBackUtils, so it runs at
            // most once per process. If the method does not exist, onCreate stops here and the
            // window keeps its current translucency.
            try {
                (SwipeBackUtils.convertFromTranslucentMethod = Activity.class.getDeclaredMethod("convertFromTranslucent")).setAccessible(true);
            } catch (NoSuchMethodException e) {
                return;
            }
        }
        try {
            SwipeBackUtils.convertFromTranslucentMethod.invoke(this);
        } catch (Exception e) {
            // best effort, failures are ignored
        }
    }

    @Override
    public void onDestroy() {
        // Posted before the base teardown, while this activity can still be passed along in the
        // event.
        EventBus.getDefault().post(new LiveStreamCloseEvent(this));
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveStreamParams config = intent.getParcelableExtra("key_live_launch_param");
        // Only mode 1 asks the running stream to close, passing its reason; other modes, or a
        // missing config, are ignored here.
        if (config != null && 1 == config.mode) {
            EventBus.getDefault().post(new LiveStreamCloseEvent(this, config.reason));
        }
    }

    @Override
    public void onStart() {
        // Immersive mode is reapplied on every start and every regain of focus, not only once in
        // onCreate.
        immersiveHelper.enableImmersive();
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            immersiveHelper.enableImmersive();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
