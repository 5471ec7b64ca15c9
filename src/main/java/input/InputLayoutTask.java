/*
 * When run, reads the dialog's editText and posts a delayed action on it, so the wait counts from
 * run time rather than from construction. Nothing happens if the field is still null.
 */
package input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import popup.dialog.InputDialog;

/**
 * Once the dialog's input field is laid out, waits delayMs, then focuses it and opens the soft
 * keyboard.
 */
public class InputLayoutTask implements Runnable {
    public final InputDialog dialog;
    public final long delayMs;

    public InputLayoutTask(InputDialog dialog, long delayMs) {
        this.dialog = dialog;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        final EditText editText = dialog.editText;
        if (editText == null) {
            return;
        }
        editText.postDelayed(() -> {
            editText.requestFocus();
            InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the
                // system may decline to show the keyboard.
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMs);
    }
}
