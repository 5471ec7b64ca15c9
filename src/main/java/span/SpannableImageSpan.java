package span;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image span whose size is fixed by bounds when adjustBounds is false (for example the 20dp gift
 * icon of a gift line); otherwise the drawable keeps its own bounds.
 */
public class SpannableImageSpan extends ImageSpan {
    public boolean adjustBounds = true;
    public Rect bounds;

    public SpannableImageSpan(@NonNull Drawable drawable, @NonNull String source) {
        super(drawable, source);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        if (!adjustBounds && bounds != null) {
            drawable.setBounds(bounds);
        } else if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
