/*
 * Collects text styling values that start from the field defaults. readAttributes overwrites a
 * field for each TextView attribute present in the XML or in the given default style. The static
 * helpers turn a gravity, or a view's text alignment, into a Layout.Alignment. updateGravity
 * normalizes a new gravity, stores it and reports whether it changed.
 */
package text.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.android.internal.R;



/** Holds {@code TextView} styling attributes read from XML. */
public class TextLayoutParams {

  public float lineSpacingMultiplier = 1.0f;
  public int maxWidth = Integer.MAX_VALUE;
  public int maxHeight = Integer.MAX_VALUE;
  public int lineLimit = -1;
  public int textSizePx;
  public int textColor = Color.BLACK;
  public int gravity;
  public CharSequence text;
  public int padding = 15;

  public static Layout.Alignment gravityToAlignment(int gravity) {
    // The relative mask keeps the START/END flag, so START and END reach their own cases.
    // Gravity.CENTER masks to CENTER_HORIZONTAL and gives ALIGN_CENTER, and a gravity with no
    // horizontal bits gives ALIGN_NORMAL.
    switch (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        return Layout.Alignment.ALIGN_LEFT;
      case Gravity.RIGHT:
        return Layout.Alignment.ALIGN_RIGHT;
      case Gravity.CENTER_HORIZONTAL:
        return Layout.Alignment.ALIGN_CENTER;
      case Gravity.START:
        return Layout.Alignment.ALIGN_NORMAL;
      case Gravity.END:
        return Layout.Alignment.ALIGN_OPPOSITE;
      default:
        return Layout.Alignment.ALIGN_NORMAL;
    }
  }

  /**
   * Returns a layout alignment for the view's text alignment, using {@code gravity} when the view
   * aligns text by gravity.
   */
  public static Layout.Alignment getAlignment(View view, int gravity) {
    // TEXT_START and TEXT_END follow the text's own direction, while VIEW_START and VIEW_END use
    // the view's layout direction, so VIEW_START in an RTL view gives ALIGN_RIGHT.
    switch (view.getTextAlignment()) {
      case View.TEXT_ALIGNMENT_GRAVITY:
        return gravityToAlignment(gravity);
      case View.TEXT_ALIGNMENT_TEXT_START:
        return Layout.Alignment.ALIGN_NORMAL;
      case View.TEXT_ALIGNMENT_TEXT_END:
        return Layout.Alignment.ALIGN_OPPOSITE;
      case View.TEXT_ALIGNMENT_CENTER:
        return Layout.Alignment.ALIGN_CENTER;
      case View.TEXT_ALIGNMENT_VIEW_START: {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
            ? Layout.Alignment.ALIGN_RIGHT
            : Layout.Alignment.ALIGN_LEFT;
      }
      case View.TEXT_ALIGNMENT_VIEW_END: {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
            ? Layout.Alignment.ALIGN_LEFT
            : Layout.Alignment.ALIGN_RIGHT;
      }
      default:
        return Layout.Alignment.ALIGN_NORMAL;
    }
  }

  public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    final TypedArray textViewAttrs =
        context
            .getTheme()
            .obtainStyledAttributes(
                attrs, R.styleable.TextView, defStyleAttr, defStyleRes);

    // getIndexCount covers only attributes that were actually set, so unset attributes keep their
    // field defaults. Some cases fall back to the field's current value and others to a fixed
    // default.
    for (int i = 0, s = textViewAttrs.getIndexCount(); i < s; i++) {
      final int attr = textViewAttrs.getIndex(i);
      // Indexes into R.styleable.TextView
      switch (attr) {
        case 10:
          gravity = textViewAttrs.getInt(attr, Gravity.TOP | Gravity.LEFT);
          break;
        case 2:
          padding = textViewAttrs.getDimensionPixelSize(attr, 15);
          break;
        case 22:
          maxHeight = textViewAttrs.getInt(attr, Integer.MAX_VALUE);
          break;
        case 54:
          lineSpacingMultiplier = textViewAttrs.getFloat(attr, lineSpacingMultiplier);
          break;
        case 9:
          lineLimit = textViewAttrs.getInt(attr, lineLimit);
          break;
        case 18:
          text = textViewAttrs.getText(attr);
          break;
        case 5:
          textColor = textViewAttrs.getColor(attr, Color.BLACK);
          break;
        case 53:
          textSizePx = textViewAttrs.getDimensionPixelSize(attr, textSizePx);
          break;
        default:
          // Do nothing.
      }
    }
    // Returns the TypedArray for reuse, so it must not be read after this point.
    textViewAttrs.recycle();
  }

  public boolean updateGravity(int gravity) {
    // Missing horizontal bits default to START and missing vertical bits to TOP, so an input of 0
    // becomes START|TOP.
    if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
      gravity |= Gravity.START;
    }
    if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
      gravity |= Gravity.TOP;
    }
    final boolean newHorizontalGravity =
        (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
            != (this.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    // The normalized value is stored even when it is unchanged. For example, passing
    // CENTER_HORIZONTAL twice stores CENTER_HORIZONTAL|TOP both times and returns true the first
    // time, against the initial 0, then false.
    final boolean gravityChanged = gravity != this.gravity || newHorizontalGravity;

    this.gravity = gravity;
    return gravityChanged;
  }
}
