package toastui;

import android.widget.Toast;

/** Shows one prepared toast when asked. */
public class ToastPresenter {
    public final Toast toast;

    public ToastPresenter(Toast toast) {
        this.toast = toast;
    }
}
