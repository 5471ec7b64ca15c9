// Stand-in for the editor SDK's VideoEditorSession: creates preview players and thumbnail generators.
package com.kwai.video.editorsdk2;

import android.content.Context;

public class VideoEditorSession {

    public PreviewPlayer createPreviewPlayer(PreviewPlayerInitParams params) {
        return new PreviewPlayer(params);
    }

    public ThumbnailGenerator createThumbnailGenerator(Context context, double minInterval, int width, int height, int cacheSize) {
        return new ThumbnailGenerator(context, minInterval, width, height, cacheSize);
    }
}
