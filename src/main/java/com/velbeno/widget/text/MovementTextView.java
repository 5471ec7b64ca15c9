package com.velbeno.widget.text;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view whose text can be selected by a long press. */
public class MovementTextView extends TextView {
    public boolean touchDown;

    public MovementTextView(Context context) {
        super(context);
    }

    public MovementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Forgets an ongoing touch, so a long press starts clean. */
    public void resetTouchState() {
        touchDown = false;
        setPressed(false);
    }

    /** Selects from the start and/or up to the end of the text. */
    public void updateSelection(boolean fromStart, boolean toEnd) {
        CharSequence text = getText();
        if (!(text instanceof Spannable)) {
            return;
        }
        int start = fromStart ? 0 : Math.max(getSelectionStart(), 0);
        int end = toEnd ? text.length() : Math.max(getSelectionEnd(), start);
        Selection.setSelection((Spannable) text, start, end);
    }
}
