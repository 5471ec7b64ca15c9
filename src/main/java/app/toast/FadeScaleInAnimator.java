/*
 * Animates a popup view in by fading alpha from 0 to 1 while scaling both axes from 0.9 to 1. All
 * three run together for 300 ms on a decelerating curve, and the caller's listener learns when the
 * entrance finishes.
 */
package app.toast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.library.widget.popup.common.PopupInterface;

public final class FadeScaleInAnimator implements PopupInterface.PopupAnimator {

    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    public static final FadeScaleInAnimator INSTANCE = new FadeScaleInAnimator();

    @Override
    public final void animate(View v, final Animator.AnimatorListener listener) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0F, 1.0F});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, new float[]{0.9F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, new float[]{0.9F, 1.0F});
        AnimatorSet inAnimator = new AnimatorSet();
        inAnimator.playTogether(alpha, scaleX, scaleY);
        inAnimator.setDuration(300L);
        inAnimator.setInterpolator(new DecelerateInterpolator(1.5F));
        // The listener is added before start so that it also receives the start callback that
        // start fires.
        inAnimator.addListener(listener);
        inAnimator.start();
    }
}
