// Stand-in for the editor SDK's PreviewTextureView: the surface a preview player draws on. Here it
// only keeps the bound player and whether the view is paused.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class PreviewTextureView extends TextureView {
    private PreviewPlayer previewPlayer;
    private boolean paused;

    public PreviewTextureView(Context context) {
        super(context);
    }

    public PreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewPlayer(PreviewPlayer previewPlayer) {
        this.previewPlayer = previewPlayer;
    }

    public PreviewPlayer getPreviewPlayer() {
        return previewPlayer;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
