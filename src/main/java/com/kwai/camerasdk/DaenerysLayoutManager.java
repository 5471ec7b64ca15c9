/*
 * Declares native layout calls. Two static ones return a default single-screen or dual-screen
 * layout as bytes, and the instance ones take a layout manager handle.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.video.VideoFrame;

public class DaenerysLayoutManager {
    private native static byte[] nativeGetDefaultLayout();

    private native static byte[] nativeGetDefaultDualScreenLayout();

    private native void nativeSetVideoSourceLayout(long nativeDaenerysLayoutManager, byte[] layoutJsonData);

    private native void nativeClearSubLayoutVideoFrames(long nativeDaenerysLayoutManager);

    private native void nativeInputSubLayoutVideoFrame(long nativeDaenerysLayoutManager, VideoFrame videoFrame, int deviceOriention, int rotation);
}
