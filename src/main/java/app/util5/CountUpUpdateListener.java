/*
 * Animator update callback that turns each animated float into a whole count. It stores the count
 * as popularity on the like listener's presenter and writes the formatted count into the text
 * view. The formatter must be a CountUpModel whose listener is a LikeAnimationListener. Otherwise
 * the cast fails, and the error is only printed.
 */
package app.util5;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.kwai.oversea.utility.util.CountFormatUtils;
import com.kwai.oversea.widget.SizeAdjustableTextView;

import app.countup.CountUpModel;
import app.countup.CountUpText;
import app.live.home.LikeAnimationListener;

public final class CountUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final CountFormatter formatter;

    public CountUpUpdateListener(TextView view, CountFormatter formatter) {
        textView = view;
        this.formatter = formatter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A view without a context ends the run by cancelling the animator.
        if (textView.getContext() == null) {
            // stop animation
            animation.cancel();
            return;
        }
        if (animation.getAnimatedValue() == null) {
            return;
        }
        try {
            float animatedValue = (float) animation.getAnimatedValue();
            CountUpModel model = (CountUpModel) formatter;
            CountUpText.Listener listener = model.listener;
            // Truncates toward zero, so 12.9 becomes 12.
            long count = (long) animatedValue;
            ((LikeAnimationListener) listener).presenter.popularity = count;
            TextView modelText = model.textView;
            // A size-adjusting view is told it is animating before its text changes.
            if (modelText instanceof SizeAdjustableTextView) {
                ((SizeAdjustableTextView) modelText).setAnimating(true);
            }
            textView.setText(CountUpText.build(model.textView, CountFormatUtils.format(count), model.option));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
