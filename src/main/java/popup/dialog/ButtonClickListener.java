package popup.dialog;

import android.view.View;

import annotation.NonNull2;

/**
 * Callback for positive and negative taps. It runs before the dialog decides whether to dismiss or
 * cancel.
 */
public interface ButtonClickListener {
    void onButtonClick(@NonNull2 InputDialog dialog, @NonNull2 View view);
}
