/*
 * Abstract receiver for recording events: subclasses must handle finish and progress, and the
 * remaining hooks are optional.
 */
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.ParseOnlyMessageB;
import com.kwai.camerasdk.models.SpecialFrameType;
import com.kwai.camerasdk.video.VideoFrame;

public abstract class MediaRecorderListener {

  public abstract void onFinished(int resultCode, String resultMessage, ParseOnlyMessageB data);

  public abstract void onProgress(long timestamp, long totalDuration, boolean finished,
                                  VideoFrame videoFrame);

  public void onSpecialFrame(SpecialFrameType specialFrameType, VideoFrame videoFrame) {}

  public void onAudioProgress(long timestamp) {}

  /**
   * The default allows every start, so a subclass that does not override it never blocks
   * recording.
   */
  public boolean shouldStartRecord(int flag, int mux) { return true; }
}
