package app.preview;

import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.velbeno.utility.AppConstants;

import format.TimeFormatter;

public class PlayerEventListener extends KsAlbumVideoSDKPlayerView.SimplePreviewEventListener {
    public final EvmeroHolder owner;
    public int lastProgress = 0;

    public PlayerEventListener(EvmeroHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(PreviewPlayer player) {
        // The error is handled and the playing state cleared even when the player gives no error
        // details; only the logging needs those details.
        this.owner.handlePlayError();
        EvmeroHolder.setPlayingState(owner, false);
        if (player == null || player.getError() == null) {
            return;
        }
        AppConstants.logException("@crash", new RuntimeException(player.getError().message));
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double timestamp, long[] ptsLists) {
        super.onFrameRender(player, timestamp, ptsLists);
        owner.playerState = 2;
        // Uses the same 0 to 10000 scale as the seek bar; for example, timestamp 15 of a 60-second
        // video gives 2500.
        int progress = (int) (timestamp * 1.0D * 10000.0D / owner.playerView.getVideoLength());
        // The bar is left alone while the user seeks, and is only updated when the value changes.
        if (!owner.seeking && lastProgress != progress) {
            if (owner.viewBinder.seekBar != null) {
                int seekProgress = (int) (timestamp * 10000.0D / owner.playerView.getVideoLength());
                owner.viewBinder.seekBar.setProgress(seekProgress);
            }
            lastProgress = progress;
        }
        if (owner.viewBinder.currentTimeText != null) {
            long currentTimeMillis = (long) (timestamp * 1000.0D);
            owner.viewBinder.currentTimeText.setText(TimeFormatter.format(currentTimeMillis));
        }
        // A resume that was put off until a frame rendered is applied once, here.
        if (owner.pendingResume) {
            owner.playerView.resume();
            owner.pendingResume = false;
        }
    }

    @Override
    public void onEnd(PreviewPlayer player) {
        // When looping, the end event leaves the playing state as it is.
        if (!owner.looping) {
            EvmeroHolder.setPlayingState(owner, false);
            owner.playerView.finishPlayback(false);
        }
    }

    @Override
    public void onPlay(PreviewPlayer player) {
        super.onPlay(player);
        EvmeroHolder.setPlayingState(owner, true);
    }

    @Override
    public void onPause(PreviewPlayer player) {
        EvmeroHolder.setPlayingState(owner, false);
        super.onPause(player);
    }
}
