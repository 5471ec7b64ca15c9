/*
 * Takes still pictures on a Camera2 session and turns each captured image into a video frame for
 * the session's data listener. A FocusLockCallback watches repeating-request results until
 * auto-exposure and auto-focus count as locked, and can run an exposure-lock step first. It then
 * calls captureStillPicture, which stops the repeating request, captures into imageReader, and
 * afterwards unlocks focus and exposure and restarts preview. The reader's listener hands each
 * image to processImage, which fills a stats message and branches on imageFormat to the JPEG or
 * YUV path. imageReader, captureSize and outputSize must be set before a capture, since these
 * paths read them.
 */
package camera2;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.SystemClock;

import annotation.NonNull2;
import app.util5.Clock;
import camera.capture.YuvFrameBufferReader;
import camera.size.Size2;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.ImageTuning;
import com.kwai.camerasdk.models.ProcessingMode;
import com.kwai.camerasdk.models.StreamParams;
import com.kwai.camerasdk.models.TimestampMessage;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;

import java.nio.ByteBuffer;
import java.util.Objects;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2PictureControl {

    private static final String TAG = "Camera2PictureControl";

    /**
     * Result callback for the pre-capture phase. A repeating request reports every frame here, and
     * the public flags build up across those results until both locks are seen and the still
     * capture fires.
     */
    public class FocusLockCallback extends CameraCaptureSession.CaptureCallback {

        public boolean aeLocked = false;
        public boolean afLocked = false;
        public boolean flashRequired = false;
        public boolean captured = false;

        /**
         * Passing false starts with both locks already satisfied, so the first result outside
         * precapture triggers the capture. Passing true waits for the AF and AE states to reach a
         * locked state.
         */
        public FocusLockCallback(boolean waitForLock) {
            aeLocked = !waitForLock;
            afLocked = aeLocked;
        }


        @Override
        public void onCaptureProgressed(@NonNull2 CameraCaptureSession session, @NonNull2 CaptureRequest request,
                                        @NonNull2 CaptureResult result) {

        }

        @Override
        public void onCaptureCompleted(@NonNull2 CameraCaptureSession session, @NonNull2 CaptureRequest request,
                                       @NonNull2 TotalCaptureResult result) {

            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
            if (aeState != null) {
                Log.d(TAG, "aeState = " + aeState);
            }
            if (afState != null) {
                Log.d(TAG, "afState = " + afState);
            }

            // A missing AF state, a locked state (focused or not), passive focus or an active scan
            // all count as AF locked. Once set, afLocked is never cleared by this callback.
            if (afState == null || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
                    afState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN) {
                afLocked = true;
            }

            // flashRequired latches true when AE reports no state or asks for flash, and is later
            // passed to captureStillPicture.
            if (aeState == null ||
                    aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                //for flash
                flashRequired = true;
            }

            // During AE precapture the exposure-lock step runs once per lockingExposure request,
            // because the flag is cleared after submitting whether or not the submission
            // succeeded.
            if(aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                // Pre-capture metering is running: lock the exposure and keep waiting for the lock
                if(lockingExposure) {
                    Log.d(TAG, "lockExposure");
                    // The replacement callback waits for an AF lock only when CONTROL_AF_MODE_AUTO
                    // is available; otherwise it starts with both locks satisfied. The flash
                    // decision made so far is copied into it.
                    int[] afMode = Camera2PictureControl.this.session.characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    boolean hasAutoFocus = CameraUtils.containsValue(afMode, CaptureRequest.CONTROL_AF_MODE_AUTO);
                    FocusLockCallback callback = new FocusLockCallback(hasAutoFocus);
                    callback.flashRequired = flashRequired;

                    // Setting the trigger back to idle keeps the repeating request from firing
                    // precapture again on every frame, while AE_LOCK holds the metered exposure.
                    Camera2PictureControl.this.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

                    Camera2PictureControl.this.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);

                    try {
                        CaptureRequest request2 = Camera2PictureControl.this.session.captureRequestBuilder.build();
                        // This makes the new callback the repeating request's listener, so later
                        // results go to it and this instance's flags stop changing.
                        Camera2PictureControl.this.session.captureSession.setRepeatingRequest(request2, callback, Camera2PictureControl.this.session.handler);
                    }
                    catch(CameraAccessException e) {
                        Log.e(TAG, "lockExposure error:"+e.toString());
                        e.printStackTrace();
                    }
                    catch (IllegalStateException e) {
                        Log.e(TAG, "lockExposure error:"+e.toString());
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "lockExposure error:"+e.toString());
                        e.printStackTrace();
                    }

                    lockingExposure = false;
                }
            }
            else {
                // AE counts as locked only when it is converged or locked and no exposure-lock
                // step is pending.
                if(aeState != null && (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED ||
                        aeState == CaptureResult.CONTROL_AE_STATE_LOCKED) && (lockingExposure) == false) {
                    aeLocked = true;
                }

                Log.d(TAG, "aeLocked = " + aeLocked + " afLocked = " + afLocked + " captured = " + captured);
                // captured stops repeat captures, because repeating results can keep arriving
                // until stopRepeating in captureStillPicture takes effect.
                if (aeLocked && afLocked && !captured) {
                    captureStillPicture(flashRequired);
                    captured = true;
                }
            }
        }

    }

    /**
     * Acquires the next image only when the session has a data listener. acquireNextImage throws
     * IllegalStateException when the reader already has its maximum number of images acquired;
     * that case is only logged.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Log.i(TAG, "ImageReader.OnImageAvailableListener");
            if (session.dataListener != null) {
                try {
                    processImage(Camera2PictureControl.this, reader.acquireNextImage());
                }
                catch (IllegalStateException e) {
                    Log.e(TAG, "ImageReader.OnImageAvailableListener error : " + e.toString());
                }
            }
        }
    };

    @NonNull2
    public Camera2Session session;
    public Camera2ZoomController zoomController;
    public CameraController.CameraStateListener pictureListener;
    public ImageReader imageReader;
    /**
     * Used for the stats message and for sizing and copying the YUV buffer, so it must be set
     * before images arrive.
     */
    public Size2 captureSize;
    public int imageFormat;

    /**
     * Target size for delivered frames. The JPEG path replaces it when limitSize returns other
     * dimensions.
     */
    public Size2 outputSize;
    public float frameScale = 1.0f;
    /**
     * Uptime in milliseconds at capture start; processImage reports the time elapsed since then as
     * the duration.
     */
    public long captureStartTime = 0;
    /**
     * When true, the JPEG path skips reading EXIF and the listener receives null. The value is
     * also copied into the stats message.
     */
    public boolean exifDisabled;

    /**
     * Set to ask FocusLockCallback for the exposure-lock step. It is cleared after that step and
     * when a still capture completes.
     */
    public boolean lockingExposure = false;
    public boolean autoFocusEnabled = true;

    public YuvFrameBufferReader yuvConverter;

    public boolean useCaptureCallback = true;

    /**
     * isYUV fixes imageFormat, which selects the branch processImage takes.
     */
    public Camera2PictureControl(@NonNull2 Camera2Session session, @NonNull2 Camera2ZoomController zoomController, boolean isYUV, boolean exifDisabled) {
        this.yuvConverter = new YuvFrameBufferReader();
        this.session = session;
        this.zoomController = zoomController;
        this.imageFormat = isYUV ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
        this.exifDisabled = exifDisabled;
    }

    /**
     * Builds a separate still-capture request, so the shared preview builder stays untouched until
     * the completion callback resets focus and exposure on it. Exceptions are printed and not
     * rethrown.
     */
    public final void captureStillPicture(boolean flashRequired) {
        try {
            CaptureRequest.Builder captureBuilder = session.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());

            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            session.flashController.applyFlashMode(captureBuilder);
            session.flashController.applyFlash(captureBuilder, flashRequired);

            // Orientation 0 leaves the JPEG unrotated; the processing paths get rotation from
            // session.computeDisplayRotation instead.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);

            CameraCaptureSession.CaptureCallback CaptureCallback = new CameraCaptureSession.CaptureCallback() {

                @Override
                public void onCaptureCompleted(@NonNull2 CameraCaptureSession session, @NonNull2 CaptureRequest request, @NonNull2 TotalCaptureResult result) {
                    Log.d(TAG, "captured!!!");
                    // After the still frame, a one-off capture on the shared builder cancels any
                    // AF trigger and releases the AE lock. The trigger is then cleared so the
                    // restarted preview does not cancel focus on every frame.
                    lockingExposure = false;
                    Camera2PictureControl.this.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                    Camera2PictureControl.this.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
                    try {
                        Camera2Session s = Camera2PictureControl.this.session;
                        // A null captureSession skips the reset capture, but the trigger is still
                        // cleared and preview restarted.
                        if (s.captureSession != null) {
                            s.captureSession.capture(Camera2PictureControl.this.session.captureRequestBuilder.build(), null, Camera2PictureControl.this.session.handler);
                        }
                    }
                    catch (CameraAccessException e) {
                        Log.e(TAG, "take picture error.");
                        e.printStackTrace();
                    }
                    catch(IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    Camera2PictureControl.this.session.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, null);
                    Camera2PictureControl.this.session.startPreview();
                }
            };

            // The still request copies the current zoom crop so the picture keeps the preview's
            // framing.
            Rect zoomRect = zoomController.cropRegion;
            if (zoomRect != null) {
                captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
            }

            Log.i(TAG, "Max Images: " + imageReader.getMaxImages());

            Log.i(TAG, "captureStillPicture capture");

            // Stopping the repeating request first halts preview results to FocusLockCallback
            // before the still capture. Preview resumes from the completion callback.
            session.captureSession.stopRepeating();
            session.captureSession.capture(captureBuilder.build(), CaptureCallback, session.handler);
        }
        catch (CameraAccessException e) {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch(IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the stats builder with the capture width and height, the EXIF-disabled flag and the
     * time since captureStartTime, then dispatches on imageFormat. Any other format leaves the
     * image unprocessed. For example, a captureStartTime of 1000 and an uptime of 1450 give a 450
     * ms duration.
     */
    public static void processImage(Camera2PictureControl control, Image image) {
        Objects.requireNonNull(control);
        TimestampMessage.TimestampMessageBuilder messageBuilder = TimestampMessage.newBuilder();
        messageBuilder.setCount(control.captureSize.width);
        messageBuilder.setIndex(control.captureSize.height);
        messageBuilder.setLooping(control.exifDisabled);
        messageBuilder.setStable(false);
        messageBuilder.setDurationMs(SystemClock.uptimeMillis() - control.captureStartTime);
        messageBuilder.setEnabled(true);
        if (control.imageFormat == ImageFormat.JPEG) {
            control.processJpegImage(image, messageBuilder);
        } else if(control.imageFormat == ImageFormat.YUV_420_888) {
            control.processYuvImage(image, messageBuilder);
        }
    }

    /**
     * Returns early when the first plane or its buffer is missing. Otherwise it decodes the JPEG,
     * reports stats and EXIF to the one-shot listener, tags the frame as a taken picture, and
     * delivers it before closing the image and releasing the decoder.
     */
    public final void processJpegImage(Image image, TimestampMessage.TimestampMessageBuilder builder) {
        Log.i(TAG, "Process Jpeg Image width " + image.getWidth() + " height " + image.getHeight());
        final long now = Clock.now();
        if (image.getPlanes() == null || image.getPlanes().length == 0 || image.getPlanes()[0] == null || image.getPlanes()[0].getBuffer() == null) {
            return;
        }
        ByteBuffer data = image.getPlanes()[0].getBuffer();
        JpegDecoder decoder = new JpegDecoder(data);
        int rotation = session.computeDisplayRotation();

        // Mirroring applies only to a front-facing camera that is configured as mirrored.
        boolean mirror = session.config.frontFacing && session.config.mirrored;
        VideoFrame frame = decoder.decode(now, rotation, mirror);

        // outputSize is kept unless limitSize returns different dimensions; then the new size
        // replaces it and frameScale drops back to 1.
        Size2 onHandleSize = CameraSizeUtils.limitSize(decoder.width, decoder.height, outputSize);
        if (onHandleSize.width != outputSize.width || onHandleSize.height != outputSize.height) {
            outputSize = onHandleSize;
            frameScale = 1;
        }

        ExifInterface exif = null;
        // EXIF is read from the decoder's data only when enabled. Its orientation is overwritten
        // as normal, and its width and length are set to outputSize.
        if(!exifDisabled) {
            exif = CameraUtils.readExif(session.context, decoder.getData());
        }
        if (exif != null) {
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(outputSize.width));
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(outputSize.height));
        }
        builder.setMuted(false);
        // timestampMs covers the decode and EXIF work measured from now.
        builder.setTimestampMs(Clock.now() - now);
        TimestampMessage message = builder.build();
        // pictureListener is one-shot: it gets stats and EXIF (possibly null) for the first image
        // and is then cleared.
        if (pictureListener != null) {
            pictureListener.onCaptureStats(message);
            pictureListener.onCaptureExif(exif);
            pictureListener = null;
        }
        // Zero is passed here, where the YUV path passes its row-stride excess.
        CameraSizeUtils.applyFrameTransform(frame, frameScale, outputSize, 0);
        StreamParams.Builder streamParamsBuilder = frame.attributes;
        streamParamsBuilder.setReservedFlag(session.config.frontFacing);
        streamParamsBuilder.setReservedFloat(session.getReservedFloat());
        streamParamsBuilder.setEnabled(true);
        streamParamsBuilder.setReservedMode(ProcessingMode.kFrameSourceTakePicture);
        Log.i(TAG, "Process Jpeg image buffer cost " + message.timestampMs);

        session.dataListener.onVideoFrameCaptured(session, frame);
        image.close();
        decoder.release();
    }

    /**
     * Reports stats first, with the muted flag set and a zero timestamp. It then copies the planes
     * into a new buffer, wraps the buffer as a CPU frame with rotation and mirroring attached as a
     * transform, and delivers it to the data listener.
     */
    public final void processYuvImage(Image image, TimestampMessage.TimestampMessageBuilder builder) {
        builder.setMuted(true);
        builder.setTimestampMs(0);
        TimestampMessage message = builder.build();
        if (pictureListener != null) {
            pictureListener.onCaptureStats(message);
            pictureListener = null;
        }
        final long now = Clock.now();
        Log.i(TAG, "Process YUV Image width " + image.getWidth() + " height " + image.getHeight());
        // YUV_420_888 is 12 bits per pixel, so a 1920x1080 capture gets 12*1920*1080/8 = 3,110,400
        // bytes.
        FrameBuffer frameBuffer = new FrameBuffer(ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * captureSize.width * captureSize.height / 8);

        // copyPlanes records pixelLayout and lastRowStride on the converter, so the next two reads
        // must follow the copy.
        yuvConverter.copyPlanes(image, captureSize, frameBuffer);
        int pixelLayout = yuvConverter.pixelLayout;
        int rowStride = yuvConverter.lastRowStride;
        // The frame width is the row stride, not captureSize.width. The excess goes to
        // applyFrameTransform below; a stride of 1984 with a width of 1920 passes 64.
        VideoFrame frame = VideoFrame.fromCpuFrame(frameBuffer, rowStride, captureSize.height, pixelLayout, now);
        ImageTuning.Builder matBuilder = ImageTuning.newBuilder();
        int dr = session.computeDisplayRotation();
        matBuilder.setRotation(dr);
        boolean mirror = session.config.frontFacing && session.config.mirrored;
        matBuilder.setReservedFlag(mirror);

        frame = frame.withTransform(matBuilder.build());

        frame.attributes.setReservedOptions(session.attributesBuilder.build());
        frame.attributes.setReservedFloat(session.getReservedFloat());
        frame.attributes.setEnabled(true);
        CameraSizeUtils.applyFrameTransform(frame, frameScale, outputSize, rowStride - captureSize.width);
        frame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        frame.attributes.setReservedFlag(session.config.frontFacing);
        frame.attributes.setReservedMode(ProcessingMode.kFrameSourceTakePicture);
        Log.i(TAG, "Process YUV image buffer cost " + (Clock.now() - now));

        session.dataListener.onVideoFrameCaptured(session, frame);
    }
}
