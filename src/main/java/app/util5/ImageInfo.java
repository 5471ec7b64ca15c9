package app.util5;

import android.graphics.Rect;

/** Pixel size of an image, with rotation already applied. */
public class ImageInfo {
    public final int width;
    public final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The largest rect of the source's aspect ratio that fits in the destination, centred in it.
     * A zero source size gives the whole destination.
     */
    public static Rect computeBounds(long srcWidth, long srcHeight, long dstWidth, long dstHeight) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new Rect(0, 0, (int) dstWidth, (int) dstHeight);
        }
        double scale = Math.min((double) dstWidth / srcWidth, (double) dstHeight / srcHeight);
        int width = (int) Math.round(srcWidth * scale);
        int height = (int) Math.round(srcHeight * scale);
        int left = (int) ((dstWidth - width) / 2);
        int top = (int) ((dstHeight - height) / 2);
        return new Rect(left, top, left + width, top + height);
    }
}
