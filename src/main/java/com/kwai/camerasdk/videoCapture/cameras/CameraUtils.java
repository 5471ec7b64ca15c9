/*
 * Geometry and helper routines for the camera pipeline: rectangle clamping and conversion, a check
 * on CameraConfig, random ids, EXIF reading from JPEG bytes, and building the Matrix that maps
 * preview pixels onto a display surface. computePreviewMatrix builds its result through
 * postRectToRect, which post-concatenates one rect-to-rect mapping at a time, so each step acts on
 * the output of the steps before it.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Build;

import camera.compat.DeviceBrandChecks;

import geometry.Size2;

import app.util5.Clock;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraConfig;
import com.kwai.camerasdk.models.DisplayLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class CameraUtils {
    /**
     * Clamps rect in place into rect2 and reports whether any area is left. For example,
     * (-10,5,50,60) inside (0,0,40,40) becomes (0,5,40,40) and returns true, while a rect wholly
     * outside collapses onto an edge and returns false.
     */
    public static boolean clipRectToBounds(Rect rect, Rect rect2) {
        rect.left = clamp(rect.left, rect2.left, rect2.right);
        rect.right = clamp(rect.right, rect2.left, rect2.right);
        rect.top = clamp(rect.top, rect2.top, rect2.bottom);
        rect.bottom = clamp(rect.bottom, rect2.top, rect2.bottom);
        return rect.left < rect.right && rect.top < rect.bottom;
    }

    public static int clamp(int i, int i2, int i3) {
        // The upper bound is tested first, so when i2 > i3 it wins: clamp(5, 10, 0) returns 0.
        return i > i3 ? i3 : i < i2 ? i2 : i;
    }

    public static CameraConfig checkConfig(CameraConfig config) {
        CameraConfig result = config;
        try {
            CameraConfig.Builder configBuilder = CameraConfig.newBuilderFrom(config);
            boolean hasError = false;
            // Only zoomLevel is checked, and a non-positive value is replaced with 30 in a rebuilt
            // config. Any exception returns the config unchanged.
            if (config.zoomLevel <= 0) {
                configBuilder.setZoomLevel(30);
                hasError = true;
                Log.w("CameraUtils", "config error: config.targetFps <= 0");
            }
            if (hasError) {
                result = configBuilder.build();
            } else {
                Log.i("CameraUtils", "checkAndUpdateDaenerysRecordingConfig config valid");
            }
        } catch (Exception e) {
            Log.e("CameraUtils", "checkAndUpdateDaenerysCameraConfig failed! return original config");
        }
        return result;
    }

    /**
     * 随机生成ID
     */
    public static int randomId() {
        // Returns 0 to 99999 from a fresh Random, so two calls can return the same id.
        return new Random().nextInt(100000);
    }

    public static Rect toRect(RectF rectF) {
        Rect rect = new Rect();
        // Math.round rounds each edge separately, with halves rounding upward: 1.5 becomes 2 and
        // -1.5 becomes -1.
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
        return rect;
    }

    public static RectF toRectF(Rect rect) {
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static boolean containsValue(int[] iArr, int i) {
        if (iArr == null) {
            return false;
        }
        for (int i2 = 0; i2 < iArr.length; i2++) {
            if (iArr[i2] == i) {
                return true;
            }
        }
        return false;
    }

    public static ExifInterface readExif(Context context, byte[] bArr) {
        File externalFilesDir;
        // From API 24 ExifInterface can parse a stream directly; an IOException there yields null.
        if (Build.VERSION.SDK_INT >= 24) {
            ExifInterface exifInterface = null;
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
                exifInterface = new ExifInterface(byteArrayInputStream);
                return exifInterface;
            } catch (IOException e) {
                e.printStackTrace();
                return exifInterface;
            }
        } else {
            try {
                // If looking up the external files directory throws, there is nowhere to write the
                // temporary file, so null is returned.
                externalFilesDir = context.getExternalFilesDir(null);
            } catch (Exception e2) {
                Log.d("CameraUtils", "getExternalFilesDir exception" + e2.getMessage());
                return null;
            }
        }
        // Older platforms can only read EXIF from a file, so write the bytes to a temporary one
        File file = new File(externalFilesDir, "camerasdk/tmp_photo");
        // If the directory neither exists nor can be created, null is returned. Otherwise the file
        // is named from the current clock time plus .jpg and is deleted after both failed and
        // successful parsing.
        if (file.exists() || file.mkdirs()) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(Clock.currentTime());
            sb.append(".jpg");
            String sb2 = sb.toString();
            String path = file.getPath();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(path);
            sb3.append(File.separator);
            sb3.append(sb2);
            path = sb3.toString();
            file = new File(path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(bArr);
                fileOutputStream.close();
            } catch (Exception e3) {
                Log.d("CameraUtils", "File" + sb2 + "not saved: " + e3.getMessage());
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                file.delete();
                return null;
            }
            try {
                ExifInterface exifInterface = new ExifInterface(path);
                file.delete();
                return exifInterface;
            } catch (IOException e4) {
                e4.printStackTrace();
                file.delete();
            }
        }
        return null;
    }

    /**
     * Builds the mapping in post-concatenated stages: preview pixels to a unit square centred on
     * the origin, then rotation and mirroring about that centre, then a destination rect sized by
     * layout, then that rect centred on the surface, then the surface centred within camera2Size,
     * and finally videoRect stretched onto effectiveRegion.
     */
    public static Matrix computePreviewMatrix(boolean frontCamera, int displayRotation, int sensorOrientation,
                                              Size2 previewSize, Size2 camera2Size, Size2 surfaceSize,
                                              DisplayLayout layout, Rect effectiveRegion) {
        RectF unitRect = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);
        RectF previewRect = new RectF(0.0f, 0.0f, (float) previewSize.width, (float) previewSize.height);
        RectF surfaceRect = new RectF(0.0f, 0.0f, (float) surfaceSize.width, (float) surfaceSize.height);
        RectF videoRect = new RectF(0.0f, 0.0f, (float) camera2Size.width, (float) camera2Size.height);
        RectF clipRect = toRectF(effectiveRegion);

        Matrix matrix = new Matrix();

        postRectToRect(matrix, previewRect, unitRect);

        int rotation;
        // Front cameras turn the opposite way. A back camera with sensor 90 and display 0 gives
        // 90; a front camera with sensor 270 and display 90 gives 360 - 180 = 180. Equal sensor
        // and display values give 360, which acts as 0.
        if (frontCamera) {
            rotation = 360 - ((sensorOrientation - displayRotation) + 360) % 360;
        } else {
            rotation = ((sensorOrientation - displayRotation) + 360) % 360;
        }
        // The rotation must come after the mapping to the unit square so that it turns about the
        // preview centre.
        matrix.postRotate(-rotation);

        boolean mirrorNeeded;
        // Front camera output is mirrored horizontally except on Samsung models whose name
        // contains N9500 or G9500; back cameras get a scale of 1, which changes nothing.
        if (!DeviceBrandChecks.isSamsung() || DeviceBrandChecks.model == null || (!DeviceBrandChecks.model.contains("N9500") && !DeviceBrandChecks.model.contains("G9500"))) {
            mirrorNeeded = true;
        } else {
            mirrorNeeded = false;
        }
        if (mirrorNeeded) {
            float mirrorScaleX;
            if (frontCamera) {
                mirrorScaleX = -1.0f;
            } else {
                mirrorScaleX = 1.0f;
            }
            matrix.postScale(mirrorScaleX, 1.0f);
        }

        RectF destRect = new RectF(surfaceRect);
        // At 90 or 270 degrees the preview's width and height swap before its aspect ratio is
        // compared with the surface's.
        float rotatedPreviewW = rotation % 180 > 0 ? (float) previewSize.height : (float) previewSize.width;
        float rotatedPreviewH = rotation % 180 > 0 ? (float) previewSize.width : (float) previewSize.height;
        float previewRatio = rotatedPreviewW / rotatedPreviewH;
        float surfaceRatio = ((float) surfaceSize.width) / ((float) surfaceSize.height);
        // CENTER grows one axis so the preview covers the surface and overflows it, while
        // FIX_WIDTH_HEIGHT grows the other so the preview fits inside. For example, a rotated
        // preview of 1080x1920 (0.5625) on a 1080x2340 surface (0.4615) under CENTER gives right =
        // 2340 * 0.5625 = 1316.25.
        switch (layout) {
            case CENTER:
                if (previewRatio > surfaceRatio) {
                    destRect.right = destRect.height() * previewRatio;
                    break;
                } else {
                    destRect.bottom = destRect.width() / previewRatio;
                    break;
                }
            case FIX_HEIGHT:
                destRect.right = destRect.height() * previewRatio;
                break;
            case FIX_WIDTH:
                destRect.bottom = destRect.width() / previewRatio;
                break;
            case FIX_WIDTH_HEIGHT:
                if (previewRatio > surfaceRatio) {
                    destRect.bottom = destRect.width() / previewRatio;
                    break;
                } else {
                    destRect.right = destRect.height() * previewRatio;
                    break;
                }
        }
        postRectToRect(matrix, unitRect, destRect);

        RectF centered = new RectF();
        // With the example above, left = (1080 - 1316.25) / 2 = -118.125, so the overflow is split
        // evenly on both sides.
        centered.left = (surfaceRect.width() - destRect.width()) / 2.0f;
        centered.right = centered.left + destRect.width();
        centered.top = (surfaceRect.height() - destRect.height()) / 2.0f;
        centered.bottom = centered.top + destRect.height();
        postRectToRect(matrix, destRect, centered);

        RectF surfaceCenter = new RectF();
        // The integer division happens before the float conversion, so an odd size difference
        // drops half a pixel.
        surfaceCenter.left = (float) ((camera2Size.width - surfaceSize.width) / 2);
        surfaceCenter.right = surfaceCenter.left + ((float) surfaceSize.width);
        surfaceCenter.top = (float) ((camera2Size.height - surfaceSize.height) / 2);
        surfaceCenter.bottom = surfaceCenter.top + ((float) surfaceSize.height);
        postRectToRect(matrix, surfaceRect, surfaceCenter);
        postRectToRect(matrix, videoRect, clipRect);
        return matrix;
    }

    public static void postRectToRect(Matrix matrix, RectF rectF, RectF rectF2) {
        Matrix matrix2 = new Matrix();
        // FILL scales each axis on its own, so the aspect ratio is not kept, and postConcat
        // applies the new mapping after everything already in matrix.
        matrix2.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.FILL);
        matrix.postConcat(matrix2);
    }
}
