/*
 * Implements focus and exposure control for a vivo camera session, reading limits from the
 * session's modeInfo camera characteristics and caching them in fields. afAeMode records Auto
 * versus Tap; setAFAETapMode and setAFAEAutoMode change it only when it differs, then call
 * applyAfAeMode and configureFaceDetection. setAFAEMeteringRegions maps the heaviest-weighted
 * rectangle through a preview matrix into the unit square and turns its centre into preview pixels
 * for the focus call. Exposure compensation is shown to callers as a float scaled by the device's
 * range and turned back into an integer index when set.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;
import android.util.Range;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.cameras.CameraSizeUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import com.vivo.vcamera.mode.manager.VCameraMode;

import java.util.Objects;

import util.Size2;

@TargetApi(Build.VERSION_CODES.P)
public class CameraVivoAfAeController implements ExposureController {
    private static final String TAG = "CameraVivoAFAEController";
    public final CameraVivoSession session;
    /**
     * Zero means not yet read; getExposureValueStep fills it on first call.
     */
    public float exposureValueStep = 0.0f;
    /**
     * Zero means not yet read, so a device bound that really is 0 is fetched again from the
     * characteristics on every call; the same holds for minAeCompensation.
     */
    public int maxAeCompensation = 0;
    public int minAeCompensation = 0;
    /**
     * Integer compensation index last sent to the camera, starting at 0.
     */
    public int aeCompensation = 0;
    public AfAeMode afAeMode = AfAeMode.Auto;

    public CameraVivoAfAeController(CameraVivoSession session) {
        this.session = session;
    }

    /**
     * Maps Auto to continuous-video focus and Tap to single auto focus, and acts only when the
     * device lists that mode in CONTROL_AF_AVAILABLE_MODES.
     */
    public final void applyAfAeMode(AfAeMode afAeMode) {
        int afMode = -1;
        switch (afAeMode) {
            case Auto:
                afMode = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
                break;
            case Tap:
                afMode = CameraMetadata.CONTROL_AF_MODE_AUTO;
                break;
        }
        int[] availableAfModes = this.session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        boolean containsAfMode = CameraUtils.containsValue(availableAfModes, afMode);
        if (containsAfMode) {
            Objects.requireNonNull(session);
            ((VCameraMode) null).cancelAutoFocus();
        }

    }

    /**
     * Returns early when already in Tap. configureFaceDetection(false) returns at once, so only
     * applyAfAeMode has an effect here.
     */
    @Override
    public void setAFAETapMode() {
        if (afAeMode == AfAeMode.Tap)
            return;
        afAeMode = AfAeMode.Tap;
        configureFaceDetection(false);
        applyAfAeMode(afAeMode);
    }

    @Override
    public void setAFAEMeteringRegions(Rect[] rectangles, int[] weights, int sensorWidth, int sensorHeight, DisplayLayout displayLayout) {
        int maxWeight = -1;
        RectF targetRegion = null;
        for (int i = 0; i < rectangles.length; i++) {
            // Orientation and preview sizes are read again for every rectangle.
            int sensorOrientation = session.getSensorOrientation();
            Size2 previewSize = session.previewSize;
            Size2 previewCropSize = session.previewCropSize;
            // For a sensor turned 90 or 270 degrees, width and height are swapped, e.g. 1280x720
            // becomes 720x1280.
            if (sensorOrientation % 180 != 0) {
                previewSize = new Size2(previewSize.height, previewSize.width);
                previewCropSize = new Size2(previewCropSize.height, previewCropSize.width);
            }
            Matrix matrix = CameraUtils.computePreviewMatrix(false, CameraSizeUtils.getDisplayRotation(session.context), 0,
                    new Size2(sensorWidth, sensorHeight),
                    previewSize, previewCropSize, displayLayout,
                    CameraUtils.toRect(new RectF(0, 0, 1, 1)));
            RectF region = new RectF();
            matrix.mapRect(region, CameraUtils.toRectF(rectangles[i]));
            // While maxWeight is negative any rectangle replaces the pick, so the first one is
            // always taken; after that only a strictly greater weight wins, so ties keep the
            // earlier rectangle.
            if (maxWeight < 0 || weights[i] > maxWeight) {
                maxWeight = weights[i];
                targetRegion = region;
            }
        }

        if (targetRegion != null) {
            // Each edge is clamped into the unit square, which cuts off any part of the region
            // outside the preview.
            RectF previewRegion = new RectF(0, 0, 1, 1);
            RectF region = new RectF(
                    clamp(targetRegion.left, previewRegion.left, previewRegion.right),
                    clamp(targetRegion.top, previewRegion.top, previewRegion.bottom),
                    clamp(targetRegion.right, previewRegion.left, previewRegion.right),
                    clamp(targetRegion.bottom, previewRegion.top, previewRegion.bottom));
            // Applies the Auto focus mode before focusing; the afAeMode field is not changed here.
            applyAfAeMode(AfAeMode.Auto);
            int sensorOrientation = session.getSensorOrientation();
            Size2 previewSize = session.previewSize;
            if (sensorOrientation % 180 != 0) {
                previewSize = new Size2(previewSize.height, previewSize.width);
            }
            // Example: left 0.2, right 0.4 and a preview width of 720 give x = (0.2 + 0.4) * 720 /
            // 2 = 216.
            float x = (region.left + region.right) * previewSize.width / 2;
            float y = (region.top + region.bottom) * previewSize.height / 2;
            Log.d(TAG, "Auto focus: x: " + x + ", y: " + y + ", rect: " + "{ x: " + 0 + ", y: " + 0 + ", width: " + previewSize.width + ", " + "height: " + previewSize.height + " }");
            Objects.requireNonNull(session);
            ((VCameraMode) null).autoFocus(x, y, new Rect(0, 0, previewSize.width, previewSize.height));

        }
    }


    @Override
    public void setAFAEAutoMode(boolean autoExposureLock) {
        if (afAeMode == AfAeMode.Auto) {
            configureFaceDetection(autoExposureLock);
            return;
        }
        afAeMode = AfAeMode.Auto;
        applyAfAeMode(AfAeMode.Auto);
        configureFaceDetection(autoExposureLock);
    }

    /**
     * Does nothing unless autoExposureLock is true, and skips the lookup when the session, its
     * modeInfo or the characteristics are null.
     */
    public final void configureFaceDetection(boolean autoExposureLock) {
        if (!autoExposureLock)
            return;

        if (this.session != null && this.session.modeInfo != null && this.session.modeInfo.getCameraCharacteristics() != null) {
            int[] availableFaceDetectionModes = this.session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
            Integer maxFaceCount = this.session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
            Objects.requireNonNull(this.session);
            ((VCameraMode) null).getRepeatingParameter();
        }
    }

    /**
     * Returns the requested state, not a state read back from the camera.
     */
    @Override
    public boolean setAutoExposureLock(boolean autoExposureLock) {
        if (autoExposureLock) {
            Objects.requireNonNull(session);
            ((VCameraMode) null).lockAE();
        } else {
            Objects.requireNonNull(session);
            ((VCameraMode) null).unLockAE();
        }

        return autoExposureLock;
    }

    @Override
    public float getAECompensation() {
        // Example: range -12..12 gives 24, and an index of 6 returns 6 / 24 * 2 = 0.5. A range of
        // 0 or less returns 0 so there is no division by zero.
        int exposureRange = getMaxAECompensation() - getMinAECompensation();
        if (exposureRange <= 0) {
            return 0.0f;
        } else {
            return (((float) this.aeCompensation) / exposureRange) * 2f;
        }
    }

    @Override
    public int getMaxAECompensation() {
        if (maxAeCompensation == 0) {
            Range<Integer> compensationRange = this.session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            if (compensationRange == null) {
                return 0;
            }
            this.maxAeCompensation = compensationRange.getUpper();
        }
        return this.maxAeCompensation;

    }

    @Override
    public int getMinAECompensation() {
        if (minAeCompensation == 0) {
            Range<Integer> compensationRange = this.session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            if (compensationRange == null) {
                return 0;
            }
            this.minAeCompensation = compensationRange.getLower();
        }
        return this.minAeCompensation;
    }

    @Override
    public float getExposureValueStep() {
        // Cached after the first read; a step of 0 would be read again on each call.
        if (exposureValueStep == 0.0f) {
            exposureValueStep = session.modeInfo.getCameraCharacteristics().get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();
        }
        return this.exposureValueStep;
    }

    @Override
    public void setAECompensation(float value) {
        int maxAE = this.getMaxAECompensation();
        int minAE = this.getMinAECompensation();
        // An empty or inverted range leaves the compensation unchanged.
        if (maxAE <= minAE) {
            return;
        }
        // The range is halved with integer division before multiplying: with -12..12, value 0.5
        // gives 0.5 * 12 = 6, which getAECompensation turns back into 0.5. With -3..4, 7 / 2 = 3,
        // so value 1 gives 3.
        int desiredAECompensation = (int) (value * ((maxAE - minAE) / 2));
        desiredAECompensation = Math.max(minAE, desiredAECompensation);
        desiredAECompensation = Math.min(maxAE, desiredAECompensation);
        // An unchanged index skips the camera call.
        if (aeCompensation == desiredAECompensation)
            return;
        aeCompensation = desiredAECompensation;
        Objects.requireNonNull(session);
        ((VCameraMode) null).setAEExposure(desiredAECompensation);
    }

    /**
     * Applies the lower bound first, so when min is greater than max the result is max.
     */
    public final float clamp(float x, float min, float max) {
        return Math.min(Math.max(x, min), max);
    }

    @Override
    public AfAeMode getAFAEMode() {
        return this.afAeMode;
    }

    /**
     * Only the mode goes back to Auto; cached compensation limits and the index are kept.
     */
    @Override
    public void reset() {
        afAeMode = AfAeMode.Auto;
    }
}
