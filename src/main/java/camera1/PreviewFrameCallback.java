/*
 * Handles each Camera1 preview buffer. It reports first-frame timing once and drops frames that
 * come from another camera or carry null data. Otherwise it wraps the bytes in a FrameBuffer from
 * the session's pool as a CPU VideoFrame of the preview size, adds rotation, mirroring, scale and
 * crop, and frame attributes, and passes the frame to the session's data listener. On that full
 * path the byte array is then handed back to the camera with addCallbackBuffer.
 */
package camera1;

import android.hardware.Camera;
import android.os.SystemClock;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.ImageTuning;
import com.kwai.camerasdk.models.ProcessingMode;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;

import app.util5.Clock;

public class PreviewFrameCallback implements Camera.PreviewCallback {

    public final Camera1Session session;

    public PreviewFrameCallback(Camera1Session session) {
        this.session = session;
    }

    /** Called each time a new frame is available. */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        Log.e("Camera1Session", "setPreviewCallbackWithBuffer");
        // startTimeMillis acts as a once-flag: while it is nonzero the first frame hasn't been
        // reported, and clearing it stops later reports. This runs before the camera and null
        // checks.
        if (session.startTimeMillis != 0) {
            ((CameraControllerImpl.SessionCallback) session.sessionCallback)
                    .onFirstFrameReceived(session.startTimeMillis, SystemClock.uptimeMillis());
            session.startTimeMillis = 0;
        }

        session.checkCameraThread();
        if (camera != session.camera) {
            Log.e("Camera1Session", "callback from a different camera.");
            return;
        }
        if (bytes == null) {
            Log.e("Camera1Session", "onPreviewFrame provide null bytes");
            return;
        }

        FrameBuffer frameBuffer = session.frameBufferPool.obtain().put(bytes);
        VideoFrame videoFrame =
                VideoFrame.fromCpuFrame(
                        frameBuffer,
                        session.previewSize.width,
                        session.previewSize.height,
                        2,
                        Clock.now());
        final ImageTuning.Builder builder = ImageTuning.newBuilder();
        builder.setRotation(session.getRotation());
        // The reserved flag is set only for a front-facing camera with mirroring enabled.
        builder.setReservedFlag(session.cameraOptions.frontFacing && session.cameraOptions.mirrored);
        VideoFrame frame = videoFrame.withTransform(builder.build());
        CameraSizeUtils.applyFrameTransform(frame, session.previewScaleRatio, session.previewCropSize, 0);
        // 设置特定属性
        frame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        frame.attributes.setFromFrontCamera(session.cameraOptions.frontFacing);
        frame.attributes.setHorizontalViewAngle(session.getHorizontalViewAngle());
        frame.attributes.setFrameSource(ProcessingMode.kFrameSourcePreview);
        frame.attributes.setSessionId(session.sessionId);
        // The deadline counts as reached once the current time is at or past captureStartMs.
        // Clearing frameDeadline means only one frame per deadline is marked.
        if (session.frameDeadline != null && Clock.now() - session.frameDeadline.captureStartMs >= 0) {
            // 第一帧耗时完成
            frame.attributes.setDeadlineReached(true);
            session.frameDeadline = null;
        }

        session.dataListener.onVideoFrameCaptured(session, frame);
        // The array goes back to the camera only after the listener has returned; the early
        // returns above don't reach this step.
        session.camera.addCallbackBuffer(bytes);
    }
}
