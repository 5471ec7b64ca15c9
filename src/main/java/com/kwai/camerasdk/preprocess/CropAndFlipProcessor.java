/*
 * Wraps a native processor whose settings cover mirroring, vertical flipping, aspect ratio and
 * width, and whether each is kept or preserved. Two of the setters also take a front-direction
 * flag. createNativeResource builds the native object and releaseNativeResource frees the handle
 * in nativeProcessor. Each native setter takes that handle as its first argument, so it must exist
 * before a setter runs.
 */
package com.kwai.camerasdk.preprocess;

import processor.BaseNativeProcessor;

public class CropAndFlipProcessor extends BaseNativeProcessor {

    private native void nativeSetMirror(long nativePtr, boolean mirror);

    private native void nativeSetShouldKeepVerticalFlip(long nativePtr, boolean flip);

    private native void nativeSetShouleKeepMirror(long nativePtr, boolean mirror);

    private native void nativeSetShouldMaintainAspectRatio(long nativePtr, boolean maintain);

    private native void nativeSetAspectRatio(long nativePtr, float aspectRatio);

    private native void nativeSetWidth(long nativePtr, float width);

    private native void nativeSetShouldPreserveWidth(long nativePtr, boolean maintain);

    private native void nativeSetVerticalFlip(long nativePtr, boolean flip);

    private native void nativeSetMirrorWithFrontDirection(long nativePtr, boolean mirror, boolean frontDirection);

    private native void nativeSetVerticalFlipWithFrontDirection(long nativePtr, boolean filp, boolean frontDirection);


    private native long nativeCreateCropAndFlipProcessor();

    private native void nativeReleaseCropAndFlipProcessor(long nativePtr);

    @Override
    public long createNativeResource() {
        return nativeCreateCropAndFlipProcessor();
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseCropAndFlipProcessor(nativeProcessor);
    }
}
