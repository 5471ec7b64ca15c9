// Stand-in for the editor SDK's PreviewEventListenerV2: the player's event callbacks.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface PreviewEventListenerV2 {
    void onAnimatedSubAssetsRender(PreviewPlayer player, double timeSeconds, EditorSdk2.AnimatedSubAssetRenderData[] data);

    void onEnd(PreviewPlayer player);

    void onError(PreviewPlayer player);

    void onFrameRender(PreviewPlayer player, double timeSeconds, long[] pts);

    void onLoadedData(PreviewPlayer player);

    void onPause(PreviewPlayer player);

    void onPlay(PreviewPlayer player);

    void onPlaying(PreviewPlayer player);

    void onSeeked(PreviewPlayer player);

    void onSeeking(PreviewPlayer player);

    void onSlideShowReady(PreviewPlayer player);

    void onTimeUpdate(PreviewPlayer player, double timeSeconds);

    void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail renderPosDetail);

    void onWaiting(PreviewPlayer player);
}
