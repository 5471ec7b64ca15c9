package app.preview;

import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;
import com.velbeno.gifshow.album.preview.PreviewItemClickListener;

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
