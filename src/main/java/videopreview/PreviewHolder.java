package videopreview;

import com.kwai.moved.impls.widget.KsAlbumVideoSDKPlayerView;

/**
 * Holds the player a video preview shows in, and whether the next project starts playing.
 */
public class PreviewHolder {
    public KsAlbumVideoSDKPlayerView playerView;
    public boolean playOnShow;
}
