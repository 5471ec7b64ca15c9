/*
 * Abstract contract for an audio capture component that starts and stops capturing, is disposed,
 * and reports state changes and errors to a registered callback.
 */
package com.kwai.camerasdk.audioCapture;

import media.MediaComponent;

import androidx.annotation.NonNull;

import camera.settings.ErrorCode;

public abstract class AudioCapture extends MediaComponent {
  public enum CaptureState {
    IdleState,
    CapturingState
  }

  public interface StateCallback {
    /**
     * The new state comes first and the previous state second.
     */
    public void onStateChanged(CaptureState newState, CaptureState oldState);

    public void onError(ErrorCode info);
  }

  public abstract void startCapture();

  public abstract void stopCapture();

  public abstract void dispose();

  /**
   * Sets the state callback interface.
   */
  public abstract void setStateCallback(@NonNull StateCallback callback);
}
