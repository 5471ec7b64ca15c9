/*
 * Resolves colors, pixel offsets and dp conversions against DebugFlags.appContext, which is read
 * on each call and so must already be set before any of these are used.
 */
package app.util7;

import androidx.core.content.ContextCompat;
import app.util5.DebugFlags;
import app.util5.DensityUtils;

public class ResourceUtils {
    public static int getColor(int colorId) {
        return ContextCompat.getColor(DebugFlags.appContext, colorId);
    }

    public static int getPixelOffset(int resId) {
        return DebugFlags.appContext.getResources().getDimensionPixelOffset(resId);
    }

    public static int dpToPx(float dpValue) {
        return DensityUtils.dpToPx(DebugFlags.appContext, dpValue);
    }
}
