/*
 * Implements digital zoom for a Camera2 session by turning a zoom factor into a centered crop of
 * the sensor's active array. reset derives support and the maximum factor from the camera
 * characteristics and restores the full-frame crop. setZoom clamps the factor, writes the crop to
 * the session's shared request builder, restarts preview and notifies the listener.
 * Camera2PictureControl reads cropRegion so still captures use the same crop.
 */
package camera2;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import annotation.NonNull2;
import com.kwai.camerasdk.videoCapture.cameras.ZoomController;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2ZoomController implements ZoomController {

    public final Camera2Session session;
    /**
     * The last crop applied; used to skip repeated updates and copied into still-capture requests.
     */
    public Rect cropRegion;
    public boolean zoomSupported = true;
    public ZoomController.OnZoomListener zoomListener;
    public float maxZoom = 0.0f;
    public float zoom = 0.0f;

    public Camera2ZoomController(@NonNull2 Camera2Session session) {
        this.session = session;
    }

    @Override
    public void reset() {
        Float oZoom = session.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        zoomSupported = (oZoom != null && oZoom > 1.0f);
        CameraCharacteristics characteristics = session.characteristics;
        Float maxZoomRet = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoomRet == null || maxZoomRet <= 1.0f) {
            maxZoom = 1.0f;
        } else {
            maxZoom = maxZoomRet;
        }
        zoom = 1.0f;
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        cropRegion = new Rect(0, 0, rect.width(), rect.height());
    }

    @Override
    public final boolean isZoomSupported() {
        return zoomSupported;
    }

    @Override
    public void setOnZoomListener(@NonNull2 ZoomController.OnZoomListener listener) {
        zoomListener = listener;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public int getMaxZoomSteps() {
        // Step s maps to (max-1)*(s-1)/50+1. With max 4, step 1 gives 1.0, step 26 gives 2.5, and
        // step 51 gives 4.0.
        return 51;
    }

    /**
     * Returns without effect when there is no builder, no characteristics, or a maximum below 1.
     */
    @Override
    public void setZoom(int scaleFactor) {
        if (session.captureRequestBuilder == null || session.characteristics == null) {
            return;
        }
        CameraCharacteristics cc = session.characteristics;
        Float max = cc.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (max == null || max < 1.0f){
            return;
        }
        float zoomLevel = (max - 1.0f) * (scaleFactor - 1) / 50.0f + 1.0f;
        setZoom(zoomLevel);
    }

    @Override
    public void setZoom(float internalScale) {
        if (session.captureRequestBuilder == null || session.characteristics == null) {
            return;
        }

        CameraCharacteristics cc = session.characteristics;
        Float max = cc.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

        if (max == null || max < 1.0f) {
            return;
        }

        // Clamps to the range 1 to max; for example, a request of 6 with a maximum of 4 becomes 4.
        float internalScale_constraint = internalScale > max ? max :
                (internalScale < 1.0f ? 1.0f : internalScale);

        Rect rect = session.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (rect == null){
            return;
        }

        // Centers a crop shrunk by the factor. A 4000x3000 array at 2x gives a width of 2000 and a
        // height of 1500, so the rect is (1000, 750, 3000, 2250). Left and top are rounded, while
        // right and bottom are truncated.
        float cropWidth = rect.width() / internalScale_constraint;
        float cropHeight = rect.height() / internalScale_constraint;

        Rect newRect = new Rect(
                Math.round((rect.width() - cropWidth) / 2),
                Math.round((rect.height() - cropHeight) / 2),
                (int) ((rect.width() + cropWidth) / 2.0f),
                (int) ((rect.height() + cropHeight) / 2.0f)
        );

        // An identical crop returns before zoom, the builder or the listener change, so preview is
        // not restarted for nothing.
        if (cropRegion != null && cropRegion.equals(newRect)) {
            return;
        }

        cropRegion = newRect;

        zoom = internalScale_constraint;

        // The crop goes into the shared builder before startPreview runs, so the restarted preview
        // uses it.
        session.captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, newRect);

        session.startPreview();

        int zoomSteps = 51;
        int zoomStep = (int) (zoom - zoomSteps / (max - 1.0f));
        zoomStep = Math.max(Math.min(zoomSteps, zoomStep), 0);

        // The listener gets the clamped factor first and the requested factor second.
        if (zoomListener != null) {
            zoomListener.onZoom(internalScale_constraint, internalScale);
        }
    }

    /**
     * Returns 0 before reset runs, and after that the last clamped factor applied.
     */
    @Override
    public float getZoom() {
        return zoom;
    }
}
