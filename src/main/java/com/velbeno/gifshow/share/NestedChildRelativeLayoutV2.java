/*
 * A RelativeLayout that takes vertical drags away from its children and forwards each move's Y
 * delta to the first NestedScrollingParent above it through onNestedPreScroll. dispatchTouchEvent
 * decides the direction of each gesture from the distance moved since the last down. A vertical
 * move needs more than twice the touch slop and a horizontal one more than the touch slop. When
 * pointer 0 lifts after a vertical drag, it stops the parent's nested scroll and sends the
 * children a cancel. onTouchEvent repeats the forwarding for any events that reach the layout
 * itself, using its own last-Y field.
 */
package com.velbeno.gifshow.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.NestedScrollingParent;

/**
 * Passes vertical drags to the nearest NestedScrollingParent ancestor as nested pre-scrolls. Horizontal or undecided
 * gestures reach the children unchanged.
 */
public class NestedChildRelativeLayoutV2 extends RelativeLayout {
    /**
     * Raw screen position of the latest down or pointer-down. Every such event resets it, and it
     * is the origin for the direction test.
     */
    public int downX;
    public int downY;
    /**
     * Set only between the down and the up of pointer id 0. While it is false, vertical moves go
     * to the children instead of being forwarded.
     */
    public boolean pointerDown;
    // 拖动阈值 竖直
    public final int dragSlop = ViewConfiguration.getTouchSlop() * 2;
    // 拖动阈值 水平
    public final int touchSlop = ViewConfiguration.getTouchSlop();

    // 方向：-1 未确定，1 竖直，0 水平
    public int scrollDirection = -1;
    /**
     * Last Y seen by onTouchEvent. It is kept apart from lastDispatchY so the two forwarding paths
     * do not disturb each other's deltas.
     */
    public int lastTouchY;
    public int lastDispatchY;
    public boolean touchActive;
    /**
     * Scratch array handed to the parent on every pre-scroll, from both paths. Nothing in this
     * class reads it back.
     */
    public final int[] consumedOffset = new int[2];

    /**
     * 返回给定view向上查找到的第一个NestedParent
     */
    public final NestedScrollingParent findNestedParent(View childV) {
        // Walks up one parent per call. Returns null once the chain ends without a NestedScrollingParent.
        if (childV == null || childV.getParent() == null) return null;
        else {
            // Only the direct parent is tested here. The recursion then treats that parent as the
            // next child.
            if (childV.getParent() instanceof NestedScrollingParent)
                return ((NestedScrollingParent) childV.getParent());
            else if (childV.getParent() instanceof ViewGroup)
                return findNestedParent((((ViewGroup) childV.getParent())));
            else
                return null;

        }
    }

    public NestedChildRelativeLayoutV2(Context context) {
        this(context, null);
    }

    public NestedChildRelativeLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedChildRelativeLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, events pass through untouched and no direction is tracked.
        if (!isEnabled()) return super.dispatchTouchEvent(ev);
        // Screen coordinates keep the deltas correct even while the ancestor moves this layout
        // along with the finger.
        int curY = (int) ev.getRawY();
        int curX = (int) ev.getRawX();
        switch (ev.getActionMasked()) {
            //处理多点触摸
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // Only pointer id 0 arms forwarding. Any other finger's down still resets the
                // origin and the direction.
                if (ev.getPointerId(ev.getActionIndex()) == 0) {
                    pointerDown = true;
                    lastDispatchY = curY;
                }
                downY = curY;
                downX = curX;
                // The direction is decided again for each new down.
                scrollDirection = -1;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (ev.getPointerId(ev.getActionIndex()) == 0) {
                    pointerDown = false;
                    if (scrollDirection == 1 && findNestedParent(this) != null) {
                        findNestedParent(this).onStopNestedScroll(this);
                        // 把事件改为cancel后再分发给子view
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        // The event counts as handled here, and the children have already seen it
                        // as a cancel.
                        return true;
                    }
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Vertical is tested first, so if both thresholds are passed in the same move,
                // vertical wins. With a touch slop of 8, vertical needs more than 16 px and
                // horizontal more than 8 px.
                if (scrollDirection == -1 && Math.abs(curY - downY) > dragSlop)
                    scrollDirection = 1;
                if (scrollDirection == -1 && Math.abs(curX - downX) > touchSlop)
                    scrollDirection = 0;
                if (scrollDirection == 1) {
                    if (pointerDown) {
                        // On the first vertical move lastDispatchY still equals downY and is
                        // shifted by dragSlop toward the finger. For example, down at 500 with
                        // dragSlop 16 and a move to 480 gives dy = 484 - 480 = 4.
                        if (lastDispatchY == downY)
                            lastDispatchY += curY < downY ? -dragSlop : dragSlop;
                        // dy is positive when the finger moves up, which is the sign nested
                        // scrolling expects.
                        int dy = lastDispatchY - curY;
                        if (findNestedParent(this) != null) {
                            findNestedParent(this).onNestedPreScroll(this, 0, dy, consumedOffset);
                        }
                        lastDispatchY = curY;
                    } else
                        return super.dispatchTouchEvent(ev);
                    // Vertical moves are consumed here and never reach the children.
                    return true;
                } else if (scrollDirection == 0) {
                    return super.dispatchTouchEvent(ev);
                } else
                    return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when no child took the event. Returning true on down keeps the later moves
        // coming here.
        if (!isEnabled()) return super.onTouchEvent(event);
        int curRawY = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerId(event.getActionIndex()) == 0) {
                    touchActive = true;
                    lastTouchY = curRawY;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // 先手松开之后也要调用onStopNestedScroll
                if (event.getPointerId(event.getActionIndex()) == 0) {
                    touchActive = false;
                    if (findNestedParent(this) != null)
                        findNestedParent(this).onStopNestedScroll(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchActive) {
                    // The delta is taken from the previous move, not from the down, so each call
                    // sends only the new movement.
                    int dy = lastTouchY - curRawY;
                    if (findNestedParent(this)!=null) {
                        findNestedParent(this).onNestedPreScroll(this, 0, dy, consumedOffset);
                    }
                    lastTouchY = curRawY;
                }
                return true;
            // A cancel only falls through to return true. It clears no state and does not stop the
            // nested scroll.
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

}
