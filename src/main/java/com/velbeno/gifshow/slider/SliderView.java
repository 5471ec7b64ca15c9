package com.velbeno.gifshow.slider;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.slider.SliderHideListener;

/**
 * The quick locator of the album grid: a handle along the grid's right edge that the user drags
 * up and down; its listeners turn the drag into list scrolling. Display mode 0 is the wide guide
 * with its text, 1 the plain handle.
 */
public class SliderView extends FrameLayout {

    /** Told about a drag of the handle. */
    public interface OnSliderStateChangedListener {
        void onSlidingStart();

        /** dy: this step of the handle; scrollY: the list distance that step stands for. */
        void onSliding(float dy, float scrollY);

        /** finalScrollY: where the handle was let go. */
        void onSlidingEnd(float finalScrollY);
    }

    public final List<OnSliderStateChangedListener> sliderStateListeners = new ArrayList<>();
    public boolean isAnimating;
    public int displayMode = 1;
    public TextView guideTextView;
    private float lastY;
    private ObjectAnimator fadeAnimator;

    public SliderView(Context context) {
        super(context);
        guideTextView = new TextView(context);
        guideTextView.setTextColor(0xFFFFFFFF);
        guideTextView.setGravity(Gravity.CENTER);
        addView(guideTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyDisplayMode();
    }

    /** Shows the guide text in mode 0 only. */
    public void applyDisplayMode() {
        guideTextView.setVisibility(displayMode == 0 ? View.VISIBLE : View.GONE);
    }

    public void show() {
        animate().cancel();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        isAnimating = false;
        setAlpha(1f);
        setVisibility(View.VISIBLE);
    }

    /** Fades out; the hide listener makes it invisible at the end. */
    public void hide() {
        if (getVisibility() != View.VISIBLE || isAnimating) {
            return;
        }
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        fade.addListener(new SliderHideListener(this));
        fadeAnimator = fade;
        fade.start();
    }

    /** Moves the handle by dy within its parent's height; returns the distance moved. */
    public float moveBy(float dy) {
        View parent = (View) getParent();
        float max = parent == null ? 0f : Math.max(0, parent.getHeight() - getHeight());
        float target = Math.max(0f, Math.min(max, getTranslationY() + dy));
        float moved = target - getTranslationY();
        setTranslationY(target);
        return moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                for (OnSliderStateChangedListener listener : new ArrayList<>(sliderStateListeners)) {
                    listener.onSlidingStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float moved = moveBy(event.getRawY() - lastY);
                lastY = event.getRawY();
                float scale = getParent() instanceof SliderPositionerLayout
                        ? ((SliderPositionerLayout) getParent()).transformRule.getScale() : 1f;
                for (OnSliderStateChangedListener listener : new ArrayList<>(sliderStateListeners)) {
                    listener.onSliding(moved, moved * scale);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (OnSliderStateChangedListener listener : new ArrayList<>(sliderStateListeners)) {
                    listener.onSlidingEnd(getTranslationY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
