/*
 * Base for processors that hand camera video frames to Java. The constructor creates the native
 * extractor for the chosen extract type. Later calls pass the stored handle to set front-camera
 * mirroring or the trigger mode, or to ask for a single frame. Subclasses implement
 * onReceiveRawData.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import settings.ExtractType;
import camera.settings.TriggerMode;

import processor.BaseNativeProcessor;

import com.kwai.camerasdk.video.VideoFrame;

/**
 * {@link DataExtractProcessor} 用于获取相机采集的视频信息
 */
@Keep
public abstract class DataExtractProcessor extends BaseNativeProcessor {

    private static final String TAG = "DataExtractProcessor";

    @Override
    public long createNativeResource() {
        // Returns 0 because the constructor has already created the native object.
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseDataExtractProcessor(nativeProcessor);
    }


    /**
     * @param extractType
     * @see ExtractType
     */
    public DataExtractProcessor(ExtractType extractType) {
        // Only the enum's number reaches native code; a null extractType throws
        // NullPointerException here, before any native object exists.
        nativeProcessor = nativeCreateDataExtractProcessor(extractType.getNumber());
    }


    /**
     * 设置是否对前置摄像头的视频帧进行镜像
     */
    public void mirrorFront(boolean flag) {
        nativeSetFrontMirror(nativeProcessor, flag);
    }

    /**
     * 视频帧回调
     */
    public abstract void onReceiveRawData(VideoFrame videoFrame);


    public void extractOneFrame() {
        nativeExtractOneFrame(nativeProcessor);
    }


    /**
     * @see TriggerMode
     */
    public void setTriggerMode(TriggerMode triggerMode) {
        // As with the constructor, the enum is sent as its number, and a null triggerMode throws
        // before any native call.
        nativeSetTriggerMode(nativeProcessor, triggerMode.getNumber());
    }


    private native long nativeCreateDataExtractProcessor(int extractType);

    private native void nativeReleaseDataExtractProcessor(long nativeDataExtractProcessor);

    private native void nativeSetFrontMirror(long nativePtr, boolean flag);

    private native void nativeExtractOneFrame(long nativePtr);

    private native void nativeSetTriggerMode(long nativPtr, int triggerMode);
}
