/*
 * A RecyclerView that adds no behavior of its own; the two-argument constructor is the one layout
 * inflation calls.
 */
package com.velbeno.gifshow.recycler.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list view of RecyclerFragment.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
