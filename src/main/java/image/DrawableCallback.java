/*
 * Receives a drawable once it has been loaded.
 */
package image;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
