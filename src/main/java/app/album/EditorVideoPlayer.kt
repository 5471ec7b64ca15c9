package app.album

import com.kwai.video.editorsdk2.VideoEditorSession
import video.VideoPlayer

/** The app's video player for the album: the editor SDK's preview sessions. */
class EditorVideoPlayer : VideoPlayer {
    override fun newSession(): VideoEditorSession = VideoEditorSession()
}
