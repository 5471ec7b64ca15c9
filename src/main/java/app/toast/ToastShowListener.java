/*
 * When the animation ends it calls dismissCurrent on the toast. ToastMessageHandler passes it to
 * the out-animator when hiding.
 */
package app.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.library.widget.popup.toast.KSToast;

public class ToastShowListener extends AnimatorListenerAdapter {
    public final KSToast toast;

    public ToastShowListener(KSToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.toast.dismissCurrent();
    }
}
