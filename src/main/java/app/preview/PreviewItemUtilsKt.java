/*
 * Static helpers that ImagePreviewItem delegates to; as written, isSelected answers false,
 * createView answers null so the pager inflates views through the binder, and the rest do nothing.
 */
package app.preview;

import android.view.View;
import android.view.ViewGroup;

import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder;

public final class PreviewItemUtilsKt {
    public static void clear(PreviewItem item) {
    }

    public static void setViewBinder(PreviewItem item, AbsPreviewItemViewBinder binder) {
    }

    public static void setVisible(PreviewItem item, boolean visible) {
    }

    public static boolean isSelected(PreviewItem item) {
        return false;
    }

    public static View createView(PreviewItem item, ViewGroup parent) {
        return null;
    }
}
