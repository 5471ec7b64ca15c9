/*
 * Wraps a native processor group whose handle comes from the caller and is kept in nativeGroup,
 * not nativeProcessor. Processors are added or removed by their native handles. Groups can be
 * linked to another group, unlinked from one, or unlinked from all, and each call passes both
 * handles to native code. releaseNativeResource frees the group handle, and createNativeResource
 * returns 0 because nothing is created here.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import processor.BaseNativeProcessor;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class GlPreProcessorGroup extends BaseNativeProcessor {
    private static final String TAG = "GlPreProcessorGroup";

    private long nativeGroup;

    /**
     * Being private, it stops callers from making a group without a native handle.
     */
    private GlPreProcessorGroup() {}

    public GlPreProcessorGroup(long group) {
        nativeGroup = group;
    }

    public long getNativeGroup() {
        return nativeGroup;
    }

    public void addProcessor(BaseNativeProcessor processor) {
        // Video copying defaults to false.
        addProcessor(processor, false);
    }

    public void addProcessor(BaseNativeProcessor processor, boolean enableVideoCopy) {
        // The processor's native handle is read at call time, so the processor's native object
        // must already exist when it is added.
        nativeAddProcessor(nativeGroup, processor.getNativeProcessor(), enableVideoCopy);
    }

    public void removeProcessor(BaseNativeProcessor processor) {
        nativeRemoveProcessor(nativeGroup, processor.getNativeProcessor());
    }

    public void connectToGroup(GlPreProcessorGroup group) {
        // The other group's handle is read directly, so a null group throws NullPointerException.
        nativeConnectToGroup(nativeGroup, group.nativeGroup);
    }

    public void disconnetFromGroup(GlPreProcessorGroup group) {
        nativeDisconnetFromGroup(nativeGroup, group.nativeGroup);
    }

    public void disconnectFromAllGroups() {
        nativeDisconnectFromAllGroups(nativeGroup);
    }

    /**
     * Does nothing, so frames are not handled on the Java side here.
     */
    public void onVideoFrame(VideoFrame videoFrame) {}

    @Override
    public long createNativeResource() {
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseNativePreProcessorGroup(nativeGroup);
    }

    private native void nativeAddProcessor(long nativeGroup, long nativeProcessor, boolean enableVideoCopy);
    private native void nativeRemoveProcessor(long nativeGroup, long nativeProcessor);
    private native void nativeConnectToGroup(long nativeFromGroup, long nativeToGroup);
    private native void nativeDisconnetFromGroup(long nativeFromGroup, long nativeToGroup);
    private native void nativeDisconnectFromAllGroups(long nativeFromGroup);

    private native void nativeReleaseNativePreProcessorGroup(long preprocessor);
}
