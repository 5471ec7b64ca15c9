package video

import com.kwai.video.editorsdk2.VideoEditorSession

/**
 * The player the album uses to preview videos; the host app provides it.
 */
interface VideoPlayer {
    /** A session of the editor SDK that the preview's player view creates its player from. */
    fun newSession(): VideoEditorSession
}
