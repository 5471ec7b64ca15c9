/*
 * Animates a popup view out, the reverse of FadeScaleInAnimator. Alpha goes from 1 to 0 and both
 * axes shrink from 1 to 0.9 together, over 240 ms on a decelerating curve.
 */
package app.toast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.library.widget.popup.common.PopupInterface;

public final class FadeScaleOutAnimator implements PopupInterface.PopupAnimator {

    public static final FadeScaleOutAnimator INSTANCE = new FadeScaleOutAnimator();

    @Override
    public final void animate(View v, final Animator.AnimatorListener listener) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{1.0F, 0.0F});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, new float[]{1.0F, 0.9F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, new float[]{1.0F, 0.9F});
        AnimatorSet outAni = new AnimatorSet();
        outAni.playTogether(alpha, scaleX, scaleY);
        // This is shorter than the 300 ms entrance, so hiding is quicker than showing.
        outAni.setDuration(240L);
        outAni.setInterpolator(new DecelerateInterpolator(1.5F));
        // When ToastMessageHandler uses it to hide a toast, the listener is a ToastShowListener,
        // whose end callback calls dismissCurrent.
        outAni.addListener(listener);
        outAni.start();
    }
}
