/*
 * Implements the camera SDK's exposure-controller interface over a CameraKitSession, but only the
 * AF/AE mode carries any state. The mode starts at Auto and reset puts it back. The three metering
 * and mode setters only call isReady and drop its result; the compensation and lock methods ignore
 * their input and return zero or false.
 */
package camera;

import android.annotation.TargetApi;
import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.videoCapture.cameras.ExposureController;
import com.kwai.camerasdk.videoCapture.cameras.camerakit.CameraKitSession;

import java.util.Objects;

@TargetApi(28)
public class AfAeController implements ExposureController {
    public final CameraKitSession cameraKit;

    /**
     * Public and mutable; within this class only the constructor and reset write it.
     */
    public ExposureController.AfAeMode afaeMode;

    public AfAeController(CameraKitSession cameraKit) {
        this.afaeMode = ExposureController.AfAeMode.Auto;

        this.cameraKit = cameraKit;
    }

    /**
     * Returns false in every case; the check on the session does not change the result.
     */
    public final boolean isReady() {
        CameraKitSession session = this.cameraKit;
        if (session != null) {
            Objects.requireNonNull(session);
        }
        return false;
    }

    @Override
    public ExposureController.AfAeMode getAFAEMode() {
        return this.afaeMode;
    }

    @Override
    public void reset() {
        this.afaeMode = ExposureController.AfAeMode.Auto;
    }

    @Override
    public void setAFAEMeteringRegions(Rect[] el, int[] weights, int expDesiredWidth, int expDesiredHeight, DisplayLayout dl) {
        // The result of isReady is dropped, so the regions, weights, sizes and layout have no
        // effect.
        this.isReady();
    }

    @Override
    public void setAFAEAutoMode(boolean tapMode) {
        this.isReady();
    }

    @Override
    public void setAFAETapMode() {
        this.isReady();
    }

    @Override
    public void setAECompensation(float value) {
    }

    @Override
    public float getAECompensation() {
        return 0.0F;
    }

    @Override
    public int getMinAECompensation() {
        // Together with the max and step below, reports a zero range, in line with
        // setAECompensation ignoring its value.
        return 0;
    }

    @Override
    public int getMaxAECompensation() {
        return 0;
    }

    @Override
    public float getExposureValueStep() {
        return 0.0F;
    }

    @Override
    public boolean setAutoExposureLock(boolean shallLock) {
        // Always false, so no lock is applied.
        return false;
    }
}
