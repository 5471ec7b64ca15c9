package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Draws a drawable in place of its text. With centerVertical the drawable is centred on the text
 * line; otherwise it sits on the baseline like a plain ImageSpan.
 */
public class DrawableSpan extends ImageSpan {
    public boolean centerVertical = true;

    public DrawableSpan(@NonNull Drawable drawable, @NonNull String source) {
        super(drawable, source);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, @NonNull Paint paint) {
        if (!centerVertical) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int transY = y + (metrics.descent + metrics.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
