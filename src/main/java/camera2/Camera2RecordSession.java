/*
 * A Camera2 session variant whose capture requests use the record template when the configuration
 * asks for a record stream, and the preview template otherwise. All other behavior comes from
 * Camera2Session.
 */
package camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.Surface;

import camera.capture.CameraConfig;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionParams;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2RecordSession extends Camera2Session {

    /**
     * Passes every argument to Camera2Session unchanged.
     */
    public Camera2RecordSession(Camera2Session session,
                                Context context,
                                CameraSession.SessionEventCallback eventCallback,
                                CameraSession.CameraDataListener dataListener,
                                ResolutionParams resolution,
                                CameraConfig config) {
        super(session, context, eventCallback, dataListener, resolution, config);
    }

    /**
     * Each of the four exceptions caught around createCaptureRequest is printed and rethrown as
     * CreateCaptureRequestFailedException with the original message. Callers therefore handle one
     * checked type, and a caught failure never returns a null builder.
     */
    @Override
    public CaptureRequest.Builder createRequestBuilder(CameraDevice cameraDevice, List<Surface> list) throws KSCameraSDKException.CreateCaptureRequestFailedException {
        CaptureRequest.Builder builder = null;
        try {
            // kCameraRecordStream selects TEMPLATE_RECORD; every other stream type gets
            // TEMPLATE_PREVIEW.
            int captureRequest = config.cameraModel == CameraStreamType.kCameraRecordStream
                    ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW;
            builder = cameraDevice.createCaptureRequest(captureRequest);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch(IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
        return builder;
    }
}
