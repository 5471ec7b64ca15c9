/*
 * Opens the debug activity from the application context and reports whether the build is
 * pre-online. It also keeps, in static fields, the stream id and author flag that initLiveInfo
 * receives; monitoring stays true from that call until livePushKSMlkStopMonitor clears it.
 */
package com.kwai.oversea.live;

import android.content.Intent;

import com.kwai.oversea.api.DebugPlugin;
import com.kwai.oversea.live.activity.DebugActivity;
import com.velbeno.gifshow.api.live.LiveDebugPlugin;

import app.core3.AppInfo;
import app.util2.AppUtils;

/**
 * The debug page plugin: available on pre-online builds only. It also keeps the live room being
 * pushed, for the debug page.
 */
public class DebugPluginImpl implements DebugPlugin, LiveDebugPlugin {
    public static String liveStreamId;
    public static boolean isAuthor;
    public static boolean monitoring;

    @Override
    public void showDebugPage() {
        Intent intent = new Intent(AppInfo.getApplication(), DebugActivity.class);
        // Android needs the new-task flag to start an activity from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppInfo.getApplication().startActivity(intent);
    }

    @Override
    public boolean isAvailable() {
        return AppUtils.isPreOnline();
    }

    @Override
    public void initLiveInfo(String liveStreamId, boolean isAuthor) {
        DebugPluginImpl.liveStreamId = liveStreamId;
        DebugPluginImpl.isAuthor = isAuthor;
        monitoring = true;
    }

    @Override
    public void livePushKSMlkStopMonitor() {
        monitoring = false;
    }
}
