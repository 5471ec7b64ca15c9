/*
 * A Runnable carrying a toast and a type. Type 0 calls showInternal. Any other type plays the
 * builder's in-animator with a ToastDismissListener, or calls showNextPending at once when no
 * in-animator is set. ToastMessageHandler queues type 1 for the view's next layout.
 */
package app.toast;

import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.toast.KSToast;

public final class ToastRunnable implements Runnable {

    public final KSToast toast;

    public final int type;

    @Override
    public final void run() {
        switch(this.type) {
            case 0:
                this.toast.showInternal();
                return;
            default:
                KSToast current = this.toast;
                PopupInterface.PopupAnimator inAnimator = current.builder.inAnimatorCallback;
                if (inAnimator != null) {
                    inAnimator.animate(current.view, new ToastDismissListener(current));
                } else {
                    current.showNextPending();
                }

        }
    }

    public ToastRunnable(KSToast toast, int type) {
        this.type = type;
        this.toast = toast;
    }
}
