package app.preview;

import android.view.View;

import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.velbeno.gifshow.album.preview.PreviewItemClickListener;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;

/**
 * A video item of the album preview (a PreviewItem). state 2 means the player is prepared; a tap before that only
 * marks playback as pending.
 */
public abstract class PreviewController implements PreviewItem {
    public int state;
    public boolean pendingPlay;
    public boolean playing;
    public KsAlbumVideoSDKPlayerView playerView;
    public PreviewItemClickListener clickListener;
    /** The page's views: its seek bar and current time. */
    public AbsPreviewItemViewBinder viewBinder;
    /** Set while the user drags the seek bar; frames then leave the bar alone. */
    public boolean seeking;
    /** Whether the video starts again at its end. */
    public boolean looping;

    /** The player reported an error: back to the unprepared state, the cover shown. */
    public void handlePlayError() {
        state = 0;
        if (playerView != null) {
            playerView.setCoverVisibility(View.VISIBLE);
        }
    }

    /** The play icon shows while the video does not play. */
    public static void setPlayingState(PreviewController controller, boolean playing) {
        controller.playing = playing;
        if (controller.playerView != null) {
            controller.playerView.updatePlayerStatusVisibility(playing);
        }
    }

    public void resumePlayback() {
        if (playerView != null) {
            playerView.play();
        }
    }

    public void pausePlayback() {
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }
}
