/*
 * Implements the camera SDK zoom controller for a camera unit session, keeping the zoom limits and
 * the current zoom in public fields that the getters return unchanged. Both setZoom overloads and
 * reset call checkCameraReady, which returns false whatever the session state, so the setters
 * return without touching the stored zoom. The float overload logs the requested value before that
 * check.
 */
package app.camera.controls;

import android.annotation.TargetApi;

import annotation.NonNull2;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;
import com.kwai.camerasdk.videoCapture.cameras.cameraunit.CameraUnitSession;

@TargetApi(28)
public class ZoomControllerImpl implements ZoomController {

    /**
     * At construction zoom counts as supported, with max and current zoom 0, minimum 1 and one
     * step; reset later sets supported to false and max and current zoom to 1.
     */
    public boolean zoomSupported = true;
    public float maxZoom = 0.0F;
    public float zoom = 0.0F;
    public float minZoom = 1.0F;
    public int maxZoomSteps = 1;
    public CameraUnitSession cameraUnit;
    public OnZoomListener zoomListener;

    public ZoomControllerImpl(CameraUnitSession session) {
        cameraUnit = session;
    }

    // Always reports the camera as not ready.
    public final boolean checkCameraReady() {
        if (cameraUnit == null || !cameraUnit.running || cameraUnit.getModeManager() == null) {
            return false;
        }
        cameraUnit.getModeManager();
        return false;
    }

    @Override
    public void setOnZoomListener(@NonNull2 ZoomController.OnZoomListener listener) {
        zoomListener = listener;
    }

    @Override
    public void setZoom(float zoom) {
        Log.i("CameraUnitZoomController", "Set zoom: " + zoom);
        if (!checkCameraReady()) {
            return;
        }
    }

    @Override
    public void setZoom(int zoom) {
        if (!checkCameraReady()) {
            return;
        }
    }

    @Override
    public boolean isZoomSupported() {
        return zoomSupported;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public int getMaxZoomSteps() {
        return maxZoomSteps;
    }

    @Override
    public float getMinZoom() {
        return minZoom;
    }

    @Override
    public float getZoom() {
        Log.i("CameraUnitZoomController", "getZoom: " + zoom);
        return zoom;
    }

    @Override
    public void reset() {
        checkCameraReady();
        zoomSupported = false;
        maxZoom = 1.0F;
        zoom = 1.0F;
        checkCameraReady();
        // reset leaves maxZoomSteps alone, so it keeps whatever value it held, 1 at construction.
        minZoom = 1.0F;
    }
}
