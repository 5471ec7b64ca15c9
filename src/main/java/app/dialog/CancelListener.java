/*
 * Cancel listener that records a cancel by setting cancelled on the CancelState it shares with
 * other code, which can then check the flag.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final CancelState state;

    public CancelListener(CancelState state) {
        this.state = state;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.state.cancelled = true;
    }
}
