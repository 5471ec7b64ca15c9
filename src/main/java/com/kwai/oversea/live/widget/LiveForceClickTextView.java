/*
 * A TextView that still fires its click listener when tapped while disabled: after the normal
 * touch handling, an ACTION_UP on a clickable but disabled view calls callOnClick, and super's
 * result is returned unchanged.
 */
package com.kwai.oversea.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LiveForceClickTextView extends TextView {
    public LiveForceClickTextView(Context context) {
        super(context);
    }

    public LiveForceClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveForceClickTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // The enabled case is left to the normal click handling in super.
        if (isClickable() && event.getAction() == MotionEvent.ACTION_UP && !isEnabled()) {
            callOnClick();
        }
        return result;
    }
}
