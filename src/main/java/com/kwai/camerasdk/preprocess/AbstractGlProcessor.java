/*
 * Base for GL processors: it loads the native library when the class initializes and frees the
 * native handle in releaseNativeResource, leaving creation to subclasses.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import processor.BaseNativeProcessor;

import utils.NativeLoader;

@Keep
public abstract class AbstractGlProcessor extends BaseNativeProcessor {

    static {
        NativeLoader.load();
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseGlProcessor(nativeProcessor);
    }

    private native void nativeReleaseGlProcessor(long nativeAbsGlProcessor);
}
