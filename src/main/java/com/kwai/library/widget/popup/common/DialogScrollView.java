/*
 * ScrollView that, on every scroll change, tells its listener whether the content is scrolled to
 * the bottom.
 */
package com.kwai.library.widget.popup.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DialogScrollView extends ScrollView {
    public OnScrollChangedListener scrollListener;
    public interface OnScrollChangedListener {
        void onScroll(boolean scrollToBottom);
    }

    public DialogScrollView(Context context) {
        super(context);
    }

    public DialogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null && getChildCount() > 0) {
            // Bottom is reached once the first child's bottom is inside the visible area: child
            // bottom 2000, height 800, scrollY 1200 gives diff 0, so true. With no child, no
            // callback fires.
            int diff = getChildAt(0).getBottom() - (getHeight() + getScrollY());
            boolean bottom = diff <= 0;
            scrollListener.onScroll(bottom);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }
}
