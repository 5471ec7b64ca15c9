package app.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.kwai.library.widget.popup.toast.KSToast;

public class ToastShowListener extends AnimatorListenerAdapter {
    public final KSToast toast;

    public ToastShowListener(KSToast toast0) {
        this.toast = toast0;
    }

    @Override
    public void onAnimationEnd(Animator animator0) {
        this.toast.dismissCurrent();
    }
}
