/*
 * Turns video player events into PreviewController state: rendered frames drive the seek bar and
 * the time label and flush a deferred play, while play, pause, end and error events update the
 * playing flag through setPlayingState.
 */
package app.preview;

import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.velbeno.utility.AppConstants;

import format.TimeFormatter;

public class PlayerEventListener extends KsAlbumVideoSDKPlayerView.SimplePreviewEventListener {
    public final PreviewController owner;
    public int lastProgress = 0;

    public PlayerEventListener(PreviewController owner) {
        this.owner = owner;
    }

    @Override
    public void onError(PreviewPlayer player) {
        this.owner.handlePlayError();
        PreviewController.setPlayingState(owner, false);
        if (player == null || player.getError() == null) {
            return;
        }
        AppConstants.logException("@crash", new RuntimeException(player.getError().message));
    }

    @Override
    public void onFrameRender(PreviewPlayer player, double timestamp, long[] ptsLists) {
        super.onFrameRender(player, timestamp, ptsLists);
        owner.state = 2;
        // Progress is timestamp over video length on a 0 to 10000 scale, the same scale
        // ProgressSeekListener uses: 3.0 of 12.0 gives 2500.
        int progress = (int) (timestamp * 1.0D * 10000.0D / owner.playerView.getVideoLength());
        // Skipped while the user drags, so the thumb is not pulled away from the finger, and also
        // when the value has not changed.
        if (!owner.seeking && lastProgress != progress) {
            if (owner.viewBinder.seekBar != null) {
                int seekProgress = (int) (timestamp * 10000.0D / owner.playerView.getVideoLength());
                owner.viewBinder.seekBar.setProgress(seekProgress);
            }
            lastProgress = progress;
        }
        if (owner.viewBinder.timeText != null) {
            long currentTimeMillis = (long) (timestamp * 1000.0D);
            owner.viewBinder.timeText.setText(TimeFormatter.format(currentTimeMillis));
        }
        // A play requested earlier through pendingPlay is issued on the next rendered frame and
        // then cleared.
        if (owner.pendingPlay) {
            owner.playerView.play();
            owner.pendingPlay = false;
        }
    }

    @Override
    public void onEnd(PreviewPlayer player) {
        // When looping, the end event is ignored; otherwise the playing state is cleared and the
        // status view visibility is updated.
        if (!owner.looping) {
            PreviewController.setPlayingState(owner, false);
            owner.playerView.updatePlayerStatusVisibility(false);
        }
    }

    @Override
    public void onPlay(PreviewPlayer player) {
        super.onPlay(player);
        PreviewController.setPlayingState(owner, true);
    }

    @Override
    public void onPause(PreviewPlayer player) {
        PreviewController.setPlayingState(owner, false);
        super.onPause(player);
    }
}
