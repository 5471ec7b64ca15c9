package com.velbeno.widget.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose rounded background shape is given by the layout (used for tips).
 */
public class SelectShapeTextView extends AppCompatTextView {
    public SelectShapeTextView(Context context) {
        super(context);
    }

    public SelectShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
