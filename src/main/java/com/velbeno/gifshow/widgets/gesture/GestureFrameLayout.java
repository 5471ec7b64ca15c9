package com.velbeno.gifshow.widgets.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that tells its listener whether its content is scrolled away from the top.
 */
public class GestureFrameLayout extends FrameLayout {
    /** Told true once the content is scrolled, false when it is back at the top. */
    public interface OnScrollListener {
        void onScroll(boolean scrolled);
    }

    public OnScrollListener scrollListener;

    public GestureFrameLayout(Context context) {
        super(context);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t > 0);
        }
    }
}
