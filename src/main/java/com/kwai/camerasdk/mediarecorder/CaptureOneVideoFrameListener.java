/*
 * Receives the single captured frame; capturePreview's implementation checks it for null.
 */
package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;

@Keep
public interface CaptureOneVideoFrameListener {
  void onCaptureOneVideoFrame(VideoFrame videoFrame);
}
