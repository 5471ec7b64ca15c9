/*
 * Mutable flag that CancelListener sets to true when a dialog is cancelled.
 */
package app.dialog;

public final class CancelState {
    public boolean cancelled;

    public CancelState(DialogOptions opts) {
    }
}
