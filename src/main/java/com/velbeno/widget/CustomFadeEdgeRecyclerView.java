/*
 * A RecyclerView that fades only its top edge: the vertical fading edge is switched on and the
 * bottom edge's strength is fixed at zero.
 */
package com.velbeno.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose top edge fades out, so rows scroll away softly.
 */
public class CustomFadeEdgeRecyclerView extends RecyclerView {
    public CustomFadeEdgeRecyclerView(Context context) {
        this(context, null);
    }

    public CustomFadeEdgeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, with defStyleAttr 0.
     */
    public CustomFadeEdgeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalFadingEdgeEnabled(true);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Returning 0 means the bottom never fades, whatever the scroll position.
        return 0f;
    }
}
