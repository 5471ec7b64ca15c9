/*
 * Shared singleton RealtimeStatsListener declaring no methods, so every callback keeps the
 * interface's defaults.
 */
package com.kwai.moved.impls.widget;

import com.kwai.video.editorsdk2.PreviewPlayer;

public final class RealtimeStatsListenerInstance implements PreviewPlayer.RealtimeStatsListener {
    public static final RealtimeStatsListenerInstance INSTANCE = new RealtimeStatsListenerInstance();
}
