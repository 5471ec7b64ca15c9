/*
 * Converts frames that native code delivers into bitmaps for a Java listener. The constructor
 * creates the native processor, and native code then calls onReceiveOriginalData for each frame.
 * That method builds a bitmap and forwards it with the label, sequence and width from the frame's
 * attributes. When no listener is set, frames are dropped.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import settings.VideoFrameAttributes;

import processor.BaseNativeProcessor;

import com.google.protobuf.GeneratedMessageLite;
import com.kwai.camerasdk.DaenerysUtils;
import com.kwai.camerasdk.video.VideoFrame;

@Keep
public class DynamicExtractFrameProcessor extends BaseNativeProcessor {

    private static final String TAG = "DynamicExtractProcessor";

    private OnDynamicExtractFrameListener dynamicExtractFrameListener;

    public DynamicExtractFrameProcessor() {
        nativeProcessor = nativeCreateDynamicExtractFrameProcessor();
    }

    public void setDynamicExtractFrameListener(OnDynamicExtractFrameListener listener) {
        // Only one listener is kept; a new one replaces the old, and null stops delivery.
        this.dynamicExtractFrameListener = listener;
    }

    /**
     * native Callback方法，不要修改方法名 / 参数
     */
    private void onReceiveOriginalData(VideoFrame videoFrame) {
        if (this.dynamicExtractFrameListener != null && videoFrame != null) {
            Bitmap bitmap = null;
            if (videoFrame != null) {
                // frames of type 4 already carry a bitmap
                bitmap = videoFrame.type == 4 ? videoFrame.bitmap : DaenerysUtils.convertToBitmap(videoFrame);
                // A bitmap whose width or height is zero or negative becomes null, so a 0x480
                // result reaches the listener as null rather than as an empty image.
                bitmap = bitmap != null && (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) ? null : bitmap;
            }
            VideoFrameAttributes.Builder attributes = videoFrame.attributes;
            // Label and sequence are read from the builder's message instance; width comes from
            // the attributes' size, not from the bitmap, so it can be nonzero even when the bitmap
            // is null.
            GeneratedMessageLite instance = attributes.instance;
            this.dynamicExtractFrameListener.onExtractFrame(bitmap, ((VideoFrameAttributes) instance).label, ((VideoFrameAttributes) instance).sequence, attributes.getSize().width);
        }
    }

    @Override
    public long createNativeResource() {
        // Returns 0 because the constructor has already created the native object.
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        nativeReleaseDynamicExtractFrameProcessor(nativeProcessor);
    }

    private native long nativeCreateDynamicExtractFrameProcessor();

    private native void nativeReleaseDynamicExtractFrameProcessor(long nativePreProcessor);

    public interface OnDynamicExtractFrameListener {
        /**
         * The bitmap may be null; label, sequence and width come from the frame attributes.
         */
        void onExtractFrame(Bitmap bitmap, String label, int sequence, int width);
    }
}
