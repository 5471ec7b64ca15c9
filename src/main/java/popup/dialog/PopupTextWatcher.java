/*
 * Text watcher for the dialog's input field. On every text change it asks the dialog to recompute
 * whether the positive button is enabled.
 */
package popup.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Objects;

public class PopupTextWatcher
        implements TextWatcher {

    public final InputDialog popup;
    public final InputDialog.Builder config;

    public PopupTextWatcher(InputDialog popup, InputDialog.Builder config, boolean flag, View view) {
        this.popup = popup;
        this.config = config;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the whole current text; empty text disables the button unless the builder's
        // positiveEnabled is true.
        this.popup.updatePositiveEnabled(s);
        Objects.requireNonNull(this.config);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
