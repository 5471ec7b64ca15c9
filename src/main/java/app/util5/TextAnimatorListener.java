/*
 * Animator listener that, when the run ends, writes the final value into the text view through the
 * formatter, which must be a CountUpModel. A failed cast or format is only printed. Start, cancel
 * and repeat do nothing.
 */
package app.util5;

import android.animation.Animator;
import android.widget.TextView;

import app.countup.CountUpModel;

public final class TextAnimatorListener implements Animator.AnimatorListener {
    public final TextView textView;
    public final CountFormatter formatter;
    public final long value;

    public TextAnimatorListener(TextView textView, CountFormatter formatter, long value) {
        this.textView = textView;
        this.formatter = formatter;
        this.value = value;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view without a context cancels the animator instead of updating the text.
        if (textView.getContext() == null) {
            // stop animation
            animation.cancel();
            return;
        }
        try {
            // The long is widened to float, which is exact only up to 2^24, so 16777217 is
            // formatted as 16777216.
            textView.setText(((CountUpModel) formatter).format((float) value));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
