/*
 * Draws a VideoFrame into a rectangle through a native drawer, whose handle is created in the
 * constructor and passed to every draw call.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

public class GlDrawer {

    public long handle;

    public GlDrawer() {
        handle = nativeCreateDrawer();
    }

    public void drawFrame(VideoFrame videoFrame, int x, int y, int width, int height, boolean needFlipY, DisplayLayout displayLayout) {
        // The layout enum crosses to native code as its number, so a null layout throws here.
        nativeDrawFrame(handle, videoFrame, x, y, width, height, needFlipY, displayLayout.getNumber());
    }

    private native long nativeCreateDrawer();

    private native void nativeDestroy(long nativeHandler);

    private native void nativeDrawFrame(long nativeHandler, VideoFrame videoFrame, int x, int y, int width, int height, boolean needFlipY, int displayLayout);
}
