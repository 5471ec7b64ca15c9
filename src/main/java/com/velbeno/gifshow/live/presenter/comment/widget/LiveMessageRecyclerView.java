/*
 * Message list view that keeps a hardware layer and tracks whether a finger is down on it:
 * dispatchTouchEvent sets isTouching on ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL,
 * and getIsTouchingRecyclerView exposes the flag.
 */
package com.velbeno.gifshow.live.presenter.comment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velbeno.widget.CustomFadeEdgeRecyclerView;

public class LiveMessageRecyclerView extends CustomFadeEdgeRecyclerView {

  public static final int DEFAULT_STATE = 0;
  public boolean isTouching = false;

  public LiveMessageRecyclerView(Context context) {
    this(context, null);
  }

  public LiveMessageRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveMessageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public void draw(Canvas c) {
    super.draw(c);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Asking ancestors not to intercept keeps the whole gesture, vertical drags included, in
        // this list; the request is lifted on up or cancel so the parent can take the next
        // gesture. Every event still reaches the base dispatch.
        getParent().requestDisallowInterceptTouchEvent(true);
        isTouching = true;

        float mDownY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isTouching = false;
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
    }
    return super.dispatchTouchEvent(event);
  }

  public boolean getIsTouchingRecyclerView() {
    return isTouching;
  }
}
