package mediapreview;

import android.view.View;

/**
 * The playback controls over a media preview; the play button is selected while playing.
 */
public class PreviewControls {
    public View playButton;
}
