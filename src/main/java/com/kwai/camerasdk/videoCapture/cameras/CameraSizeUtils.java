/*
 * Camera sizing and frame geometry helpers: converting and area-sorting supported sizes, shrinking
 * a size to fit a bound while keeping its aspect ratio, turning the display's Surface rotation
 * constant into degrees, and writing scale and margin ratios into a VideoFrame's ImageTuning. The
 * methods keep no state and do not depend on each other; AreaComparator supplies the ordering used
 * by getSupportedSizes.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import geometry.Size2;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ImageTuning;
import com.kwai.camerasdk.video.VideoFrame;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CameraSizeUtils {

    /**
     * A null list yields an empty array. The result is sorted by area, descending when
     * decendingOrder is true and ascending otherwise, and
     * Collections.sort is stable, so sizes with equal area keep their input order.
     */
    public static Size2[] getSupportedSizes(List<Camera.Size> list, boolean decendingOrder) {
        LinkedList<Size2> linkedList = new LinkedList<>();
        if (list != null) {
            for (Camera.Size size : list) {
                linkedList.add(new Size2(size.width, size.height));
            }
        }
        // Descending order reverses the area comparator, so 1920x1080 (2073600) comes before
        // 1280x720 (921600).
        Collections.sort(linkedList, decendingOrder ? Collections.reverseOrder(new AreaComparator()) : new AreaComparator());
        Size2[] size2Arr = new Size2[linkedList.size()];
        int i = 0;
        while (i < linkedList.size()) {
            Size2 size2 = linkedList.get(i);
            size2Arr[i] = new Size2(size2.width, size2.height);
            i++;
        }
        return size2Arr;
    }

    /**
     * 加减预览分辨率限制
     *
     * @param maxWidth  最大宽
     * @param maxHeight 最大高
     * @param preSize   预览的分辨率
     * @return 返回经过 maxWidth 或 maxHeight 的 Size 尺寸
     */
    public static Size2 limitSize(int maxWidth, int maxHeight, Size2 preSize) {
        Size2 size2 = preSize;

        int previewHeight = size2.height;
        int i = 0;
        int previewWith = size2.width;

        // A size within both bounds comes back as the same object. Otherwise the side that
        // overshoots more, relative to the other, is pinned to its maximum, and the other side is
        // scaled proportionally and truncated.
        if (previewHeight > maxHeight || previewWith > maxWidth) {
            float previewRatio = previewHeight * 1.0f / previewWith;//预览宽高比
            float maxRatio = maxHeight * 1.0f / maxWidth;
            // Example: max 1280x720 with preview 1440x1080 gives ratio 0.75 > 0.5625, so the
            // height is pinned to 720 and the width becomes 720*1440/1080 = 960. Preview 1920x1080
            // has an equal ratio, takes the else branch and yields 1280x720.
            if (previewRatio > maxRatio) {
                i = (int) (maxHeight * 1.0 * previewWith / previewHeight);
            } else {
                i = (int) (maxWidth * 1.0 * previewHeight / previewWith);
                previewWith = maxWidth;
                size2 = new Size2(previewWith, i);
                return size2;
            }
            previewWith = i;
            i = maxHeight;
            size2 = new Size2(previewWith, i);
            return size2;
        }

        return size2;
    }

    public static int getDisplayRotation(Context context) {
        int displayRotation = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // If the query throws, the error is logged and the method reports 0 degrees.
        try {
            displayRotation = windowManager.getDefaultDisplay().getRotation();
        } catch (Exception e) {
            Log.e("CamerasUtils", "get rotation exception : " + e);
        }

        int i = 0;
        // Any value other than the four ROTATION_* constants leaves the result at 0.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                i = 0;
                break;
            case Surface.ROTATION_90:
                i = 90;
                break;
            case Surface.ROTATION_180:
                i = 180;
                break;
            case Surface.ROTATION_270:
                i = 270;
                break;
        }
        return i;
    }

    public static boolean isRotated90(int rotation) {
        // True for 90, 270 and -90, and false for 0, 180 and 360, i.e. whenever width and height
        // swap.
        return (rotation % 180 != 0);
    }

    public static void applyFrameTransform(VideoFrame videoFrame, float scale, Size2 size2, int i) {
        // Starts from a copy of the frame's current tuning, so fields not set here keep their
        // values.
        ImageTuning.Builder builder = videoFrame.attributes.getImageTuning().toBuilder();
        // A scale of exactly 1 leaves ScaleX/ScaleY alone; otherwise they become the truncated
        // frame size times scale, so 1280x720 at 1.5 gives 1920x1080.
        if (scale != 1.0f) {
            builder.setScaleX((int) (videoFrame.width * scale));
            builder.setScaleY((int) (videoFrame.height * scale));
        }
        // These values are written only when size2 has a positive width and either its aspect
        // ratio differs from the frame's by more than 1e-5 or i is non-zero. They hold size2 as a
        // fraction of the scaled frame and half the leftover margin on each axis, with i taken off
        // the width first.
        if (size2.width > 0) {
            if (Math.abs((((float) size2.height) * 1.0f) / ((float) size2.width)
                    - (((float) videoFrame.height) * 1.0f) / ((float) videoFrame.width)) > 1.0E-5f
                    || i != 0) {
                builder.setBrightness((((float) size2.width) * 1.0f)
                        / videoFrame.width / scale);
                builder.setContrast((((float) size2.height) * 1.0f)
                        / videoFrame.height / scale);
                builder.setReservedFloat1(((videoFrame.width - i) * scale - size2.width)
                        * 1.0f / videoFrame.width / scale / 2.0f);
                builder.setReservedFloat2(((videoFrame.height * scale) - size2.height) * 1.0f
                        / videoFrame.height / scale / 2.0f);
            }
        }
        videoFrame.attributes.setImageTuning((ImageTuning) builder.build());
    }

    public static class AreaComparator implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            Size2 size2 = (Size2) obj;
            Size2 size22 = (Size2) obj2;
            // Multiplying the areas as long keeps large sizes from overflowing int, and signum
            // reduces the difference to -1, 0 or 1.
            return Long.signum((((long) size2.width) * ((long) size2.height)) - (((long) size22.width) * ((long) size22.height)));
        }
    }
}
