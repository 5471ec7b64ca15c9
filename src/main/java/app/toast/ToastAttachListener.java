/*
 * Watches a toast's view for detachment from its window. If the toast's callback is still the
 * scheduler's current or next entry at that moment, it posts a DispatchTask wrapping this listener
 * to the toast handler. Attaching does nothing.
 */
package app.toast;

import android.view.View;

import talvenix.chrome.base.task.DispatchTask;

import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.library.widget.popup.toast.ToastScheduler;

import java.util.Objects;

public class ToastAttachListener implements View.OnAttachStateChangeListener {
    public final KSToast toast;

    public ToastAttachListener(KSToast toast) {
        this.toast = toast;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        KSToast current = this.toast;
        Objects.requireNonNull(current);
        ToastScheduler scheduler = ToastScheduler.INSTANCE;
        ToastScheduler.ToastCallback callback = current.callback;
        boolean queued;
        // The lock is held so current and next are read as one consistent pair, and the post
        // happens only after the lock is released.
        synchronized (scheduler.lock) {
            queued = scheduler.isCurrent(callback) || scheduler.isNext(callback);
        }
        if (queued) {
            KSToast.handler.post(new DispatchTask(this));
        }

    }
}
