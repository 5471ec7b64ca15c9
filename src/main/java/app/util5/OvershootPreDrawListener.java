/*
 * One-shot pre-draw hook that slides target up into place from one measured height below, with an
 * overshoot. Before starting, it samples the animator at the overshoot peak to learn how far past
 * the end the view would go. It shifts the whole path down by that amount so the peak lands on the
 * original position, and grows sibling's height and bottom padding by the same amount. When the
 * run ends with resetTranslation set, those changes are undone and the translation returns to 0.
 */
package app.util5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

public final class OvershootPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View target;
    public final float overshoot;
    public final int duration;
    public final View sibling;
    public final Animator.AnimatorListener listener;
    public final boolean resetTranslation;

    public OvershootPreDrawListener(final View target, float overshoot, int duration, final View sibling,
                             Animator.AnimatorListener listener, boolean resetTranslation) {
        this.target = target;
        this.overshoot = overshoot;
        this.duration = duration;
        this.sibling = sibling;
        this.listener = listener;
        this.resetTranslation = resetTranslation;
    }

    @Override
    public boolean onPreDraw() {
        final float height = target.getMeasuredHeight();
        float tension = overshoot;
        final float startY = height;
        final float endY = 0F;

        // Moves the view down before this frame draws, so it does not first appear at its final
        // position.
        target.setTranslationY(startY);

        ValueAnimator anim = ValueAnimator.ofFloat(startY, endY);
        anim.setInterpolator(new OvershootInterpolator(overshoot));
        anim.setDuration(duration);
        // jump to the overshoot peak to measure how far the view travels beyond its end position
        anim.setCurrentPlayTime((long) (duration * (-2 * tension / ((tension + 1) * 3) + 1)));

        // At the peak the value is about -0.13 times the height for tension 2, so a 300 px view
        // gives offset round(39.51) = 40.
        final int offset = Math.round(endY - ((float) anim.getAnimatedValue()));

        if (sibling != null) {
            sibling.getLayoutParams().height += offset;

            sibling.setPadding(sibling.getPaddingLeft(), sibling.getPaddingTop(),
                    sibling.getPaddingRight(), sibling.getPaddingBottom() + offset);
        }

        // Rewinds after the measuring jump so the run starts from startY.
        anim.setCurrentPlayTime(0);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // Adding offset makes the path run from height + offset down to offset, so the
                // peak at about -offset lands on translation 0.
                target.setTranslationY(value + offset);
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The undo uses the same captured offset, so the sibling returns to its earlier
                // height and padding.
                if (resetTranslation) {
                    if (sibling != null) {
                        sibling.getLayoutParams().height -= offset;
                        sibling.setPadding(sibling.getPaddingLeft(), sibling.getPaddingTop(),
                                sibling.getPaddingRight(), sibling.getPaddingBottom() - offset);
                    }

                    // reset translation
                    target.setTranslationY(0);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }
        });

        anim.start();

        // Removing itself makes the setup run only once per registration.
        ViewTreeObserver observer = target.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }

        // False cancels this drawing pass, so the next pass draws with the new translation.
        return false;
    }
}
