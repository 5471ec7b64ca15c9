/*
 * Callback that takes a raw audio frame and returns an AudioFrame.
 */
package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.Keep;

import com.kwai.camerasdk.audio.AudioFrame;

@Keep
public interface AudioRecordListener {
  AudioFrame onRawAudioFrame(AudioFrame audioFrame);
}
