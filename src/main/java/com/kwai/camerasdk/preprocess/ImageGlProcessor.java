/*
 * GL processor whose native object is created in createNativeResource; release is inherited, and
 * native declarations exist for shaders and GL parameters.
 */
package com.kwai.camerasdk.preprocess;

public class ImageGlProcessor extends AbstractGlProcessor {

    private native long nativeCreateImageGlProcessor();

    private native void nativeSetShader(long nativePtr, String vertex, String fragment);

    private native void nativeSetGlParams(long nativePtr, String glParams);
    @Override
    public long createNativeResource() {
        return nativeCreateImageGlProcessor();
    }
}
