/*
 * Holds one block of audio bytes together with its channel count, sample rate and pts, and
 * mediaType reports 1 for this kind of frame.
 */
package com.kwai.camerasdk.audio;

import media.MediaFrame;

import androidx.annotation.Keep;

@Keep
public class AudioFrame extends MediaFrame {

  public long pts;
  public byte[] data;
  public int channels;
  public int sampleRate;

  public AudioFrame(byte[] data, int channels, int sampleRate, long pts) {
    this.data = data;
    this.channels = channels;
    this.sampleRate = sampleRate;
    this.pts = pts;
  }

  @Override
  public int mediaType() {
    return 1;
  }
}
