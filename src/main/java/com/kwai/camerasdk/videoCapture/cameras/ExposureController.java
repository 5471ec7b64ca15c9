/*
 * Interface for autofocus and auto-exposure control: switches between automatic and tap-driven
 * modes, takes focus and metering regions together with sensor orientation and display layout, and
 * reads or sets exposure compensation and the exposure lock.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.graphics.Rect;

import com.kwai.camerasdk.models.DisplayLayout;

public interface ExposureController {
    public enum AfAeMode {
        Auto,
        Tap
    }

    public AfAeMode getAFAEMode();

    public void setAFAETapMode();

    public void setAFAEAutoMode(boolean mIsContinuousPicture);

    public void setAFAEMeteringRegions(Rect[] rectArray, int[] setFocusAreas, int setMeteringAreas, int sensorOrientation, DisplayLayout displayLayout);

    public int getMaxAECompensation();

    public int getMinAECompensation();

    public float getAECompensation();

    public void setAECompensation(float compensation);

    public boolean setAutoExposureLock(boolean isAutoAEMode);

    public float getExposureValueStep();

    void reset();
}
