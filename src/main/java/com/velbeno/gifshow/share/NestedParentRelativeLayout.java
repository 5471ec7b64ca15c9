/*
 * The parent side of the drag: a RelativeLayout that accepts nested scrolls and moves itself with
 * offsetTopAndBottom as a child reports pre-scroll deltas. A downward drag pulls it down once the
 * target can scroll no further up. An upward drag pushes it back, never past top 0. When the
 * scroll stops, a top past dragThreshold fires the drag listener; any smaller nonzero top animates
 * back to 0 over 150 ms while the layout is disabled. The top-change listener hears the current
 * top after most nested callbacks and on every animation frame.
 */
package com.velbeno.gifshow.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import app.util5.DensityUtils;

public class NestedParentRelativeLayout extends RelativeLayout implements NestedScrollingParent {

    public interface OnDragEventListener {
        /**
         * Fired by onStopNestedScroll when the top ends past dragThreshold, and by onTouchEvent
         * when one move jumps more than the touch slop.
         */
        void onDragOutDragSlop();
    }

    public interface OnTopChangeListener {
        /**
         * Receives the layout's current top in pixels.
         */
        void onTopChange(int top);
    }

    public int lastRawY;
    public OnDragEventListener dragListener;
    public OnTopChangeListener topChangeListener;

    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    public int dragThreshold = DensityUtils.dpToPx(getContext(), 30.f);
    // 嵌套滑动辅助类
    public NestedScrollingParentHelper nestedHelper = new NestedScrollingParentHelper(this);
    // 不需要走嵌套机制的view
    public List<View> excludedViews = new ArrayList<>();
    // 仅上下嵌套 不处理左右嵌套
    public boolean disableHorizontalDirection = false;

    public NestedParentRelativeLayout(Context context) {
        this(context, null);
    }

    public NestedParentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedParentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 仅上下滑动开关
     *
     */
    public void setDisableDirectionHorizonal(boolean disable) {
        disableHorizontalDirection = disable;
    }


    @Override
    public int getNestedScrollAxes() {
        // The helper records the axes in onNestedScrollAccepted and clears them in
        // onStopNestedScroll.
        return nestedHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {

        if (topChangeListener != null)
            topChangeListener.onTopChange(getTop());
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (topChangeListener != null)
            topChangeListener.onTopChange(getTop());
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * @param target   view
     * @param dx       在x 轴上的滑动距离
     * @param dy       在y 轴上的滑动距离
     * @param consumed 最后返回滑动距离"通常为0"
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (!isEnabled()) return;
        // dx is reported as fully consumed even though the layout never moves sideways.
        consumed[0] += dx;
        int dragDistance;
        // 向下移动
        if ( !target.canScrollVertically(-1) && dy < 0) {
            // Finger down gives a negative dy. Example: top 0, dy -20 gives top 20 and consumed[1]
            // -20.
            offsetTopAndBottom(-dy);
            consumed[1] += dy;
        }
        if (dy > 0) {
            // An upward push never lifts the top above 0. With top 40 and dy 60 it moves by -40
            // and counts 40 as consumed; with top 40 and dy 30 it moves by -30.
            if (dy - getTop() > 0) {
                // When top is already 0, nothing moves or is consumed, so the child keeps the
                // whole upward delta.
                if (this.getTop() != 0) {
                    dragDistance = getTop();
                    offsetTopAndBottom(-getTop());
                    consumed[1] += dragDistance;
                }
                // 向上移动
            } else if (dy - getTop() <= 0) {
                offsetTopAndBottom(-dy);
                consumed[1] += dy;
            }
        }

        if (topChangeListener != null)
            topChangeListener.onTopChange(getTop());
    }

    /**
     * @param target         target of scroll
     * @param dxConsumed     x
     * @param dyConsumed     y
     * @param dxUnconsumed   body unconsumed x
     * @param dyUnconsumed   body unconsumed y
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
        int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (topChangeListener != null)
            topChangeListener.onTopChange(getTop());
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedHelper.onNestedScrollAccepted(child, target, axes);
        if (topChangeListener != null)
            topChangeListener.onTopChange(getTop());
    }

    /**
     * 返回true表示接收嵌套滑动
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // 仅处理上下  排除左右滑
        if (disableHorizontalDirection) return axes == View.SCROLL_AXIS_VERTICAL;
        // 排除给定view
        return !excludedViews.contains(child);
    }

    // 标识全部触发完 松手
    @Override
    public void onStopNestedScroll(View target) {
        // During the return animation the layout is disabled, so stop calls are ignored then.
        if (!isEnabled()) return;
        nestedHelper.onStopNestedScroll(target);
        // Example with a threshold of 90 px: top 120 fires the listener and stays put, while top
        // 60 animates back to 0.
        if (getTop() > dragThreshold) {
            if (dragListener != null)
                dragListener.onDragOutDragSlop();
        } else if (getTop() != 0 && getTop() <= dragThreshold) {
            ValueAnimator v = ValueAnimator.ofInt(getTop(), 0);
            v.setDuration(150L);
            v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 更新top
                    int value = (int) animation.getAnimatedValue();
                    // offsetTopAndBottom is relative, so the step is the animated target minus the
                    // current top.
                    offsetTopAndBottom(value - getTop());
                    invalidate();
                    if (topChangeListener != null)
                        topChangeListener.onTopChange(value);
                }
            });
            v.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Re-enabled only at the end, so pre-scrolls and stops during the animation
                    // are ignored.
                    setEnabled(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    setEnabled(false);
                }
            });
            v.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.onTouchEvent(event);
        int curRawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = curRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares with the previous event's Y, not the down, so only one large jump fires
                // the listener.
                if (Math.abs(curRawY - lastRawY) > ViewConfiguration.getTouchSlop()) {
                    if (dragListener != null)
                        dragListener.onDragOutDragSlop();
                } else {
                    if (topChangeListener != null)
                        topChangeListener.onTopChange(getTop());
                }
                lastRawY = curRawY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
        }
        // The result still comes from RelativeLayout; the code above only updates state and
        // notifies listeners.
        return super.onTouchEvent(event);
    }

    public void setOnDragListener(OnDragEventListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnTopChangeListener(OnTopChangeListener listener) {
        this.topChangeListener = listener;
    }
}
