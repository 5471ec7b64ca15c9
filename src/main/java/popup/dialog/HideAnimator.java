/*
 * Exit animation for dialogs. Over 240 ms with a decelerating curve, the content view fades from
 * alpha 1 to 0 and shrinks from 100% to 80% on both axes, while its parent view fades out at the
 * same time.
 */
package popup.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.library.widget.popup.common.PopupInterface;

public final class HideAnimator
        implements PopupInterface.PopupAnimator {
    /**
     * Stateless shared instance, which InputDialog.Builder installs as its default out animator.
     */
    public static final HideAnimator INSTANCE = new HideAnimator();

    @Override
    public final void animate(View view, Animator.AnimatorListener animation) {
        float startValue = 1.0F;
        float endValue = 0.0F;
        float startScaleX = 1.0F;
        float endScale = 0.8F;
        float startScaleY = 1.0F;

        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, startValue, endValue);
        ObjectAnimator contentScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, startScaleX, endScale);
        ObjectAnimator contentScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, startScaleY, endScale);

        // The content view's parent must be a View, since it is cast and animated. Its alpha runs
        // from 1 to 0 together with the content.
        ObjectAnimator rootAlpha = ObjectAnimator.ofFloat((View) view.getParent(),
                View.ALPHA, startValue, endValue);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(contentAlpha, contentScaleX, contentScaleY, rootAlpha);
        animator.setDuration(240L);
        animator.setInterpolator(new DecelerateInterpolator(1.5F));
        // The caller's listener is attached before start, so it hears the start and end of the
        // whole set rather than of one animator.
        animator.addListener(animation);
        animator.start();
    }
}
