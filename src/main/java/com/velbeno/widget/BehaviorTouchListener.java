/*
 * Pair of touch callbacks: one decides interception, the other handles the event.
 */
package com.velbeno.widget;

import android.view.MotionEvent;

public interface BehaviorTouchListener {
    boolean onInterceptTouchEvent(MotionEvent motionEvent);

    boolean onTouchEvent(MotionEvent motionEvent);
}
