/*
 * Abstract microphone capture source that dispatches frames as a FrameDispatcher; starting and
 * stopping move it between IdleState and CapturingState, and a StateCallback receives each change
 * (new state first) and any error code.
 */
package com.kwai.camerasdk.audioCapture;

import media.FrameDispatcher;

import annotation.NonNull2;
import com.kwai.camerasdk.models.CameraErrorCode;

public abstract class AudioController extends FrameDispatcher {

  public enum CaptureState {
    IdleState,
    CapturingState,
  }

  public interface StateCallback {
    void onStateChanged(CaptureState newState, CaptureState oldState);
    void onError(CameraErrorCode errorCode);
  }

  public abstract void dispose();
  public abstract void setStateCallback(@NonNull2 StateCallback stateCallback);
  public abstract void startCapture();
  public abstract void stopCapture();
}
