package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.bubble.BubbleDirection;
import com.kwai.library.widget.popup.common.PopupInterface;

/**
 * Hides a bubble by fading it out and shrinking it toward the side that faces its anchor.
 */
public class BubbleOutAnimator implements PopupInterface.PopupAnimator {
    private final Bubble.Builder builder;

    public BubbleOutAnimator(Bubble.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void animate(@NonNull View view, @NonNull Animator.AnimatorListener listener) {
        setPivot(view, builder.anchorEdge);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.8f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.8f));
        set.setDuration(150L);
        set.addListener(listener);
        set.start();
    }

    /** Puts the scale pivot on the edge nearest the anchor: a bubble above its anchor grows from its bottom. */
    static void setPivot(View view, BubbleDirection edge) {
        float w = view.getWidth();
        float h = view.getHeight();
        if (edge == BubbleDirection.TOP) {
            view.setPivotX(w / 2);
            view.setPivotY(h);
        } else if (edge == BubbleDirection.BOTTOM) {
            view.setPivotX(w / 2);
            view.setPivotY(0);
        } else if (edge == BubbleDirection.LEFT) {
            view.setPivotX(w);
            view.setPivotY(h / 2);
        } else {
            view.setPivotX(0);
            view.setPivotY(h / 2);
        }
    }
}
