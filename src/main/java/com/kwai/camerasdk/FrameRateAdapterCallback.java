/*
 * Callback told of frame-rate and resolution changes.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

@Keep
public interface FrameRateAdapterCallback {
    void onFrameRateChange(int fps);

    void onResolutionChange(int width, int height);
};
