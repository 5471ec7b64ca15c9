/*
 * Interface for camera zoom: reports support, range and step count, sets zoom by value or step
 * index, and notifies a listener with the current and maximum zoom.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import annotation.NonNull2;

public interface ZoomController {
    public interface OnZoomListener {
        void onZoom(float zoom, float maxZoom);
    }

    public boolean isZoomSupported();

    public float getMinZoom();

    public float getMaxZoom();

    public int getMaxZoomSteps();

    public float getZoom();

    void setZoom(float zoom);

    void setZoom(int step);
    public void setOnZoomListener(@NonNull2 OnZoomListener onZoomListener);

    void reset();
}
