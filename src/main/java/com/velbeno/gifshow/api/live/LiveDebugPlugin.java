package com.velbeno.gifshow.api.live;

import com.kwai.oversea.api.DebugPlugin;

/**
 * The live part of the debug plugin: the room being pushed and the push monitor.
 */
public interface LiveDebugPlugin extends DebugPlugin {
    void initLiveInfo(String liveStreamId, boolean isAuthor);

    void livePushKSMlkStopMonitor();
}
