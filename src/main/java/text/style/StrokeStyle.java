/*
 * Character span that, on each draw, sets the paint to a round-capped stroke when stroke is true
 * and to fill otherwise, so changing the flag takes effect at the next redraw.
 */
package text.style;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class StrokeStyle extends CharacterStyle {
  public boolean stroke;

  @Override
  public void updateDrawState(TextPaint textPaint) {
    if (stroke) {
      textPaint.setColor(0);
      textPaint.setStrokeCap(Paint.Cap.ROUND);
      textPaint.setStrokeWidth(0);
      textPaint.setStyle(Paint.Style.STROKE);
    } else {
      textPaint.setColor(0);
      textPaint.setStyle(Paint.Style.FILL);
    }
  }
}
