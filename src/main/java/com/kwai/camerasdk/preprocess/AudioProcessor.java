/*
 * Base for app-supplied audio processing. The native library is loaded when the class initializes,
 * before any native method here can run. createNativeResource builds the native audio processor,
 * and releaseNativeResource frees the handle stored in nativeProcessor. Subclasses implement
 * onAudioFrame, which takes the original frame and returns a frame.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import processor.BaseNativeProcessor;

import com.kwai.camerasdk.audio.AudioFrame;

import utils.NativeLoader;

/**
 * 用于处理音频数据
 * {@link #onAudioFrame(AudioFrame)}可返回一帧的音频数据
 */
@Keep
public abstract class AudioProcessor extends BaseNativeProcessor {

    private static final String TAG = "AudioProcessor";

    static {
        NativeLoader.load();
    }

    @Override
    public long createNativeResource() {
        return nativeCreateAudioProcessor();
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseAudioProcessor(nativeProcessor);
    }

    /**
     * @param originAudioFrame 原始音频数据
     */
    public abstract AudioFrame onAudioFrame(AudioFrame originAudioFrame);


    //****************************************
    // native method
    //****************************************
    private native long nativeCreateAudioProcessor();

    private native void nativeReleaseAudioProcessor(long nativeAudioProcessor);
}
