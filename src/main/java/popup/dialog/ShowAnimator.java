/*
 * Entry animation for dialogs. Over 300 ms with a decelerating curve, the content view fades from
 * alpha 0 to 1 and grows from 80% to 100% on both axes, while its parent view fades in at the same
 * time.
 */
package popup.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.kwai.library.widget.popup.common.PopupInterface;

public final class ShowAnimator
        implements PopupInterface.PopupAnimator {
    /**
     * Stateless shared instance, which InputDialog.Builder installs as its default in animator.
     */
    public static final ShowAnimator INSTANCE = new ShowAnimator();

    @Override
    public final void animate(View view, Animator.AnimatorListener animation) {
        float startValue = 0.0F;
        float endValue = 1.0F;
        float startScale = 0.8F;
        float endScaleX = 1.0F;
        float endScaleY = 1.0F;

        ObjectAnimator contentAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, startValue, endValue);
        ObjectAnimator contentScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, startScale, endScaleX);
        ObjectAnimator contentScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, startScale, endScaleY);

        // The content view's parent must be a View, since it is cast and animated. Its alpha runs
        // from 0 to 1 together with the content.
        ObjectAnimator rootAlpha = ObjectAnimator.ofFloat((View) view.getParent(),
                View.ALPHA, startValue, endValue);

        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(contentAlpha, contentScaleX, contentScaleY, rootAlpha);
        animator.setDuration(300L);
        animator.setInterpolator(new DecelerateInterpolator(1.5F));
        // The caller's listener is attached before start, so it hears the start and end of the
        // whole set rather than of one animator.
        animator.addListener(animation);
        animator.start();
    }
}
