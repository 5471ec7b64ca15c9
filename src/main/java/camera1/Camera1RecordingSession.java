/*
 * Specializes the Camera1 session for recording. When the autoFocus option is on, it sets the
 * recording hint during parameter configuration, and once the camera is configured it writes a
 * "video-size" parameter equal to the preview size. With autoFocus off, both hooks leave the
 * camera untouched.
 */
package camera1;

import android.content.Context;
import android.hardware.Camera;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;

import camera.capture.CameraConfig;

public class Camera1RecordingSession extends Camera1Session {

    public Camera1RecordingSession(Camera1Session session, Context context, CameraSession.SessionEventCallback sessionEventCallback, CameraSession.CameraDataListener dataListener, ResolutionParams resolutionParams, CameraConfig cameraConfig) {
        super(session, context, sessionEventCallback, dataListener, resolutionParams, cameraConfig);
    }

    @Override
    public void configureParameters(Camera camera, Camera.Parameters parameters) {
        if (cameraOptions.autoFocus) {
            parameters.setRecordingHint(true);
            Log.i("Camera1Session", "setRecordingHint");
        }
    }

    @Override
    public void configureCamera(Camera camera) {
        if (cameraOptions.autoFocus) {
            Camera.Parameters params = getCameraParameters();
            if (params == null) return;
            // The value is written as width x height; for example, a 1280 by 720 preview gives
            // "1280x720". If the parameters can't be read, the step is skipped.
            params.set("video-size", previewSize.width + "x" + previewSize.height);
            applyParameters(params);
        }
    }
}
