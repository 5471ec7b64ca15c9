package com.velbeno.gifshow.album.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The album home's vertical container: a header above the scrolling album list. The header
 * collapses by scrolling the layout up by its scroll height and expands by scrolling back to 0;
 * a vertical drag moves it (down only once the list under it is at its top), and on release it
 * settles open or collapsed when auto scroll is on.
 */
public class ScrollableLayout extends LinearLayout {
    /** The list under the header (the page shown). */
    public interface ScrollListProvider {
        RecyclerView getScrollList();
    }

    /** Told of each header move: how far it is open (1 open, 0 collapsed), the offsets and the drag progress. */
    public interface HeaderScrolledListener {
        void onHeaderScrolled(float offset, int minOffset, int inOpaqOffset, float dragProgress);
    }

    public int minOffset;
    public int inOpaqOffset;
    public int scrollState;
    private View header;
    private int headerScrollHeight;
    private boolean scrollEnabled = true;
    private boolean autoScrollEnabled = true;
    private boolean viewPagerDragging;
    private boolean expanded = true;
    private ScrollListProvider scrollListProvider;
    private HeaderScrolledListener headerScrolledListener;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled || viewPagerDragging || header == null || headerScrollHeight == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    RecyclerView list = scrollListProvider == null ? null : scrollListProvider.getScrollList();
                    boolean listAtTop = list == null || !list.canScrollVertically(-1);
                    dragging = (dy < 0 && getScrollY() < headerScrollHeight) || (dy > 0 && getScrollY() > 0 && listAtTop);
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return scrollEnabled && header != null;
            case MotionEvent.ACTION_MOVE:
                scrollState = 1;
                scrollTo(getScrollY() + (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollState = 0;
                if (autoScrollEnabled) {
                    setExpanded(getScrollY() < headerScrollHeight / 2, true);
                } else {
                    expanded = getScrollY() == 0;
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public boolean hasHeader() {
        return header != null;
    }

    public void setHeaderScrollHeight(int height) {
        headerScrollHeight = height;
        // A collapsed header follows its new height.
        if (!expanded) {
            scrollTo(height);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setAutoScrollEnable(boolean enabled) {
        autoScrollEnabled = enabled;
    }

    public void setViewPagerDragging(boolean dragging) {
        viewPagerDragging = dragging;
    }

    public void setScrollListProvider(ScrollListProvider provider) {
        scrollListProvider = provider;
    }

    public void setHeaderScrolledListener(HeaderScrolledListener listener) {
        headerScrolledListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Opens or collapses the header, animated when smooth. */
    public void setExpanded(boolean expand, boolean smooth) {
        expanded = expand;
        int target = expand ? 0 : headerScrollHeight;
        if (animator != null) {
            animator.cancel();
        }
        if (!smooth || getScrollY() == target) {
            scrollTo(target);
            return;
        }
        animator = ValueAnimator.ofInt(getScrollY(), target);
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    /** Scrolls the header to y (0 open, the scroll height collapsed) and tells the listener. */
    public void scrollTo(int y) {
        int clamped = Math.max(0, Math.min(y, headerScrollHeight));
        scrollTo(0, clamped);
        if (headerScrolledListener != null) {
            float offset = headerScrollHeight == 0 ? 1f : 1f - (float) clamped / headerScrollHeight;
            headerScrolledListener.onHeaderScrolled(offset, minOffset, inOpaqOffset, 1f - offset);
        }
    }
}
