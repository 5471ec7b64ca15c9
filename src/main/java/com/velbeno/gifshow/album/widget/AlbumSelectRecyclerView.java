package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of selected items under the album preview.
 */
public class AlbumSelectRecyclerView extends RecyclerView {
    public AlbumSelectRecyclerView(Context context) {
        super(context);
    }

    public AlbumSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
