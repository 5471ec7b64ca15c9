package imageloader;

import android.graphics.drawable.Drawable;

/**
 * Hears the result of one ImageLoader.load: the decoded image, or null when loading failed.
 */
public class ImageCallback {
    public void onDrawableReady(Drawable drawable) {
    }
}
