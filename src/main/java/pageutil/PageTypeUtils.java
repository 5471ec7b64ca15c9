package pageutil;

import android.text.TextUtils;

/**
 * Page kinds in the log page tree.
 */
public final class PageTypeUtils {
    private PageTypeUtils() {
    }

    /** A page is primary when its descriptor names no secondary page type. */
    public static boolean isPrimaryType(String typeKey) {
        return TextUtils.isEmpty(typeKey);
    }
}
