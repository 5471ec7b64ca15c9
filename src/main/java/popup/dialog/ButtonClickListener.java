/*
 * Callback run with the dialog and the clicked view when a positive or negative button is pressed.
 */
package popup.dialog;

import android.view.View;

import androidx.annotation.NonNull;

public interface ButtonClickListener {
    void onButtonClick(@NonNull InputDialog dialog, @NonNull View view);
}
