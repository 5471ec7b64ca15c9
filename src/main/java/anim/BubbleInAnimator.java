/*
 * Plays a bubble's show animation. The pivot goes on the edge that faces the anchor, then alpha
 * runs from 0 to 1 while both scales run from 0.8 to 1 together over 200 ms. The popup's listener
 * hears the start and end.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.common.PopupInterface;

/**
 * Shows a bubble by fading it in and growing it out of the side that faces its anchor.
 */
public class BubbleInAnimator implements PopupInterface.PopupAnimator {
    private final Bubble.Builder builder;

    public BubbleInAnimator(Bubble.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void animate(@NonNull View view, @NonNull Animator.AnimatorListener listener) {
        // The pivot must be set before scaling starts, because it decides which edge stays in
        // place as the bubble grows.
        BubbleOutAnimator.setPivot(view, builder.anchorEdge);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f));
        set.setDuration(200L);
        set.addListener(listener);
        set.start();
    }
}
