package dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A panel that slides up from the bottom as a dialog.
 */
public class BaseSheetFragment extends DialogFragment {
    /** Closes the panel; safe after the state is saved. */
    public void dismissPanel() {
        dismissAllowingStateLoss();
    }

    /** Closes the panel's dialog (the same as dismissPanel). */
    public void dismissDialog() {
        dismissPanel();
    }
}
