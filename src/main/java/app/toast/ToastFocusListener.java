/*
 * When the toast's window loses focus, it calls KSToast.showOnActivity with the stored activity
 * and true. Gaining focus does nothing.
 */
package app.toast;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.kwai.library.widget.popup.toast.KSToast;

public final class ToastFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final Activity activity;

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        Activity target = this.activity;
        if (!hasFocus) {
            KSToast.showOnActivity(target, true);
        }

    }

    public ToastFocusListener(Activity activity) {
        this.activity = activity;
    }
}
