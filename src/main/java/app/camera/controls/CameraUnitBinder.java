/*
 * Accepts a camera unit session in its constructor but neither stores it nor exposes any members.
 */
package app.camera.controls;

import android.annotation.TargetApi;

import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession;

@TargetApi(28)
public class CameraUnitBinder {

  public CameraUnitBinder(CameraUnitSession session) {
  }
}
