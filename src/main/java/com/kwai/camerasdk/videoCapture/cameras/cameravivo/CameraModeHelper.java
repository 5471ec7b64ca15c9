/*
 * Tracks which camera modes are open in a class-wide map keyed by facing, mode name and camera
 * type, and decides whether a new mode may be registered. createMode builds a CameraParam from the
 * mode info and refuses it in three cases: an equal key is already present, a back mode is
 * requested while any front entry exists, or a front mode is requested while a back entry exists
 * that is not flagged true. Accepted modes are stored with the flag false. Each static method here
 * locks on the class.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VModeInfo;

import java.util.HashMap;
import java.util.Objects;

@TargetApi(Build.VERSION_CODES.P)
public class CameraModeHelper {
    private static final String TAG = "CameraModeHelper";

    /**
     * Maps each registered mode to a flag; createMode only ever stores false, and
     * isBackModeEnabled reads it back. Keys compare by facing, modeName and cameraType, so two
     * VModeInfo objects with the same three values count as one mode.
     */
    public static final HashMap<CameraParam, Boolean> modeCache = new HashMap<>();

    /**
     * Returns the flag of the first back-facing key the HashMap iteration yields, or false when
     * there is none; with several back entries, which one is read depends on hash order.
     */
    public synchronized static boolean isBackModeEnabled() {
        boolean enabled = false;
        for (CameraParam param : modeCache.keySet()) {
            if (isBackFacing(param.facing)) {
                enabled = modeCache.get(param);
                break;
            }
        }
        return enabled;
    }

    public synchronized static boolean isBackFacing(VCameraManager.CameraFacing facing) {
        return facing == VCameraManager.CameraFacing.FACING_BACK;
    }

    public synchronized static boolean isFrontFacing(VCameraManager.CameraFacing facing) {
        return facing == VCameraManager.CameraFacing.FACING_FRONT;
    }

    /**
     * Registers the mode unless it, or a camera facing that conflicts with it, is already in use.
     */
    public static synchronized boolean createMode(VModeInfo modeInfo) {
        // Null is rejected before CameraParam is built, because the constructor calls getters on
        // the mode info.
        if (modeInfo == null) {
            return false;
        }

        CameraParam param = new CameraParam(modeInfo);
        boolean success = true;
        if (!modeCache.containsKey(param)) {
            boolean frontModeEnabled = false;
            // The method already holds this lock, so re-entering it here is allowed and changes
            // nothing.
            synchronized (CameraModeHelper.class) {
                for (CameraParam key : modeCache.keySet()) {
                    if (isFrontFacing(key.facing)) {
                        frontModeEnabled = true;
                        break;
                    }
                }
            }
            // Example: with a front entry registered, a FACING_BACK request takes the else branch
            // and fails; a front request, or any request when no front entry exists, goes on.
            if (!frontModeEnabled || !isBackFacing(modeInfo.getFacing())) {
                boolean backModeEnabled = false;
                // Back entries are only looked for on front requests; for other facings
                // backModeEnabled stays false and the next test accepts them.
                if (isFrontFacing(modeInfo.getFacing())) {
                    synchronized (CameraModeHelper.class) {
                        for (CameraParam key : modeCache.keySet()) {
                            if (isBackFacing(key.facing)) {
                                backModeEnabled = true;
                                break;
                            }
                        }
                    }
                }
                // Example: a front request while a back entry is stored as false gives
                // backModeEnabled true and isBackModeEnabled false, so it is refused.
                if (!backModeEnabled || isBackModeEnabled()) {
                    modeCache.put(param, false);
                    Log.i(TAG, "Create mode: " + param);
                } else {
                    success = false;
                    Log.i(TAG, "Camera is using: " + param);
                }
            } else {
                success = false;
                Log.i(TAG, "Camera is using: " + param);
            }
        } else {
            success = false;
            Log.i(TAG, "Camera is using: " + param);
        }

        return success;
    }

    public static class CameraParam {
        public VCameraManager.CameraFacing facing;
        public String modeName;
        public String cameraType;
        public VModeInfo modeInfo;

        public CameraParam(VModeInfo modeInfo) {
            this.modeInfo = modeInfo;
            this.facing = modeInfo.getFacing();
            this.modeName = modeInfo.getModeName();
            this.cameraType = modeInfo.getCameraType();
        }


        /**
         * Equality ignores modeInfo and uses the same three fields as hashCode. The cast expects
         * obj to be a CameraParam, and this side's modeName and cameraType must be non-null.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equals = false;
            CameraParam object = (CameraParam) obj;
            if (this.facing == object.facing
                    && this.modeName.equals(object.modeName)
                    && this.cameraType.equals(object.cameraType)) {
                equals = true;
            }
            return equals;
        }

        @Override
        public int hashCode() {
            return Objects.hash(facing, modeName, cameraType);
        }

        @Override
        public String toString() {
            return "CameraParam [ facing : " + facing + ", modeName : " + modeName + ", cameraType : " + cameraType + ", modeInfo : " + modeInfo + " ]";
        }
    }

}
